/*
 * Static state shared by the splash and exit screens: the app and ad-app lists, the two links
 * taken from the apps feed, and helpers for network status, string preferences and a font loaded
 * from assets. Every field and helper is static. getInstance lazily creates a single AppConfig
 * object, but that object holds no state of its own.
 */
package config;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import model.AppItem;

/**
 * Shared state of the splash screens: the apps and ad-apps feeds, the links the apps feed gives,
 * and helpers for connectivity, saved strings and the title font.
 */
public class AppConfig {

    public static ArrayList<AppItem> apps = new ArrayList<>();
    public static ArrayList<AppItem> adApps = new ArrayList<>();
    public static String ac_link;
    public static String privacyLink;

    private static AppConfig instance;

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline.
        return info != null && info.isConnected();
    }

    public static String getSavedString(Context context, String key) {
        // Both string helpers use one preferences file named after the package. A missing key
        // yields the given default instead of null.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but getSavedString sees the new value at once.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static Typeface getTypeface(Context context) {
        // Loads a new Typeface from the asset on every call, so a caller that wants one shared
        // font must keep the result.
        return Typeface.createFromAsset(context.getAssets(), "arial_round_style.otf");
    }
}
