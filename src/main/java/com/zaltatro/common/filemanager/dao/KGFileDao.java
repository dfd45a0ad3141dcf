package com.zaltatro.common.filemanager.dao;

import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;

import java.util.List;

/** The file records, which the support side's file manager keeps: one by id, or several. */
public class KGFileDao {

    public static KGFile queryFile(long fileId) {
        return FileServiceUtil.getFile(fileId);
    }

    public static List<KGFile> queryByIds(long[] fileIds) {
        return FileServiceUtil.getFileList(fileIds);
    }
}
