package com.zaltatro.framework.service.ipc.core.invoke;

import android.util.Log;

/**
 * Runs a class's public static no-argument method by name, as a call sent to the side where the
 * class lives. Here both sides share this process, so the call runs at once.
 */
public class IpcInvoker {

    /** Whether the method was found and ran. */
    public static boolean invokeStatic(String className, String methodName) {
        try {
            Class.forName(className).getMethod(methodName).invoke(null);
            return true;
        } catch (ReflectiveOperationException e) {
            Log.e("IpcInvoker", className + "." + methodName, e);
            return false;
        }
    }
}
