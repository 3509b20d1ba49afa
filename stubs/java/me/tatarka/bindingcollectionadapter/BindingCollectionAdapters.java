/* Stand-in for me.tatarka.bindingcollectionadapter (v1) BindingCollectionAdapters: the selector-to-argument conversion the bindings call. */
package me.tatarka.bindingcollectionadapter;

public final class BindingCollectionAdapters {
    private BindingCollectionAdapters() {
    }

    public static <T> ItemViewArg<T> toItemViewArg(ItemViewSelector<T> selector) {
        return selector == null ? null : ItemViewArg.of(selector);
    }
}
