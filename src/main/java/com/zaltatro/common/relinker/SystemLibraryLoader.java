/*
 * Converts between bare names and lib*.so file names in both directions, and reports the device's
 * ABIs.
 */
package com.zaltatro.common.relinker;

import android.os.Build;

/** Loads libraries through the system's loader. */
public class SystemLibraryLoader implements LibraryRelinker.LibraryLoader {

    @Override
    public void load(String libraryPath) {
        System.load(libraryPath);
    }

    @Override
    public String mapLibraryName(String libraryName) {
        // A name already in file form passes through unchanged; otherwise "foo" becomes
        // "libfoo.so" on Android.
        if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
            return libraryName;
        }
        return System.mapLibraryName(libraryName);
    }

    @Override
    public String resolveDependency(String dependency) {
        if (dependency.startsWith("lib") && dependency.endsWith(".so")) {
            // Strips the three-character prefix and suffix, so "libfoo.so" gives "foo"; a bare
            // name is returned unchanged.
            return dependency.substring(3, dependency.length() - 3);
        }
        return dependency;
    }

    @Override
    public String[] getAbi() {
        // Build.SUPPORTED_ABIS lists the device's ABIs with the most preferred first.
        return Build.SUPPORTED_ABIS;
    }
}
