package com.ixvazo.library.mvvm.command;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Wraps one action, which either takes no argument or takes a T. Each constructor sets only one of
 * the two, so the execute overload that does not match does nothing.
 */
public class ActionCommand<T> {

    private Action0 execute0;
    private Action1<T> execute1;
    private Func0<Boolean> canExecute0;

    public ActionCommand(Action0 execute) {
        this.execute0 = execute;
    }

    public ActionCommand(Action1<T> execute) {
        this.execute1 = execute;
    }

    public ActionCommand(Action0 execute, Func0<Boolean> canExecute) {
        this.execute0 = execute;
        this.canExecute0 = canExecute;
    }

    public ActionCommand(Action1<T> execute, Func0<Boolean> canExecute) {
        this.execute1 = execute;
        this.canExecute0 = canExecute;
    }

    public void execute() {
        // canExecute is asked at every call, not cached.
        if (execute0 != null && canExecute0())
            execute0.call();
    }

    private boolean canExecute0() {
        // No predicate means always allowed.
        return canExecute0 == null || canExecute0.call();
    }

    public void execute(T parameter) {
        // The parameter is passed as given, null included.
        if (execute1 != null && canExecute0())
            execute1.call(parameter);
    }
}
