/*
 * Content URIs for the downloading-file table. Each URI is also offered with the provider's class
 * name appended as a path segment.
 */
package com.zaltatro.common.filemanager;

import android.net.Uri;
import android.provider.BaseColumns;

import com.zaltatro.common.database.ProviderConstants;

public class DownloadingFileContract implements BaseColumns, ProviderConstants {
    public static final String pathSegment = FileDataProvider.class.getName();

    public static final Uri downloadingUri = Uri.parse("content://com.zaltatro.android.child.provider/file_downloading");

    /**
     * The table URI with the provider class name appended.
     */
    public static final Uri downloadingWithPathUri = Uri.withAppendedPath(downloadingUri,pathSegment);

    /**
     * The provider's class name appended to ProviderConstants' base URI.
     */
    public static final Uri downloadingHolderUri = Uri.withAppendedPath(BASE_CONTENT_URI,pathSegment);
}
