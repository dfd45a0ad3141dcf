package com.zaltatro.common.filemanager.service.client;

import android.os.RemoteException;

import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.filemanager.FileManagerService;

/**
 * The fore side's calls into the support side's file manager ("@2:@manual:FileManager") that take a
 * file by its key. When the service can't be reached or fails, the call is dropped (printed in debug
 * builds), as FileServiceUtil does.
 */
public class FileServiceClient {

    /**
     * Drops the file of that key from the file manager: with deleteFile its copy on disk goes too.
     * The holder type names the module whose file it is (7: local music); the tag is the file's.
     */
    public static void removeFile(String fileKey, int holderType, boolean deleteFile, String fileTag) {
        FileManagerService service = FileManagerService.Stub.asInterface(
                ServiceLocator.getBinder("@2:@manual:FileManager"));
        if (service == null || fileKey == null) {
            return;
        }
        try {
            if (deleteFile) {
                service.deleteFile(fileKey);
            } else {
                service.removeFile(fileKey);
            }
        } catch (RemoteException e) {
            if (KGLog.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
