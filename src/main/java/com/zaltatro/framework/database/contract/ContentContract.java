/*
 * Collects the content Uris of the provider's tables. Each nested class pairs a contentUri, built
 * from the provider authority and a table path, with a dataUri that adds one more segment: either
 * the DatabaseTable class name or the statistical provider class name. The three build methods
 * make per-row Uris of the same shape under a root Uri the caller passes in.
 */
package com.zaltatro.framework.database.contract;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zaltatro.common.database.ProviderContract;
import com.zaltatro.common.database.SongColumns;
import com.zaltatro.framework.database.KugouStatisticalProvider;
import com.zaltatro.framework.database.DatabaseTable;
import com.zaltatro.framework.database.ProviderAuthority;

public class ContentContract
implements ProviderContract {
    /**
     * Class names serve as fixed Uri path segments, so renaming or moving either class changes
     * every Uri built from them.
     */
    public static final String tableName = DatabaseTable.class.getName();
    public static final String providerName = KugouStatisticalProvider.class.getName();
    /**
     * Holds the same value as tableName, so buildAlternateTablePath and buildTablePath return
     * equal Uris.
     */
    public static final String alternateTableName = DatabaseTable.class.getName();
    /**
     * BASE_URI comes from ProviderContract.
     */
    public static final Uri baseUri = Uri.withAppendedPath(ContentContract.BASE_URI, tableName);

    /**
     * Appends the id as one path segment and the class name as the next, so id 7 yields the root,
     * then "7", then the DatabaseTable class name.
     */
    public static Uri buildAlternateTablePath(Uri authorityRootUri, long identifier) {
        return Uri.withAppendedPath(ContentUris.withAppendedId(authorityRootUri, identifier), alternateTableName);
    }

    /**
     * Same shape as the other two builders, but it ends in the statistical provider class name.
     */
    public static Uri buildProviderPath(Uri authorityRootUri, long identifier) {
        return Uri.withAppendedPath(ContentUris.withAppendedId(authorityRootUri, identifier), providerName);
    }

    public static Uri buildTablePath(Uri authorityRootUri, long identifier) {
        return Uri.withAppendedPath(ContentUris.withAppendedId(authorityRootUri, identifier), tableName);
    }

    /**
     * The only nested table that also implements ProviderContract directly.
     */
    public static final class AlarmsTable
    implements ProviderContract,
    ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/alarms");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);
    }

    /**
     * Application focus, crash log, play record and statistical download profile end their dataUri
     * in the provider class name. Every other table here uses the table class name.
     */
    public static final class ApplicationFocusTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/applicationfocus");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, providerName);
    }

    public static final class ArtistFollowTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/artist_follow");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);
    }

    public static final class ChannelListsTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/channellists");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);
    }

    /**
     * Adds nothing to BaseColumns; every nested table gets the _id and _count names through it.
     */
    public static interface ContentColumns
    extends BaseColumns {
    }

    public static final class CrashLogTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/crashlog");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, providerName);
    }

    public static final class DownloadsTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/downloads");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);
    }

    public static final class FullScreenAvatarTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/full_screen_avatar");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);
    }

    public static final class LyricOffsetsTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/lyroffsets");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);
    }

    public static final class MvDownloadsTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/mv_downloads");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);
    }

    public static final class PlayRecordsTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/playrecords");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, providerName);
    }

    public static final class PlaylistOperateTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/playlist_operate");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);
    }

    /**
     * Besides the single-row pair, it has a batch Uri pair on its own path; both dataUris end in
     * the table class name.
     */
    public static final class PlaylistSongsTable
    implements SongColumns,
    ContentColumns {
        public static final Uri batchContentUri = Uri.parse("content://com.zaltatro.android.child.provider/batchplaylistsongs");
        public static final Uri batchDataUri = Uri.withAppendedPath(batchContentUri, tableName);
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/playlistsongs");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);

        /**
         * Reads the authority from ProviderAuthority at call time instead of taking it from the
         * fixed contentUri string.
         */
        public static String getAuthority() {
            return ProviderAuthority.getAuthority();
        }
    }

    public static final class PlaylistsTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/playlists");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);
    }

    /**
     * Built like PlaylistSongsTable, with a batch pair, a single-row pair, and the authority again
     * read from ProviderAuthority.
     */
    public static final class SongsTable
    implements SongColumns,
    ContentColumns {
        public static final Uri batchContentUri = Uri.parse("content://com.zaltatro.android.child.provider/batchsongs");
        public static final Uri batchDataUri = Uri.withAppendedPath(batchContentUri, tableName);
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/songs");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);

        public static String getAuthority() {
            return ProviderAuthority.getAuthority();
        }
    }

    /**
     * Like CrashLogTable, its dataUri ends in the provider class name.
     */
    public static final class StatisticalDownloadProfileTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/statisticaldownloadprofile");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, providerName);
    }

    public static final class SubscribeTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/subscribe");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);
    }

    /**
     * Its dataUri ends in the table class name, like most entries here.
     */
    public static final class ThirdDownloadSongsTable
    implements ContentColumns {
        public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/thirddownloadsongs");
        public static final Uri dataUri = Uri.withAppendedPath(contentUri, tableName);
    }

}
