package media.tool.callvoicechanger.developer;

/**
 * Called as StorePhoneData is built; nothing in the app gives it work to do.
 */
public class AppInitializer {

    /**
     * Calling this has no effect, so the call may stay or go.
     */
    public static void init() {
    }
}
