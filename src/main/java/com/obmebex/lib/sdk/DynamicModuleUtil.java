/*
 * Static helpers for the module installer: first-letter capitalisation, an MD5 file checksum, zip
 * extraction with progress, and blocking HTTP fetches of a string or a file. No state is shared
 * between calls. The two HTTP helpers run on the calling thread and signal failure by returning
 * null, while unzipFile throws IOException.
 */
package com.obmebex.lib.sdk;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DynamicModuleUtil {

    static String capitalize(String s) {
        // Upper-cases only the first character; an empty string throws
        // StringIndexOutOfBoundsException.
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * Returns the file's MD5 hash as 32 upper-case hex digits, or null if the file is missing or
     * reading fails.
     */
    static String getChecksum(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads 1024-byte blocks until read returns -1; a zero-length read adds nothing and
            // the loop continues.
            do {
                int length;
                length = in.read(buffer);
                if (length > 0) {
                    digest.update(buffer, 0, length);
                }
                if (length == -1) break;
            } while (true);
            in.close();
            byte[] b = digest.digest();
            String value = "";
            for (byte aB : b) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 to
                // zero-pad each byte: 0x0a becomes 0x10a, then "10a", then "0a".
                value += Integer.toString((aB & 0xff) + 0x100, 16).substring(1);
            }
            return value.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Extracts each entry under targetFolder, creating directories as needed, and reports progress
     * as an estimated share of the zip consumed.
     */
    static void unzipFile(File zipFile, File targetFolder, UnzipProgressCallback callback) throws IOException {
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry ze;
            // 已处理的压缩数据量
            int processedSize = 0;
            byte[] block = new byte[8192];
            String targetPath = targetFolder.getCanonicalPath();
            while ((ze = zis.getNextEntry()) != null) {
                File path = new File(targetFolder, ze.getName());
                String entryPath = path.getCanonicalPath();
                // Skips entries whose canonical path lands outside targetFolder, such as names
                // containing "../".
                if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
                    continue;
                }
                File dir = ze.isDirectory() ? path : path.getParentFile();
                // Directory entries only create their folder; file entries get their parent folder
                // created first.
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                FileOutputStream fout = new FileOutputStream(path);
                try {
                    int n;
                    while ((n = zis.read(block)) != -1) {
                        fout.write(block, 0, n);
                        long compressedSize = ze.getCompressedSize();
                        long size = ze.getSize();
                        // Estimates compressed bytes by scaling the bytes read by the entry's
                        // ratio: 8192 bytes read from an entry with size 16000 and compressedSize
                        // 4000 adds 2048. If either size is unknown (-1) or zero, the raw count is
                        // added instead. The += narrows the long result to int.
                        processedSize += (compressedSize > 0 && size > 0) ? n * compressedSize / size : n;
                        // Percent is processedSize over the zip file's length: 250000 processed
                        // bytes of a 1000000-byte zip reports 25.
                        callback.onProgress((int)((float)processedSize / (float)zipFile.length() * 100));
                    }
                } finally {
                    fout.close();
                }
            }
        } finally {
            zis.close();
        }
    }

    /**
     * For a 200 or 201 response, returns the body with a newline after every line, including the
     * last; any other status or any exception returns null.
     */
    static String getHttpString(String url, int timeout) {
        HttpURLConnection connection = null;
        try {
            URL getUrl = new URL(url);
            connection = (HttpURLConnection) getUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setUseCaches(true);
            connection.setAllowUserInteraction(false);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);

            // 200 和 201 视为成功
            int RC = connection.getResponseCode();
            if (RC == HttpURLConnection.HTTP_OK
                    || RC == HttpURLConnection.HTTP_CREATED) {
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String str;
                while ((str = in.readLine()) != null) {
                    sb.append(str + "\n");
                }
                in.close();
                return sb.toString();
            }
        } catch (Exception exp) {
            // any failure results in null
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Creates the parent directory, then streams the body into file on a 200 or 201 response and
     * returns file; any other status or exception returns null.
     */
    static File downloadHttpFile(String url, File file, int timeout) {
        file.getParentFile().mkdirs();

        HttpURLConnection connection = null;
        try {
            URL getUrl = new URL(url);
            connection = (HttpURLConnection) getUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setUseCaches(true);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);

            // 200 和 201 视为成功
            int RC = connection.getResponseCode();
            if (RC == HttpURLConnection.HTTP_OK
                    || RC == HttpURLConnection.HTTP_CREATED) {
                InputStream is = connection.getInputStream();
                OutputStream os = null;
                boolean completed = false;
                try {
                    os = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int bytesRead = -1;
                    while ((bytesRead = is.read(buffer)) != -1) {
                        os.write(buffer, 0, bytesRead);
                    }
                    // Closing inside the try means a failed close leaves completed false; os is
                    // cleared so the finally block does not close it twice.
                    os.close();
                    os = null;
                    completed = true;
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException ignored) {
                        }
                    }
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                    // A copy that did not finish deletes the partial file, then any exception
                    // reaches the outer catch and the method returns null.
                    if (!completed) {
                        file.delete();
                    }
                }
                return file;
            }
        } catch (Exception exp) {
            // any failure results in null
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    interface UnzipProgressCallback {
        void onProgress(int percent);
    }

}
