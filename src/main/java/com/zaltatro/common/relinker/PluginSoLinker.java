/*
 * Loads native libraries for plugins from a private app directory, installing a fresh copy when
 * none is usable. loadLibrary first tries an installed copy named after the mapped library name
 * plus an optional version suffix. If that copy is missing or fails to link, it clears stale
 * copies, has the installer write a new one, optionally re-links the dependencies listed inside
 * it, and loads it. The loader, installer, loadedLibs set, force and loadDependencies flags and
 * logger come from BaseLinker and are shared across calls.
 */
package com.zaltatro.common.relinker;

import android.content.Context;
import android.util.Log;

import com.zaltatro.common.relinker.parser.LibraryArchive;
import com.zaltatro.common.utils.KGLog;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

public class PluginSoLinker extends BaseLinker {

    public PluginSoLinker() {
        this(new SystemLibraryLoader(), new DefaultLibraryInstaller());
    }

    /**
     * Both collaborators are required, so null is rejected at construction rather than at the
     * first load.
     */
    protected PluginSoLinker(LibraryRelinker.LibraryLoader libraryLoader, LibraryRelinker.LibraryInstaller libraryInstaller) {
        if (libraryLoader == null) {
            throw new IllegalArgumentException("Cannot pass null library loader");
        }
        if (libraryInstaller == null) {
            throw new IllegalArgumentException("Cannot pass null library installer");
        }

        this.loader = libraryLoader;
        this.installer = libraryInstaller;
    }

    @Override
    protected void loadLibrary(Context context, String libName, String version) {
        // A library is loaded once per linker unless force is set.
        if (loadedLibs.contains(libName) && !force) {
            log("%s already loaded previously!", libName);
            return;
        }

        // Prefer an already installed patch copy before re-linking.
        try {
            File souce = getLibraryFile(context, libName, version);
            if (souce != null && souce.exists()) {
                // On success the name is recorded and installing is skipped.
                loader.load(souce.getAbsolutePath());
                loadedLibs.add(libName);
                log("%s (%s) was loaded patch!", libName, version);
                return;
            }
        } catch (UnsatisfiedLinkError e) {
            log("Loading the library patch failed,try to load from normally", Log.getStackTraceString(e));
            // The copy that failed to link is deleted, so the exists check below installs a new
            // one.
            getLibraryFile(context, libName, version).delete();
        }

        log("%s (%s) was not loaded normally, re-linking...", libName, version);
        File workaroundFile = getLibraryFile(context, libName, version);

        // Install only when the copy is missing or force is set. A copy that failed to load above
        // was deleted, so it is installed again.
        if (!workaroundFile.exists() || force) {
            if (force) {
                log("Forcing a re-link of %s (%s)...", libName, version);
            }

            // Clears other copies with the same name prefix first, for example an older versioned
            // file, so only the file about to be written remains.
            deleteStaleLibs(context, libName, version);
            installer.install(context, loader.getAbi(), loader.mapLibraryName(libName), workaroundFile, this);
        }

        try {
            if (loadDependencies) {
                // Dependencies are read from the installed file itself. An IOException while
                // reading skips the rest of them, and the library is still loaded.
                final LibraryArchive libraryArchive = new LibraryArchive(workaroundFile);
                for (String dependency : libraryArchive.getDependencies()) {
                    relinkDependency(context, loader.resolveDependency(dependency));
                }
            }
        } catch (IOException ignored) {
        }

        loader.load(workaroundFile.getAbsolutePath());

        loadedLibs.add(libName);
        log("%s (%s) was re-linked!", libName, version);
    }

    @Override
    public File getLibraryFile(Context context, String libName, String version) {
        // For example, if the loader maps "foo" to "libfoo.so", version "3" gives libfoo.so.3 and
        // an empty version gives libfoo.so.
        String patchName = loader.mapLibraryName(libName);
        if (StrUtils.isEmpty(version)) {
            return new File(getPluginLibDir(context), patchName);
        } else {
            return new File(getPluginLibDir(context), patchName + "." + version);
        }
    }

    @Override
    public File getPluginLibDir(Context context) {
        // Context.getDir creates the directory when it is absent and returns it inside the app's
        // private storage.
        return context.getDir("pluginlibs", context.MODE_PRIVATE);
    }

    @Override
    public File getLegacyLibDir(Context context) {
    	return new File("/data/data/com.zaltatro.android.child/.lib_x86");
    }

    @Override
    public File getLegacyLibFile(Context context, String libName, String version) {
        String patchName = loader.mapLibraryName(libName);
        if (StrUtils.isEmpty(version)) {
            return new File(getLegacyLibDir(context), patchName);
        } else {
            return new File(getLegacyLibDir(context), patchName + "." + version);
        }
    }

    @Override
    protected void deleteStaleLibs(Context context, final String libName, final String version) {

        final File sourceDir = getPluginLibDir(context);
        final File libFile = getLibraryFile(context, libName, version);
        final String libPrefix = loader.mapLibraryName(libName);
        final FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Matches every file that starts with the mapped name, which covers all versioned
                // copies of the library.
                return name.startsWith(libPrefix);
            }
        };

        File[] files = sourceDir.listFiles(filter);
        // listFiles returns null when the directory cannot be listed, and then nothing is deleted.
        if (files == null) {
            return;
        }

        // Keep the current library file unless a re-link is forced.
        for (File oldLibFile : files) {
            // With force set, even the current file is deleted, so the caller installs it again.
            if (force || !oldLibFile.getAbsolutePath().equals(libFile.getAbsolutePath())) {
                oldLibFile.delete();
            }
        }
    }

    @Override
    public void log(String message) {
        // Messages go to the optional logger, and also to KGLog when debug logging is on.
        if (logger != null) {
            logger.log(message);
        }

        if (KGLog.isDebug) {
            KGLog.log("pluginSoLinker relinker", message);
        }
    }

}
