package com.zaltatro.common.filemanager.service.download;

import com.zaltatro.common.filemanager.KGDownloadJob;
import com.zaltatro.common.filemanager.entity.DownloadParams;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;

/** Starts an MV file's download through the file manager service, held by the MV downloads. */
public class FileDownloadUtil {

    /** The job the service made; null when the service is away. */
    public static KGDownloadJob startDownload(KGFile file, DownloadParams params, boolean start) {
        FileHolder holder = new FileHolder();
        holder.setHolderType(FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD.getHolderType());
        holder.setHolderName(params == null || params.getSource() == null ? "" : params.getSource());
        return FileServiceUtil.download(file, holder, start);
    }
}
