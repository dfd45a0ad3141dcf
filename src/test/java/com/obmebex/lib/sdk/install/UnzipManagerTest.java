/*
 * Builds a zip with one ordinary entry and one whose name climbs out through "../", and unpacks it
 * with the shared UnzipManager. Because unzip returns before the work ends, the test polls until
 * the zip is gone and no task is registered for it. It then checks the ordinary entry's contents
 * and that nothing was written into the parent folder.
 */
package com.obmebex.lib.sdk.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnzipManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void moduleZipIsUnpackedWithoutEntriesThatLeaveItsFolder() throws Exception {
        File zip = folder.newFile("module.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("assets/game.txt"));
            out.write("level 1".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("../escape.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
        }
        File dir = new File(folder.getRoot(), "module");
        UnzipManager manager = UnzipManager.getsInstance();
        manager.unzip(zip, dir);
        // Up to 200 passes of 25 ms. Both conditions are checked, so the wait covers the case
        // where the zip is deleted before the task is dropped, and the reverse.
        for (int i = 0; i < 200 && (zip.exists() || manager.getUnzippingTask(zip) != null); i++) {
            Thread.sleep(25);
        }
        assertFalse("the zip is deleted once unpacked", zip.exists());
        assertEquals("level 1", new String(Files.readAllBytes(new File(dir, "assets/game.txt").toPath()),
                StandardCharsets.UTF_8));
        assertFalse(new File(folder.getRoot(), "escape.txt").exists());
    }
}
