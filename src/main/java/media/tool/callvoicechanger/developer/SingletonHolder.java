/*
 * Provides one eagerly created shared instance through getInstance; its two notify methods take
 * their arguments and return without doing anything.
 */
package media.tool.callvoicechanger.developer;

public class SingletonHolder {

    private static final SingletonHolder instance = new SingletonHolder();

    private SingletonHolder() {
    }

    public static SingletonHolder getInstance() {
        return instance;
    }
    public void notifyLevel(int level){


    }

    public void notifyEvent(String event,  int message)
    {
    }
}
