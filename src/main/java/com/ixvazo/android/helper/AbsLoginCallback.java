/*
 * Implements every ILoginCallback method as a no-op, so subclasses override only the outcomes they
 * need.
 */
package com.ixvazo.android.helper;

public abstract class AbsLoginCallback implements ILoginCallback {
    @Override
    public void sucess() {

    }

    @Override
    public void ignore() {

    }

    @Override
    public void failed() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void offline() {

    }
}
