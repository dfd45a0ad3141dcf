/*
 * Loads a module's classes from app.apk in the app's files directory under the module name, with
 * native libraries taken from a 64-bit or 32-bit subfolder. A static instance serves as the parent
 * of the next loader created, so loaders can chain. Class lookup sends SDK-shared names to that
 * parent, other names to the system loader, and only falls back to the module's dex when those
 * fail.
 */
package com.obmebex.lib.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

public class DynamicClassLoader extends DexClassLoader {

    static final String MODULE_APP_FILE_NAME = "app.apk";
    static final String MODULE_LIBRARY_DIR_NAME = "libs";
    static final String MODULE_LIBRARY_32 = "armeabi-v7a";
    static final String MODULE_LIBRARY_64 = "arm64-v8a";

    /**
     * Only setInstance writes this; the constructor reads it to choose a parent but does not
     * register itself.
     */
    private static DynamicClassLoader sInstance;
    
    static DynamicClassLoader getInstance() {
    	return sInstance;
    }

    static void setInstance(DynamicClassLoader instance) {
        sInstance = instance;
    }

    /**
     * For module "foo" on a 64-bit runtime, this gives filesDir/foo/app.apk, the private "dex"
     * directory for optimized output, and filesDir/foo/libs/arm64-v8a for native libraries.
     */
    DynamicClassLoader(Activity context, String appName) {
        super(new File(context.getFilesDir(), appName + "/" + MODULE_APP_FILE_NAME).getAbsolutePath(),
                context.getDir("dex", 0).getAbsolutePath(),
                getLibrarySearchPath(context, appName),
                getInstance() != null ? getInstance() : DynamicClassLoader.class.getClassLoader());
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException{
        // SDK names resolve through the parent so that host and module share one Class object for
        // each type. Copies defined by this loader would count as different types to the host.
        Class clazz = findLoadedClass(name);
        if (clazz == null) {
            try {
                // com.obmebex.lib.sdk.*, com.obmebex.lib.payment.AndroidResource*, PermissionCallbacks: 
                // Should be loaded by parent ClassLoader instead
                if (getParent() != null && (name.startsWith("com.obmebex.lib.sdk")
                            || name.startsWith("com.obmebex.lib.payment.AndroidResource")
                            || name.equals("pub.devrel.easypermissions.EasyPermissions$PermissionCallbacks"))) {

                    clazz = getParent().loadClass(name);
                } else {
                    // A name such as java.lang.String resolves here; a module's own class fails
                    // here and is then found in app.apk.
                    clazz = getSystemClassLoader().loadClass(name);
                }
            } catch(ClassNotFoundException ignore) {

            }
            // findClass throws ClassNotFoundException if the module's dex lacks the class, and
            // that exception reaches the caller.
            if (clazz == null) {
                clazz = findClass(name);
            }
        }
        return clazz;
    }

    public static String getLibrarySearchPath(Activity context, String appName) {
        String librarySearchPath;
        librarySearchPath = isART64(context) ? MODULE_LIBRARY_64 : MODULE_LIBRARY_32;
        return new File(context.getFilesDir(), appName + "/" + MODULE_LIBRARY_DIR_NAME + "/" + librarySearchPath).getAbsolutePath();
    }

    /**
     * On API 23 and later, an exception returns false rather than falling through to the library
     * lookup.
     */
    public static boolean isART64(Activity context) {
        // For Android Marshmallow or later, the system property is readily available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        	try {
				@SuppressLint("NewApi") boolean is64 = android.os.Process.is64Bit();
				return is64;
			} catch (Exception ignore) {
        		// Fallthrough
			}
        	return false;
        }

        // For Android versions before Marshmallow, look up the path of the ART library.
        try {
            ClassLoader cl = context.getClassLoader();
            // findLibrary is protected, so reflection and setAccessible are needed. The result
            // counts as 64-bit only when the returned path contains "lib64", as in
            // /system/lib64/libart.so.
            Method fl = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
            fl.setAccessible(true);
            Object result = fl.invoke(cl, "art");
            if (result != null) {
                String artPath = (String) result;
                if (artPath.contains("lib64")) {
                    return true;
                }
            }
        } catch (Exception ignore) {
            // Fallthrough
        }

        return false;
    }
}
