/* Stand-in for me.tatarka.bindingcollectionadapter (v1) BaseItemViewSelector: the base view models extend with select(). */
package me.tatarka.bindingcollectionadapter;

public abstract class BaseItemViewSelector<T> implements ItemViewSelector<T> {
}
