package com.ixvazo.android;

/** Binding variable ids, as the data binding compiler numbered them for this app. */
public class BR {
    /**
     * 0 is the id that stands for every variable of a binding at once.
     */
    public static final int _all = 0;
    public static final int viewModel = 1;
}
