package media.tool.callvoicechanger.developer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Waits for work that the app does off the main thread (feeds, playback) and then posts back, and
 * clears what Robolectric keeps between tests that a device would not.
 */
class TestSupport {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms give about five seconds, plus the time spent idling.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs what background work posted to the paused main looper; without it, results
            // never arrive.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more, so work done in the last idle still counts.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** FileProvider keeps its roots statically, while each test has its own external storage. */
    static void clearFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
