// Stand-in for the app's decoder of its hidden feed addresses: it decodes nothing. Every call
// answers with the address that the system property feed.url sets (the build: stubs/feed.json).
package codec;

public class StringHelper {

    public static String decode(String encoded) {
        return System.getProperty("feed.url");
    }
}
