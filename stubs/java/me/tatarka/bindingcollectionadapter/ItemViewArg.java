/* Stand-in for me.tatarka.bindingcollectionadapter (v1) ItemViewArg: a selector plus the ItemView it fills. */
package me.tatarka.bindingcollectionadapter;

public final class ItemViewArg<T> {
    private final ItemViewSelector<T> selector;
    private final ItemView itemView = new ItemView();

    private ItemViewArg(ItemViewSelector<T> selector) {
        this.selector = selector;
    }

    /**
     * Only selectors here; the library's of() also takes a fixed ItemView.
     */
    public static <T> ItemViewArg<T> of(ItemViewSelector<T> selector) {
        return new ItemViewArg<>(selector);
    }

    public ItemView select(int position, T item) {
        selector.select(itemView, position, item);
        return itemView;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemViewArg && ((ItemViewArg<?>) o).selector == selector;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(selector);
    }
}
