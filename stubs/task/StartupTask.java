// Stand-in for the once-per-install report to the maker's server, which is not in the files and
// is not rebuilt: it logs the app name it would report.
package task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public class StartupTask extends AsyncTask<String, Void, Void> {

    public StartupTask(Context context) {
    }

    @Override
    protected Void doInBackground(String... appNames) {
        Log.i("StartupTask", "would report the install of " + appNames[0]);
        return null;
    }
}
