package model;

/**
 * One app of a feed: the name the grids show and the link a tap opens.
 */
public class AppItem {
    /**
     * The fields are public and mutable; the adapter reads them each time a row is bound.
     */
    public String name;
    public String link;

    public AppItem(String name, String link) {
        this.name = name;
        this.link = link;
    }
}
