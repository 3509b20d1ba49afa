/* Stand-in for me.tatarka.bindingcollectionadapter (v1) ItemView: the binding variable and row layout a selector picks. */
package me.tatarka.bindingcollectionadapter;

public final class ItemView {
    private int bindingVariable;
    private int layoutRes;

    public ItemView set(int bindingVariable, int layoutRes) {
        this.bindingVariable = bindingVariable;
        this.layoutRes = layoutRes;
        return this;
    }

    public int bindingVariable() {
        return bindingVariable;
    }

    public int layoutRes() {
        return layoutRes;
    }
}
