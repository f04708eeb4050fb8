/*
 * Forwards any received broadcast to the screen that created the receiver, which either reloads
 * splash content, reloads ads, or runs the exit screen's network handler.
 */
package media.tool.callvoicechanger.developer.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;

import android.content.BroadcastReceiver;

import media.tool.callvoicechanger.developer.SplashExit.activities.ExitActivity;
import media.tool.callvoicechanger.developer.SplashExit.activities.FirstSplashActivity;
import media.tool.callvoicechanger.developer.SplashExit.activities.SecondSplashActivity;

public class NetworkChangeReceiver extends BroadcastReceiver {

    Context context;

    public NetworkChangeReceiver() {
    }

    public NetworkChangeReceiver(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Dispatches on the context stored by the constructor, not on the onReceive parameter.
        // With the no-argument constructor the stored context stays null, every instanceof check
        // fails, and the broadcast is ignored.
        if (this.context instanceof FirstSplashActivity) {
            ((FirstSplashActivity) this.context).loadSplashContent();
        } else if (this.context instanceof SecondSplashActivity) {
            ((SecondSplashActivity) this.context).loadAds();
        } else if (this.context instanceof ExitActivity) {
            ((ExitActivity) this.context).onNetworkChanged();
        }



    }
}
