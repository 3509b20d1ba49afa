/*
 * Wraps either a no-argument or a one-argument function behind an optional guard, and returns the
 * function's result. Each constructor fills exactly one of execute0 and execute1, so only the
 * matching execute overload ever runs.
 */
package com.ixvazo.library.mvvm.command;

import rx.functions.Func0;
import rx.functions.Func1;

public class FuncCommand<T, R> {

    private Func1<T, R> execute1;
    private Func0<R> execute0;
    private Func0<Boolean> canExecute0;

    public FuncCommand(Func0<R> execute) {
        this.execute0 = execute;
    }

    public FuncCommand(Func1<T, R> execute) {
        this.execute1 = execute;
    }

    public FuncCommand(Func0<R> execute, Func0<Boolean> canExecute) {
        this.execute0 = execute;
        this.canExecute0 = canExecute;
    }

    public FuncCommand(Func1<T, R> execute, Func0<Boolean> canExecute) {
        this.execute1 = execute;
        this.canExecute0 = canExecute;
    }

    /**
     * Returns null when built with a one-argument function or when the guard returns false, so
     * callers cannot tell a skipped run from a null result.
     */
    public R execute() {
        if (this.execute0 != null && canExecute0())
            return this.execute0.call();
        return null;
    }

    /**
     * A missing guard counts as true, so commands built without one always run.
     */
    private boolean canExecute0() {
        return canExecute0 == null ? true : this.canExecute0.call();
    }

    /**
     * Same rule as execute(): a command built with a no-argument function returns null here.
     */
    public R execute(T parameter) {
        if (this.execute1 != null && canExecute0())
            return this.execute1.call(parameter);
        return null;
    }
}
