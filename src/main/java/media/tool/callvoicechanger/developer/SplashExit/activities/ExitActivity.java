/*
 * Confirm-exit screen that shows the ad-feed apps in a four-column grid. The grid gets an adapter
 * only in onNetworkChanged. onResume registers a NetworkChangeReceiver, built with this activity,
 * for connectivity-change broadcasts, and onPause unregisters it, so each registration is paired.
 * A click on the confirm view sets RESULT_OK before finishing, while any other view using this
 * listener only finishes.
 */
package media.tool.callvoicechanger.developer.SplashExit.activities;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AppListAdapter;
import config.AppConfig;

import media.tool.callvoicechanger.developer.R;
import media.tool.callvoicechanger.developer.SplashExit.Receiver.NetworkChangeReceiver;

/**
 * Asks before the app closes and shows the ad-feed apps meanwhile. The confirm view returns
 * RESULT_OK, which closes both splash screens; the cancel view only closes this screen.
 */
public class ExitActivity extends AppCompatActivity implements View.OnClickListener {

    private NetworkChangeReceiver networkReceiver;

    private RecyclerView appList;

    public void onNetworkChanged() {
        // Builds a fresh adapter over the shared AppConfig.adApps list on each call, so the grid
        // shows that list as it stands at the call.
        appList.setAdapter(new AppListAdapter(this, AppConfig.adApps));
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tv_exit_yes) {
            setResult(RESULT_OK);
        }
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_exit);
        this.appList = (RecyclerView) findViewById(R.id.rv_exit_apps);
        this.appList.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
    }

    protected void onPause() {
        super.onPause();
        // Must stay paired with onResume. Unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        unregisterReceiver(this.networkReceiver);
    }

    protected void onResume() {
        super.onResume();
        // A new receiver is created on each resume, so the one unregistered in onPause is never
        // reused.
        this.networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
