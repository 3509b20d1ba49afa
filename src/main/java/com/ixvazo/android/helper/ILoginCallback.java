/*
 * Outcome callbacks for an action that requires login; LoginControlManager calls sucess or ignore.
 */
package com.ixvazo.android.helper;

public interface ILoginCallback {

    void sucess();

    void ignore();

    void failed();

    void cancel();

    void offline();
}
