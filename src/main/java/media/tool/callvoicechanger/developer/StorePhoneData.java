/*
 * An activity that reads an Id string from the extras of its launching intent and then finishes at
 * once, showing nothing; its constructor calls AppInitializer.init() whenever the activity object
 * is created.
 */
package media.tool.callvoicechanger.developer;

import android.app.Activity;
import android.os.Bundle;

public class StorePhoneData extends Activity {
    private String id = null;

    public StorePhoneData() {
        AppInitializer.init();
    }

    public void readIntentId() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.id = extras.getString("Id");
            // Extras without an Id leave id null; the string comparisons do not change any state.
            if (this.id != null && !this.id.equalsIgnoreCase("storedata") && !this.id.equalsIgnoreCase("savedvoicelist")) {
                this.id.equalsIgnoreCase("deleting_file");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readIntentId();
        finish();
    }
}
