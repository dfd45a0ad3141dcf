/*
 * Content URIs for the file extension-info table, in plain form and with the provider class name
 * appended.
 */
package com.zaltatro.common.filemanager;

import android.net.Uri;
import android.provider.BaseColumns;

import com.zaltatro.common.database.ProviderConstants;

public class ExtInfoContract implements BaseColumns, ProviderConstants {

    public static final String pathSegment = FileDataProvider.class.getName();

    public static final Uri extInfoUri = Uri.parse("content://com.zaltatro.android.child.provider/file_exteninfo");

    /**
     * The table URI followed by the provider class name.
     */
    public static final Uri extInfoWithPathUri = Uri.withAppendedPath(extInfoUri, pathSegment);

    /**
     * Built on ProviderConstants' base URI instead of the table URI.
     */
    public static final Uri extInfoHolderUri = Uri.withAppendedPath(BASE_CONTENT_URI,pathSegment);
}
