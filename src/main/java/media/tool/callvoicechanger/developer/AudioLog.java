/*
 * Writes an info-level message to the Android log under the tag AudioRecorder.
 */
package media.tool.callvoicechanger.developer;

import android.util.Log;

public class AudioLog {
    public static int logInfo(String str) {
        return Log.i("AudioRecorder", str);
    }
}
