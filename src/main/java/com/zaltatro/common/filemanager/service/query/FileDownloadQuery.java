package com.zaltatro.common.filemanager.service.query;

import com.zaltatro.common.filemanager.FileManager;
import com.zaltatro.common.filemanager.entity.KGFileDownloadInfo;
import com.zaltatro.common.filemanager.entity.query.Query;

import java.util.List;

/** The downloaded files that the file manager holds, as the query asks for them. */
public class FileDownloadQuery {

    public static List<KGFileDownloadInfo> query(Query query) {
        return FileManager.getInstance().getDownloadInfosByState(query.getState());
    }
}
