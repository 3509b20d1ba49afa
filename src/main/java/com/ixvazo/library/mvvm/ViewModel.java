/*
 * Empty marker interface; implementing it adds no methods, only the type.
 */
package com.ixvazo.library.mvvm;

public interface ViewModel {
}
