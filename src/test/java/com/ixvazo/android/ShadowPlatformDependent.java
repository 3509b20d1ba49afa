package com.ixvazo.android;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads Build.VERSION through the system class loader, which here holds the plain,
 * uninstrumented android-all jar whose Build can't initialize outside the sandbox. This shadow
 * answers from the sandbox's Build instead.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        // Answers with the API level the sandbox runs, the same one the app sees.
        return Build.VERSION.SDK_INT;
    }
}
