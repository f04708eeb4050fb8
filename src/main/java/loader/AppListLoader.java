package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import config.AppConfig;
import model.AppItem;

/**
 * Reads an app feed off the main thread and hands its apps to the callback on the main thread,
 * or null when the feed cannot be read or parsed. The apps feed is also saved as "splash_json"
 * for offline starts, and its links are applied to AppConfig.
 */
public class AppListLoader {

    /**
     * This callback always runs on the main thread. appsArray is null whenever the feed failed; an
     * empty "data" array gives an empty list.
     */
    public interface AppListCallback {
        void onAppsLoaded(ArrayList<AppItem> appsArray, boolean isAdsFeed);
    }

    /**
     * Each call starts its own thread. The result is posted to the main looper whether or not the
     * caller is still showing.
     */
    public void requestFeed(final AppListCallback callback, final String url, final boolean isAdsFeed) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppItem> apps = null;
                try (InputStream in = new URL(url).openStream()) {
                    // "\\A" matches only at the start of input, so the single token is the whole
                    // body. An empty body makes next() throw, which ends in a null result.
                    String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    JSONObject jsonObject = new JSONObject(body);
                    if (!isAdsFeed) {
                        // The callers are the splash activities, which read the saved feed back.
                        AppConfig.saveString((Context) callback, "splash_json", body);
                        // A missing or empty key keeps the previous link, so a feed without one
                        // does not clear it.
                        if (!TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                            AppConfig.ac_link = jsonObject.optString("ac_link");
                        }
                        if (!TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                            AppConfig.privacyLink = jsonObject.optString("privacy_link");
                        }
                    }
                    apps = parseApps(jsonObject.getJSONArray("data"));
                } catch (Exception e) {
                    // Any failure, including a bad cast or a malformed entry, yields null rather
                    // than a partial list.
                    Log.e("AppListLoader", "feed not read: " + e);
                }
                final ArrayList<AppItem> result = apps;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAppsLoaded(result, isAdsFeed);
                    }
                });
            }
        }).start();
    }

    /**
     * A missing "name" or "link" in any entry throws, so one bad entry fails the whole list.
     */
    public ArrayList<AppItem> parseApps(JSONArray data) throws JSONException {
        ArrayList<AppItem> apps = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.getJSONObject(i);
            apps.add(new AppItem(app.getString("name"), app.getString("link")));
        }
        return apps;
    }
}
