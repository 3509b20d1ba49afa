/* Stand-in for me.tatarka.bindingcollectionadapter (v1) ItemViewSelector: picks the ItemView for each item. */
package me.tatarka.bindingcollectionadapter;

public interface ItemViewSelector<T> {
    void select(ItemView itemView, int position, T item);
}
