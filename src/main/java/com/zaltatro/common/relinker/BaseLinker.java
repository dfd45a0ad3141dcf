/*
 * Subclasses supply the file layout and the loading itself. The base holds the shared state: names
 * already loaded, the loader and installer, the force and dependency flags, and a logger. It also
 * formats log messages. Dependencies go through loadLibrary with no version.
 */
package com.zaltatro.common.relinker;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A native library linker: loads a library from a private copy of it, installing the copy from
 * the app's package where needed, and its dependencies first.
 */
public abstract class BaseLinker {

    public interface Logger {
        void log(String message);
    }

    /**
     * Names of the libraries loaded so far, for subclasses to check before loading again.
     */
    protected final Set<String> loadedLibs = new HashSet<>();
    protected LibraryRelinker.LibraryLoader loader;
    protected LibraryRelinker.LibraryInstaller installer;
    protected boolean force;
    protected boolean loadDependencies;
    protected Logger logger;

    protected abstract void loadLibrary(Context context, String libName, String version);

    public abstract File getLibraryFile(Context context, String libName, String version);

    public abstract File getPluginLibDir(Context context);

    public abstract File getLegacyLibDir(Context context);

    public abstract File getLegacyLibFile(Context context, String libName, String version);

    protected abstract void deleteStaleLibs(Context context, String libName, String version);

    public abstract void log(String message);

    public void log(String format, Object... args) {
        // Locale.US makes %d print ASCII digits whatever the device's locale is.
        log(String.format(Locale.US, format, args));
    }

    protected void relinkDependency(Context context, String libName) {
        // A dependency is loaded with a null version, so a subclass's loadLibrary must accept null
        // there.
        loadLibrary(context, libName, null);
    }
}
