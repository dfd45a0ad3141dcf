package com.zaltatro.common.relinker;

import android.content.Context;

import java.io.File;

/**
 * Loads again one of the native libraries that the app ships (after an update); throws when a
 * shipped library can't be loaded. A library that the app does not ship is left alone.
 */
public class LibraryRelinker {

    public static void relink(Context context, String library) {
        File file = new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(library));
        if (file.exists()) {
            System.load(file.getAbsolutePath());
        }
    }

    public interface LibraryLoader {
        void load(String libraryPath);

        String mapLibraryName(String libraryName);

        String resolveDependency(String dependency);

        String[] getAbi();
    }

    public interface LibraryInstaller {
        void install(Context context, String[] abis, String mappedLibraryName, File destination, BaseLinker linker);
    }
}
