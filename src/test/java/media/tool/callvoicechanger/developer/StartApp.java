package media.tool.callvoicechanger.developer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (not one of the tests): launches the manifest's launcher activity under Robolectric as
 * Android does, with the sticky connectivity broadcast Android delivers, and prints what the splash
 * grid shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Whichever activity the manifest marks as launcher is started, so a manifest change is
        // followed.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed, so the activity sees the same intent as a real start.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView grid = splash.findViewById(R.id.rvApplist);
        // Waits only for a nonempty grid, because the count depends on the feed.
        TestSupport.waitFor(() -> grid.getChildCount() > 0);
        System.out.println(launcher.getSimpleName() + " shows " + grid.getChildCount() + " apps:");
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  " + ((TextView) grid.getChildAt(i)).getText());
        }
    }
}
