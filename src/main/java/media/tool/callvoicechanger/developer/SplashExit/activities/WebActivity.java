/*
 * Shows a WebView that loads AppConfig.privacyLink. That static field stays null until an apps
 * feed with a non-empty privacy_link has been read.
 */
package media.tool.callvoicechanger.developer.SplashExit.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

import media.tool.callvoicechanger.developer.R;

/**
 * Shows the privacy page whose link the apps feed gives.
 */
public class WebActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_web);
        ((WebView) findViewById(R.id.web_privacy)).loadUrl(AppConfig.privacyLink);
    }
}
