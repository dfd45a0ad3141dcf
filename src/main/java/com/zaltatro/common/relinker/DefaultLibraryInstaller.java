/*
 * install opens the APK found at ApplicationInfo.sourceDir and tries the ABIs in the given order.
 * It copies the first matching lib/<abi>/<name> entry to the destination and returns. When no ABI
 * holds the library, or reading fails, it throws UnsatisfiedLinkError.
 */
package com.zaltatro.common.relinker;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Copies a library out of the app's package, from the first of the device's ABIs that holds it. */
public class DefaultLibraryInstaller implements LibraryRelinker.LibraryInstaller {

    @Override
    public void install(Context context, String[] abis, String mappedLibraryName, File destination, BaseLinker linker) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            // The caller's order decides: for {"arm64-v8a", "armeabi-v7a"}, the arm64 copy is
            // taken when both exist.
            for (String abi : abis) {
                ZipEntry entry = apk.getEntry("lib/" + abi + "/" + mappedLibraryName);
                if (entry == null) {
                    continue;
                }
                linker.log("Found %s in %s", mappedLibraryName, abi);
                // If the directory cannot be created, the failure shows up as an IOException when
                // the output stream opens.
                destination.getParentFile().mkdirs();
                try (InputStream in = apk.getInputStream(entry); OutputStream out = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // Copies in 8 KB chunks until read returns -1.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // Passing false for ownerOnly makes the copy readable and executable by every
                // user, not only the app.
                destination.setReadable(true, false);
                destination.setExecutable(true, false);
                // Returning inside the try still closes the APK. Only a search with no match, or
                // an IOException, reaches the throw below.
                return;
            }
        } catch (IOException e) {
            // The error is logged rather than rethrown, so a read failure also ends in the
            // UnsatisfiedLinkError below.
            linker.log("Installing %s failed: %s", mappedLibraryName, e);
        }
        throw new UnsatisfiedLinkError("Could not find " + mappedLibraryName + " in the app's package");
    }
}
