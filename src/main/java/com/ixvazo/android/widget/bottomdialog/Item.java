package com.ixvazo.android.widget.bottomdialog;

/**
 * One entry of a BottomDialog, taken from a menu item.
 */
public class Item {
    private final int id;
    private final String title;

    /**
     * id is the menu item id, for telling entries apart in click.
     */
    public Item(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
