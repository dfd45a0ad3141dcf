/*
 * Carries a service's calls across process boundaries over Binder, with one declared interface and
 * the two halves that move each call. A client gets an instance from Stub.asInterface. Inside the
 * serving process that is the Stub implementation itself, so calls run directly; from another
 * process it is Proxy2, which flattens the arguments into a Parcel, sends them under a numbered
 * transaction code and rebuilds the result from the reply. On the serving side, onTransact hands
 * each code to onTransactInternal, which reads the arguments back in the same order, calls the
 * abstract method and writes an exception header followed by any result. Both halves must agree on
 * the descriptor string, on the codes 1 to 101 and on the field order of each call.
 */
package com.zaltatro.framework.service.ipc.filemanager;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.filemanager.DownloadListener2;
import com.zaltatro.common.filemanager.FileEventListener;
import com.zaltatro.common.filemanager.FileInteractiveEventListener;
import com.zaltatro.common.filemanager.KGDownloadJob;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.entity.KGFileDownloadInfo;
import com.zaltatro.common.filemanager.entity.ResourceTrackerInfo;
import com.zaltatro.common.filemanager.entity.TrackerResult;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.List;
import java.util.Map;

/**
 * Every method throws RemoteException because a call made through Proxy2 crosses a process
 * boundary and the transaction itself can fail. The code each method travels under is fixed in
 * Proxy2 and onTransactInternal, not by the order of declarations here.
 */
public interface FileManagerService extends IInterface {
   /**
    * Sent as code 44. The listener is flattened to its binder with asBinder, so the service
    * receives a handle to the caller's object rather than a copy of its fields; a null listener
    * travels as a null binder.
    */
   void addCallback(int hash, DownloadListener2 event) throws RemoteException;

   /**
    * Sent as code 37. The holder goes first behind a 1 or 0 presence marker, then the URLs as a
    * string array. A null array is written as length -1 and rebuilt as null on the service side;
    * an empty array stays empty.
    */
   int addFileUrls(FileHolder holder, String[] url) throws RemoteException;

   /**
    * Sent as code 65 in one direction only: changes the service makes to its copy of the file
    * never reach the caller's object, unlike createDownloadJob.
    */
   void addFile(KGFile file) throws RemoteException;

   /**
    * Sent as code 46. removeListener sends its listener the same way under code 47, so both calls
    * hand the service the listener's binder, not a serialized copy.
    */
   void addListener(FileEventListener listener) throws RemoteException;

   /**
    * Sent as code 48. The stub rebuilds the listener through
    * FileInteractiveEventListener.Stub.asInterface, whereas the other two listener types use their
    * own nested stub classes.
    */
   void addTaskListener(FileInteractiveEventListener args) throws RemoteException;

   /**
    * Sent as code 32, in the order string, marked holder, string. The boolean result comes back as
    * an int, and the proxy reads any nonzero value as true.
    */
   boolean checkFileHolderName(String flag, FileHolder name, String arg) throws RemoteException;

   /**
    * Sent as code 18. The trailing boolean travels as 1 or 0 after the marked holder.
    */
   boolean checkFileHolder(String value, FileHolder flag, boolean arg) throws RemoteException;

   /**
    * Sent as code 59. Each of the two parcelables carries its own presence marker, so either one
    * may be null independently of the other.
    */
   boolean checkFileOwner(KGFile args, FileHolder owner) throws RemoteException;

   /**
    * Sent as code 38, written as string, int, string with no markers, because strings carry their
    * own null encoding.
    */
   boolean checkFileSource(String key, int value, String source) throws RemoteException;

   boolean checkFlag(String flag, boolean arg) throws RemoteException;

   boolean checkHolderKey(String key, FileHolder owner) throws RemoteException;

   /**
    * Sent as code 35. The holder comes first and the int second, which is the reverse of the order
    * in checkHolderTask.
    */
   boolean checkHolderState(FileHolder state, int fileHolder) throws RemoteException;

   /**
    * Sent as code 34, in the order long, marked holder, boolean-as-int.
    */
   boolean checkHolderTask(long id, FileHolder flag, boolean arg) throws RemoteException;

   /**
    * Sent as code 33. The long array is written with its length first, so a null array travels as
    * -1 and arrives as null.
    */
   boolean checkIdsHolder(long[] value, FileHolder flag) throws RemoteException;

   boolean checkState(int key, int value) throws RemoteException;

   boolean checkTaskName(long id, String taskId) throws RemoteException;

   /**
    * Sent as code 39 with five values in a fixed order: long, int, boolean as an int, then two
    * strings. Reordering the writes in Proxy2.checkTask without changing case 39 would make the
    * service misread every later field.
    */
   boolean checkTask(long id, int value, boolean arg, String key, String value2) throws RemoteException;

   /**
    * Sent as code 28 as a long followed by an int; nothing comes back but the exception header.
    */
   void setPriority(long id, int mapInt) throws RemoteException;

   /**
    * Sent as code 1, the lowest code in the table, as long, int, string.
    */
   void updateTaskInfo(long taskId, int state, String info) throws RemoteException;

   /**
    * Sent as code 29 with no arguments beyond the descriptor, so case 29 reads nothing before
    * calling the implementation.
    */
   void clearTasks() throws RemoteException;

   /**
    * Sent as code 9. The file is an in-out argument: after the call, Proxy2 refills the caller's
    * own KGFile from the copy the service holds, so the caller sees any changes the implementation
    * made. The reply carries the job first and the file second.
    */
   KGDownloadJob createDownloadJob(KGFile key, FileHolder owner, boolean hash, int id) throws RemoteException;

   /**
    * Sent as code 12, with the same in-out handling of the file as createDownloadJob and an extra
    * boolean written after hash.
    */
   KGDownloadJob createDownloadJobFlagged(KGFile key, FileHolder owner, boolean hash, boolean flag) throws RemoteException;

   /**
    * Sent as code 11. The array elements are written out and then replaced in the caller's array
    * with the versions the service sends back. The id array is returned ahead of them.
    */
   long[] updateFilesIds(KGFile[] key, FileHolder owner, boolean hash) throws RemoteException;

   /**
    * Sent as code 10. This is the same exchange as updateFilesIds, except that the result is a
    * single int instead of an id array.
    */
   int updateFiles(KGFile[] key, FileHolder owner, boolean hash) throws RemoteException;

   void deleteFile(String value) throws RemoteException;

   /**
    * Sent as code 3 as string, long, int. A null result travels as a lone 0 marker.
    */
   KGFile findFile(String url, long hash, int size) throws RemoteException;

   /**
    * Sent as code 66. The result is a typed array, so a null result arrives as null, and
    * individual entries may also be null because each carries its own marker.
    */
   KGFileDownloadInfo[] getDownloadInfoArray(long code, String owner, FileHolder state) throws RemoteException;

   KGDownloadingInfo getDownloadingInfo(long value) throws RemoteException;

   KGFileDownloadInfo getDownloadInfo(String key) throws RemoteException;

   void pauseFile(String value) throws RemoteException;

   /**
    * Sent as code 22. A null list from the service arrives as null, not as an empty list, because
    * the list length travels as -1.
    */
   List<KGDownloadingInfo> getDownloadingInfosByHolder(FileHolder flag) throws RemoteException;

   List<KGFile> getFilesByIds(long[] taskId) throws RemoteException;

   List<KGFile> getFilesByKey(String key, long arg) throws RemoteException;

   /**
    * Sent as code 5, with the state as the only argument.
    */
   List<KGFileDownloadInfo> getDownloadInfosByState(int state) throws RemoteException;

   KGFile getFileByUrl(String key) throws RemoteException;

   KGFile getFileById(long taskId) throws RemoteException;

   KGFile getFileByPath(String value) throws RemoteException;

   /**
    * Sent as code 68 and returned as an array, whereas getFilesByIds uses code 64 and returns a
    * list. Both send the ids as a long array.
    */
   KGFile[] getFilesById(long[] taskId) throws RemoteException;

   List<KGDownloadingInfo> getDownloadingInfos() throws RemoteException;

   List<KGDownloadingInfo> getDownloadingInfosByName(String url) throws RemoteException;

   List<KGDownloadingInfo> getDownloadingInfosByType(int jobId) throws RemoteException;

   List<KGFileDownloadInfo> getDownloadInfos(FileHolder key) throws RemoteException;

   void updateHolder(int key, FileHolder value) throws RemoteException;

   /**
    * Sent as code 43: an int, the listener's binder, then the boolean as an int. Unlike
    * addCallback, it returns a boolean.
    */
   boolean registerCallback(int key, DownloadListener2 value, boolean timeout) throws RemoteException;

   void setLabel(int key, String value) throws RemoteException;

   void setIntValue(String key, int value) throws RemoteException;

   void removeHolder(FileHolder flag) throws RemoteException;

   void removeListener(FileEventListener args) throws RemoteException;

   void reportFile(String path) throws RemoteException;

   void cancelFile(String value) throws RemoteException;

   void flushTasks() throws RemoteException;

   void removeFromQueue(String path) throws RemoteException;

   boolean isHolderDone(long id, FileHolder flag) throws RemoteException;

   boolean isHolderReady(FileHolder args) throws RemoteException;

   boolean isHolderTask(long id, FileHolder args) throws RemoteException;

   boolean isPaused(long id) throws RemoteException;

   boolean isDownloading(long id) throws RemoteException;

   boolean isTaskMatched(long id, int arg) throws RemoteException;

   boolean isFileValid(KGFile file) throws RemoteException;

   boolean isFileDone(String v, String v1) throws RemoteException;

   boolean isDone(long id) throws RemoteException;

   boolean isSameFile(String v, String v1) throws RemoteException;

   boolean isNetworkReady() throws RemoteException;

   /**
    * Sent as code 56 with no arguments. A null string from the service arrives as null.
    */
   String getSavePath() throws RemoteException;

   void startFile(String value) throws RemoteException;

   String getStatusText(int value) throws RemoteException;

   String getFilePath(long id) throws RemoteException;

   List<FileHolder> getHoldersByTask(long jobId) throws RemoteException;

   String getConfig(String key) throws RemoteException;

   /**
    * Sent as code 80. Only the length of value travels to the service, with -1 for null. The
    * service fills a fresh array of that length, and Proxy2 copies it back into the caller's
    * array, so the caller must pass an array of the size it wants filled.
    */
   int queryIds(String key, long[] value) throws RemoteException;

   void setOwnerTag(int key, String tag) throws RemoteException;

   void setTag(int key, String value) throws RemoteException;

   void setTaskHolder(long id, FileHolder flag) throws RemoteException;

   int setTaskStates(long[] value, int key, boolean state, String keyname) throws RemoteException;

   void setTaskString(int key, String value) throws RemoteException;

   void setFlags(String key, boolean type, int value, int groupId) throws RemoteException;

   void setModified(String key, long state) throws RemoteException;

   void resetAll() throws RemoteException;

   void resumeAll() throws RemoteException;

   void renameFile(String key, String value) throws RemoteException;

   /**
    * Sent as code 2 with fourteen values whose order on the wire is exactly the parameter order.
    * The long result is read after the exception header.
    */
   long insertDownloadTask(String parentId, String mode, int hash, int fileId, long size, String key, String label, String owner, String id, long state, String hash2, String v, String v2, String v3) throws RemoteException;

   void retryFile(String value) throws RemoteException;

   String resolveFilePath(String v, String v1, long v2, String v3) throws RemoteException;

   String resolveFileUrl(String v, long v1, String v2, String v3) throws RemoteException;

   String resolveFileName(String v, String v1, String v2) throws RemoteException;

   void reportTracker(ResourceTrackerInfo report) throws RemoteException;

   void removeFile(String value) throws RemoteException;

   TrackerResult getTrackerResult(String value) throws RemoteException;

   /**
    * Sent as code 70. The map is rebuilt with readHashMap using Proxy2's class loader, so value
    * classes must be reachable from that loader.
    */
   Map getStatusMap() throws RemoteException;

   int getTaskCount(int count) throws RemoteException;

   void setFileValue(String key, String diskThread, int isInter) throws RemoteException;

   void stopTask(int hash) throws RemoteException;

   void cancelTask(long id) throws RemoteException;

   int getFileStatus(String value) throws RemoteException;

   void setFileSize(String value, long id) throws RemoteException;

   int getQueueSize() throws RemoteException;

   /**
    * Sent as code 93. The bytes travel only to the service; the caller's array is not touched
    * afterwards.
    */
   int saveBytes(String key, byte[] bytes) throws RemoteException;

   /**
    * Sent as code 94. The byte array is in-out: it is sent whole and then overwritten in place
    * with the service's copy, so its length must not change between the two.
    */
   int fetchBytes(String key, byte[] bytes) throws RemoteException;

   boolean hasPendingTasks() throws RemoteException;

   long[] getIdsByName(String url, String path) throws RemoteException;

   /**
    * Sent as code 91, the last of the two-string lookups; it returns a possibly null string.
    */
   String getRealPath(String key, String keyName) throws RemoteException;

   /**
    * Server-side base: a concrete service extends this, implements the declared methods, and hands
    * the object to Binder so that incoming transactions reach onTransact.
    */
   public abstract static class Stub extends Binder implements FileManagerService {
      /**
       * attachInterface records this object under the descriptor. queryLocalInterface on the same
       * binder then returns it, which is how asInterface skips the proxy inside the serving
       * process.
       */
      public Stub() {
         this.attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
      }

      /**
       * Turns a raw binder into the interface. In the serving process it returns the Stub object
       * itself, so calls run with no parceling and no ParcelGuard checks; from any other process
       * it wraps the binder in a new Proxy2.
       */
      public static FileManagerService asInterface(IBinder obj) {
         // A null binder, such as one from a service that is not connected, yields null rather
         // than a proxy.
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            // The instanceof test guards against a local interface registered under the same
            // descriptor but of another type; such a binder falls back to a Proxy2.
            return iin != null && iin instanceof FileManagerService ? (FileManagerService)iin : new Proxy2(obj);
         }
      }

      /**
       * The Stub is its own binder, so the service object and the binder clients hold are the same
       * instance.
       */
      @Override
      public IBinder asBinder() {
         return this;
      }

      /**
       * Wraps the dispatch so that ParcelGuard.checkReply sees every reply after the case has
       * written it, including codes passed on to super.onTransact. If the implementation throws,
       * onTransactInternal does not return, and checkReply is not reached.
       */
      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         boolean _result = this.onTransactInternal(code, data, reply, flags);
         ParcelGuard.checkReply(code, reply);
         return _result;
      }

      /**
       * Each numbered case follows the same steps: check the descriptor, read the arguments in the
       * proxy's write order, call ParcelGuard.verify, call the method, write the exception header,
       * then write results and any in-out arguments. The codes must stay in step with the constant
       * passed to binderTransact in the matching Proxy2 method.
       */
      private boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         // Code 1, updateTaskInfo. It reads a long, an int and a string, and the reply holds only
         // the exception header because the method returns nothing.
         case 1: {
            // Each case first checks the descriptor token that the proxy wrote ahead of its
            // arguments. A request carrying another token is rejected with a SecurityException
            // before any argument is read.
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long taskId = data.readLong();
            int state = data.readInt();
            String info = data.readString();
            // ParcelGuard.verify runs in every case after the last argument is read and before the
            // implementation is called, so it sees the request fully consumed.
            ParcelGuard.verify(data);
            this.updateTaskInfo(taskId, state, info);
            // The header must come before any result, because Proxy2 calls readException first and
            // reads results only after it. A result written ahead of the header would be misread
            // as the header.
            reply.writeNoException();
            // Returning true reports the code as handled. Codes outside the table fall through to
            // super.onTransact in the default branch.
            return true;
         }
         // Code 2, insertDownloadTask. It reads fourteen values in the order two strings, two
         // ints, a long, four strings, a long, four strings. Swapping any two reads of different
         // widths, such as the int and the long, would shift every later field.
         case 2: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String parentId = data.readString();
            String mode = data.readString();
            int hash = data.readInt();
            int fileId = data.readInt();
            long size = data.readLong();
            String key = data.readString();
            String label = data.readString();
            String owner = data.readString();
            String id = data.readString();
            long state = data.readLong();
            String hash2 = data.readString();
            String v = data.readString();
            String v2 = data.readString();
            String v3 = data.readString();
            ParcelGuard.verify(data);
            long result = this.insertDownloadTask(parentId, mode, hash, fileId, size, key, label, owner, id, state, hash2, v, v2, v3);
            reply.writeNoException();
            // The long result follows the header and is consumed by readLong in
            // Proxy2.insertDownloadTask.
            reply.writeLong(result);
            return true;
         }
         // Code 3, findFile. It reads a string, a long and an int, and returns a KGFile behind a
         // presence marker.
         case 3: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String url = data.readString();
            long hash = data.readLong();
            int size = data.readInt();
            ParcelGuard.verify(data);
            KGFile result = this.findFile(url, hash, size);
            reply.writeNoException();
            // A null result becomes a single 0. A non-null result becomes 1 followed by the
            // object's own fields, which the proxy rebuilds with KGFile.CREATOR.
            if (result != null) {
               reply.writeInt(1);
               // The return-value flag is used for objects sent back as results. The proxy writes
               // its arguments with 0.
               result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         // Code 4, getFilesByKey. It reads a string and a long and returns a list of files.
         case 4: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            long arg = data.readLong();
            ParcelGuard.verify(data);
            List<KGFile> result = this.getFilesByKey(key, arg);
            reply.writeNoException();
            // writeTypedList writes the count, then each element behind its own marker. A null
            // list becomes -1, which createTypedArrayList on the proxy turns back into null, not
            // an empty list.
            reply.writeTypedList(result);
            return true;
         }
         // Code 5, getDownloadInfosByState. It reads one int and returns a typed list encoded the
         // same way as in code 4.
         case 5: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int state = data.readInt();
            ParcelGuard.verify(data);
            List<KGFileDownloadInfo> result = this.getDownloadInfosByState(state);
            reply.writeNoException();
            reply.writeTypedList(result);
            return true;
         }
         // Code 6, getDownloadInfos. It reads one optional holder and returns a typed list.
         case 6: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            FileHolder holder = null;
            // The proxy's presence marker: 0 means the caller passed null, so the holder stays
            // null and none of its fields are read. 1 means FileHolder.CREATOR must consume
            // exactly the fields its writeToParcel produced.
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            List<KGFileDownloadInfo> result = this.getDownloadInfos(holder);
            reply.writeNoException();
            reply.writeTypedList(result);
            return true;
         }
         // Code 7, getDownloadInfo. It reads a string key and returns a single optional
         // KGFileDownloadInfo.
         case 7: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            ParcelGuard.verify(data);
            KGFileDownloadInfo result = this.getDownloadInfo(key);
            reply.writeNoException();
            if (result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         // Code 8, getFileByUrl. It reads a string and returns an optional KGFile, the same reply
         // shape as codes 3, 62 and 69.
         case 8: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            ParcelGuard.verify(data);
            KGFile result = this.getFileByUrl(key);
            reply.writeNoException();
            if (result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         // Code 9, createDownloadJob. It reads an optional file, an optional holder, a boolean and
         // an int. The reply carries both the job and the file, because the file is an in-out
         // argument.
         case 9: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            KGFile file = null;
            if (data.readInt() != 0) {
               file = KGFile.CREATOR.createFromParcel(data);
            }

            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            // Booleans cross as ints, so any nonzero value reads as true; for example, a 2 written
            // by another client still yields true.
            boolean flag = data.readInt() != 0;
            int id = data.readInt();
            ParcelGuard.verify(data);
            KGDownloadJob result = this.createDownloadJob(file, holder, flag, id);
            reply.writeNoException();
            // The reply order is fixed: the job marker and job first, then the file marker and
            // file, matching the two reads in Proxy2.createDownloadJob.
            if (result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }

            // The file goes back after the call so that the implementation's changes reach the
            // caller. Its marker is 1 exactly when the proxy sent a non-null file, so the proxy
            // only calls readFromParcel on a caller object that exists.
            if (file != null) {
               reply.writeInt(1);
               file.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         // Code 10, updateFiles. It reads a typed array of files, an optional holder and a
         // boolean, and returns an int plus the refreshed array.
         case 10: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            // createTypedArray returns null when the proxy wrote -1 for a null array. Otherwise
            // each element came behind its own marker, so individual entries may be null.
            KGFile[] files = data.createTypedArray(KGFile.CREATOR);
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            // Equivalent to the data.readInt() != 0 form used in other cases: false unless the
            // proxy wrote a nonzero int.
            boolean flag = false;
            if (data.readInt() != 0) {
               flag = true;
            }

            ParcelGuard.verify(data);
            int result = this.updateFiles(files, holder, flag);
            reply.writeNoException();
            reply.writeInt(result);
            // The array object read above is the one written back, so its length always equals
            // what the proxy sent. That keeps the length check in the proxy's readTypedArray
            // satisfied; the implementation can only change or replace elements.
            reply.writeTypedArray(files, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }
         // Code 11, updateFilesIds. The request is read exactly as in code 10, but the result is a
         // long array instead of an int.
         case 11: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            KGFile[] files = data.createTypedArray(KGFile.CREATOR);
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            boolean flag = false;
            if (data.readInt() != 0) {
               flag = true;
            }

            ParcelGuard.verify(data);
            long[] result = this.updateFilesIds(files, holder, flag);
            reply.writeNoException();
            // The id array goes before the refreshed files, in the order Proxy2.updateFilesIds
            // reads them. A null id array is sent as -1.
            reply.writeLongArray(result);
            reply.writeTypedArray(files, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }
         // Code 12, createDownloadJobFlagged. The request is read as in code 9, except that a
         // second boolean replaces the trailing int.
         case 12: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            KGFile file = null;
            if (data.readInt() != 0) {
               file = KGFile.CREATOR.createFromParcel(data);
            }

            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            // The two booleans follow the holder in the order hash, then flag, as Proxy2 writes
            // them.
            boolean flag = data.readInt() != 0;
            boolean flag2 = data.readInt() != 0;
            ParcelGuard.verify(data);
            KGDownloadJob result = this.createDownloadJobFlagged(file, holder, flag, flag2);
            reply.writeNoException();
            if (result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }

            // As in code 9, the file is written back only when the proxy sent one, and it comes
            // after the job.
            if (file != null) {
               reply.writeInt(1);
               file.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         // Code 13, isDownloading. It reads one long and answers with a boolean.
         case 13: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            ParcelGuard.verify(data);
            boolean result = this.isDownloading(id);
            reply.writeNoException();
            // true becomes 1 and false becomes 0. The proxy's readInt() != 0 restores the boolean.
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 14, isTaskMatched. It reads a long then an int, so the proxy must write them in
         // that width order.
         case 14: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            int arg = data.readInt();
            ParcelGuard.verify(data);
            boolean result = this.isTaskMatched(id, arg);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 15, isPaused. It has the same shape as code 13: one long in, one boolean-as-int
         // out.
         case 15: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            ParcelGuard.verify(data);
            boolean result = this.isPaused(id);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 16, checkHolderKey. It reads a string before the holder marker, so a null string
         // and a null holder are encoded independently.
         case 16: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            boolean result = this.checkHolderKey(key, holder);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 17, isSameFile. It reads two strings, each of which may be null, and answers with
         // a boolean.
         case 17: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String v = data.readString();
            String v1 = data.readString();
            ParcelGuard.verify(data);
            boolean result = this.isSameFile(v, v1);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 18, checkFileHolder. It reads a string, an optional holder and a boolean, in that
         // order.
         case 18: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String value = data.readString();
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            boolean arg = false;
            if (data.readInt() != 0) {
               arg = true;
            }

            ParcelGuard.verify(data);
            boolean result = this.checkFileHolder(value, holder, arg);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 19, removeHolder. It reads one optional holder and replies with only the exception
         // header.
         case 19: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            this.removeHolder(holder);
            reply.writeNoException();
            return true;
         }
         // Code 20, startFile. It reads one string, and the reply carries no result.
         case 20: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String value = data.readString();
            ParcelGuard.verify(data);
            this.startFile(value);
            reply.writeNoException();
            return true;
         }
         // Code 21, getDownloadingInfo. It reads a long and returns a KGDownloadingInfo behind a
         // presence marker.
         case 21: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long value = data.readLong();
            ParcelGuard.verify(data);
            KGDownloadingInfo result = this.getDownloadingInfo(value);
            reply.writeNoException();
            if (result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         // Code 22, getDownloadingInfosByHolder. It reads an optional holder and returns a typed
         // list.
         case 22: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            List<KGDownloadingInfo> result = this.getDownloadingInfosByHolder(holder);
            reply.writeNoException();
            reply.writeTypedList(result);
            return true;
         }
         // Code 23, getDownloadingInfos. It reads no arguments, but ParcelGuard.verify still runs
         // before the call.
         case 23: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            ParcelGuard.verify(data);
            List<KGDownloadingInfo> result = this.getDownloadingInfos();
            reply.writeNoException();
            reply.writeTypedList(result);
            return true;
         }
         // Code 24, isDone. It reads one long and returns a boolean.
         case 24: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            ParcelGuard.verify(data);
            boolean result = this.isDone(id);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 25, isFileDone. It reads two strings and returns a boolean.
         case 25: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String v = data.readString();
            String v1 = data.readString();
            ParcelGuard.verify(data);
            boolean result = this.isFileDone(v, v1);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 26, isHolderReady. It reads one optional holder and returns a boolean.
         case 26: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            boolean result = this.isHolderReady(holder);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 27, checkFlag. It reads a string then a boolean, and returns a boolean.
         case 27: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String flag = data.readString();
            boolean arg = false;
            if (data.readInt() != 0) {
               arg = true;
            }

            ParcelGuard.verify(data);
            boolean result = this.checkFlag(flag, arg);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 28, setPriority. It reads a long and an int, and the reply carries no result.
         case 28: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            int priority = data.readInt();
            ParcelGuard.verify(data);
            this.setPriority(id, priority);
            reply.writeNoException();
            return true;
         }
         // Code 29, clearTasks. It declares no locals, hence no braces, and reads nothing beyond
         // the descriptor.
         case 29:
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            ParcelGuard.verify(data);
            this.clearTasks();
            reply.writeNoException();
            return true;
         // Code 30, deleteFile. It reads one string, and the reply carries no result.
         case 30: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String value = data.readString();
            ParcelGuard.verify(data);
            this.deleteFile(value);
            reply.writeNoException();
            return true;
         }
         // Code 31, setTaskHolder. It reads a long, then an optional holder.
         case 31: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            this.setTaskHolder(id, holder);
            reply.writeNoException();
            return true;
         }
         // Code 32, checkFileHolderName. The optional holder sits between two strings, so its
         // marker must be consumed before the second string is read.
         case 32: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String flag = data.readString();
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            String arg = data.readString();
            ParcelGuard.verify(data);
            boolean result = this.checkFileHolderName(flag, holder, arg);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 33, checkIdsHolder. createLongArray returns null for a -1 length, and the optional
         // holder follows the array.
         case 33: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long[] ids = data.createLongArray();
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            boolean result = this.checkIdsHolder(ids, holder);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 34, checkHolderTask. It reads a long, an optional holder and a boolean.
         case 34: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            boolean arg = false;
            if (data.readInt() != 0) {
               arg = true;
            }

            ParcelGuard.verify(data);
            boolean result = this.checkHolderTask(id, holder, arg);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 35, checkHolderState. Here the holder comes before the int, unlike the id-first
         // layout of codes 31 and 34.
         case 35: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            int state = data.readInt();
            ParcelGuard.verify(data);
            boolean result = this.checkHolderState(holder, state);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 36, checkState. It reads two ints and returns a boolean.
         case 36: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int key = data.readInt();
            int value = data.readInt();
            ParcelGuard.verify(data);
            boolean result = this.checkState(key, value);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 37, addFileUrls. It reads an optional holder, then a string array that may be
         // null, and returns an int.
         case 37: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            String[] urls = data.createStringArray();
            ParcelGuard.verify(data);
            int result = this.addFileUrls(holder, urls);
            reply.writeNoException();
            reply.writeInt(result);
            return true;
         }
         // Code 38, checkFileSource. It reads a string, an int and a string, and returns a
         // boolean.
         case 38: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            int value = data.readInt();
            String source = data.readString();
            ParcelGuard.verify(data);
            boolean result = this.checkFileSource(key, value, source);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 39, checkTask. It reads five values: a long, an int, a boolean as an int, and two
         // strings.
         case 39: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            int value = data.readInt();
            boolean arg = data.readInt() != 0;
            String key = data.readString();
            String value2 = data.readString();
            ParcelGuard.verify(data);
            boolean result = this.checkTask(id, value, arg, key, value2);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 40, setTaskStates. It reads a long array, an int, a boolean and a string, and
         // returns an int.
         case 40: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long[] ids = data.createLongArray();
            int key = data.readInt();
            boolean state = false;
            if (data.readInt() != 0) {
               state = true;
            }

            String keyname = data.readString();
            ParcelGuard.verify(data);
            int result = this.setTaskStates(ids, key, state, keyname);
            reply.writeNoException();
            reply.writeInt(result);
            return true;
         }
         // Code 41, pauseFile. It reads one string, and the reply carries no result.
         case 41: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String value = data.readString();
            ParcelGuard.verify(data);
            this.pauseFile(value);
            reply.writeNoException();
            return true;
         }
         // Code 42, setIntValue. It reads a string then an int, and the reply carries no result.
         case 42: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            int value = data.readInt();
            ParcelGuard.verify(data);
            this.setIntValue(key, value);
            reply.writeNoException();
            return true;
         }
         // Code 43, registerCallback. It reads an int, a listener binder and a boolean, and
         // returns a boolean.
         case 43: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int key = data.readInt();
            // readStrongBinder yields the binder the proxy wrote, and
            // DownloadListenerStub.asInterface turns it into a DownloadListener2 for the
            // implementation.
            DownloadListener2 listener = DownloadListener2.DownloadListenerStub.asInterface(data.readStrongBinder());
            boolean timeout = false;
            if (data.readInt() != 0) {
               timeout = true;
            }

            ParcelGuard.verify(data);
            boolean result = this.registerCallback(key, listener, timeout);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 44, addCallback. It reads an int and a listener binder, and replies with only the
         // header.
         case 44: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int hash = data.readInt();
            DownloadListener2 listener = DownloadListener2.DownloadListenerStub.asInterface(data.readStrongBinder());
            ParcelGuard.verify(data);
            this.addCallback(hash, listener);
            reply.writeNoException();
            return true;
         }
         // Code 45, stopTask. It reads one int, and the reply carries no result.
         case 45: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int hash = data.readInt();
            ParcelGuard.verify(data);
            this.stopTask(hash);
            reply.writeNoException();
            return true;
         }
         // Code 46, addListener. It reads only the listener's binder and wraps it through
         // FileEventListenerStub.asInterface.
         case 46: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            FileEventListener listener = FileEventListener.FileEventListenerStub.asInterface(data.readStrongBinder());
            ParcelGuard.verify(data);
            this.addListener(listener);
            reply.writeNoException();
            return true;
         }
         // Code 47, removeListener. It decodes the listener exactly as code 46 does.
         case 47: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            FileEventListener listener = FileEventListener.FileEventListenerStub.asInterface(data.readStrongBinder());
            ParcelGuard.verify(data);
            this.removeListener(listener);
            reply.writeNoException();
            return true;
         }
         // Code 48, addTaskListener. It wraps the binder with FileInteractiveEventListener.Stub,
         // not a nested listener stub.
         case 48: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            FileInteractiveEventListener listener = FileInteractiveEventListener.Stub.asInterface(data.readStrongBinder());
            ParcelGuard.verify(data);
            this.addTaskListener(listener);
            reply.writeNoException();
            return true;
         }
         // Code 49, resumeAll. It has no arguments and no result, the same shape as codes 29, 84
         // and 95.
         case 49:
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            ParcelGuard.verify(data);
            this.resumeAll();
            reply.writeNoException();
            return true;
         // Code 50, getTaskCount. It reads one int and returns one int.
         case 50: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int count = data.readInt();
            ParcelGuard.verify(data);
            int result = this.getTaskCount(count);
            reply.writeNoException();
            reply.writeInt(result);
            return true;
         }
         // Code 51, updateHolder. It reads an int, then an optional holder.
         case 51: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int key = data.readInt();
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            this.updateHolder(key, holder);
            reply.writeNoException();
            return true;
         }
         // Code 52, setLabel. It reads an int and a string.
         case 52: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int key = data.readInt();
            String value = data.readString();
            ParcelGuard.verify(data);
            this.setLabel(key, value);
            reply.writeNoException();
            return true;
         }
         // Code 53, setTag. It has the same layout as code 52, so only the code number tells the
         // two calls apart.
         case 53: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int key = data.readInt();
            String value = data.readString();
            ParcelGuard.verify(data);
            this.setTag(key, value);
            reply.writeNoException();
            return true;
         }
         // Code 54, getStatusText. It reads one int and returns a string that may be null.
         case 54: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int value = data.readInt();
            ParcelGuard.verify(data);
            String result = this.getStatusText(value);
            reply.writeNoException();
            reply.writeString(result);
            return true;
         }
         // Code 55, removeFile. It reads one string, and the reply carries no result.
         case 55: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String value = data.readString();
            ParcelGuard.verify(data);
            this.removeFile(value);
            reply.writeNoException();
            return true;
         }
         // Code 56, getSavePath. It reads no arguments and returns a string.
         case 56: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            ParcelGuard.verify(data);
            String result = this.getSavePath();
            reply.writeNoException();
            reply.writeString(result);
            return true;
         }
         // Code 57, setTaskString. It is an int-and-string layout again, like codes 52 and 53.
         case 57: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int key = data.readInt();
            String value = data.readString();
            ParcelGuard.verify(data);
            this.setTaskString(key, value);
            reply.writeNoException();
            return true;
         }
         // Code 58, setOwnerTag. It reads an int and a string, and the reply carries no result.
         case 58: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int key = data.readInt();
            String tag = data.readString();
            ParcelGuard.verify(data);
            this.setOwnerTag(key, tag);
            reply.writeNoException();
            return true;
         }
         // Code 59, checkFileOwner. It reads two optional parcelables, file first, each behind its
         // own marker.
         case 59: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            KGFile file = null;
            if (data.readInt() != 0) {
               file = KGFile.CREATOR.createFromParcel(data);
            }

            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            boolean result = this.checkFileOwner(file, holder);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 60, isHolderTask. It reads a long then an optional holder, and returns a boolean.
         case 60: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            boolean result = this.isHolderTask(id, holder);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 61, isHolderDone. Its request layout is identical to code 60.
         case 61: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            boolean result = this.isHolderDone(id, holder);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 62, getFileById. It reads a long and returns an optional KGFile.
         case 62: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long taskId = data.readLong();
            ParcelGuard.verify(data);
            KGFile result = this.getFileById(taskId);
            reply.writeNoException();
            if (result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         // Code 63, checkTaskName. It reads a long then a string, and returns a boolean.
         case 63: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            String taskId = data.readString();
            ParcelGuard.verify(data);
            boolean result = this.checkTaskName(id, taskId);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 64, getFilesByIds. It reads a long array and returns a typed list.
         case 64: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long[] ids = data.createLongArray();
            ParcelGuard.verify(data);
            List<KGFile> result = this.getFilesByIds(ids);
            reply.writeNoException();
            reply.writeTypedList(result);
            return true;
         }
         // Code 65, addFile. It reads one optional file, and nothing is written back, unlike code
         // 9.
         case 65: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            KGFile file = null;
            if (data.readInt() != 0) {
               file = KGFile.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            this.addFile(file);
            reply.writeNoException();
            return true;
         }
         // Code 66, getDownloadInfoArray. It reads a long, a string and an optional holder.
         case 66: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            String owner = data.readString();
            FileHolder holder = null;
            if (data.readInt() != 0) {
               holder = FileHolder.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            KGFileDownloadInfo[] result = this.getDownloadInfoArray(id, owner, holder);
            reply.writeNoException();
            // An array result goes back with the return-value flag and per-element markers. A null
            // array is sent as -1, and the proxy's createTypedArray turns that back into null.
            reply.writeTypedArray(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }
         // Code 67, isFileValid. It reads one optional file and returns a boolean.
         case 67: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            KGFile file = null;
            if (data.readInt() != 0) {
               file = KGFile.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            boolean result = this.isFileValid(file);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 68, getFilesById. It reads a long array and returns a typed array, not a list.
         case 68: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long[] ids = data.createLongArray();
            ParcelGuard.verify(data);
            KGFile[] result = this.getFilesById(ids);
            reply.writeNoException();
            reply.writeTypedArray(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }
         // Code 69, getFileByPath. It reads one string and returns an optional KGFile.
         case 69: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String value = data.readString();
            ParcelGuard.verify(data);
            KGFile result = this.getFileByPath(value);
            reply.writeNoException();
            if (result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         // Code 70, getStatusMap. It reads no arguments and returns an untyped map.
         case 70: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            ParcelGuard.verify(data);
            Map result = this.getStatusMap();
            reply.writeNoException();
            // writeMap writes each key and value with writeValue, so every entry must be a type
            // Parcel can write. A null map is sent as -1 and read back as null.
            reply.writeMap(result);
            return true;
         }
         // Code 71, getDownloadingInfosByType. It reads one int and returns a typed list.
         case 71: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            int jobId = data.readInt();
            ParcelGuard.verify(data);
            List<KGDownloadingInfo> result = this.getDownloadingInfosByType(jobId);
            reply.writeNoException();
            reply.writeTypedList(result);
            return true;
         }
         // Code 72, getDownloadingInfosByName. It reads one string and returns a typed list.
         case 72: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String url = data.readString();
            ParcelGuard.verify(data);
            List<KGDownloadingInfo> result = this.getDownloadingInfosByName(url);
            reply.writeNoException();
            reply.writeTypedList(result);
            return true;
         }
         // Code 73, getHoldersByTask. It reads one long and returns a list of holders.
         case 73: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long jobId = data.readLong();
            ParcelGuard.verify(data);
            List<FileHolder> result = this.getHoldersByTask(jobId);
            reply.writeNoException();
            reply.writeTypedList(result);
            return true;
         }
         // Code 74, getFilePath. It reads one long and returns a string.
         case 74: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            ParcelGuard.verify(data);
            String result = this.getFilePath(id);
            reply.writeNoException();
            reply.writeString(result);
            return true;
         }
         // Code 75, resolveFileUrl. It reads string, long, string, string, which differs from code
         // 86, where the long comes third.
         case 75: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String v = data.readString();
            long v1 = data.readLong();
            String v2 = data.readString();
            String v3 = data.readString();
            ParcelGuard.verify(data);
            String result = this.resolveFileUrl(v, v1, v2, v3);
            reply.writeNoException();
            reply.writeString(result);
            return true;
         }
         // Code 76, reportFile. It reads one string, and the reply carries no result.
         case 76: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String path = data.readString();
            ParcelGuard.verify(data);
            this.reportFile(path);
            reply.writeNoException();
            return true;
         }
         // Code 77, reportTracker. It reads one optional ResourceTrackerInfo, and the reply
         // carries no result.
         case 77: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            ResourceTrackerInfo report = null;
            if (data.readInt() != 0) {
               report = ResourceTrackerInfo.CREATOR.createFromParcel(data);
            }

            ParcelGuard.verify(data);
            this.reportTracker(report);
            reply.writeNoException();
            return true;
         }
         // Code 78, getTrackerResult. It reads one string and returns an optional TrackerResult.
         case 78: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String value = data.readString();
            ParcelGuard.verify(data);
            TrackerResult result = this.getTrackerResult(value);
            reply.writeNoException();
            if (result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         // Code 79, getFileStatus. It reads one string and returns one int.
         case 79: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String value = data.readString();
            ParcelGuard.verify(data);
            int result = this.getFileStatus(value);
            reply.writeNoException();
            reply.writeInt(result);
            return true;
         }
         // Code 80, queryIds. It reads a string and a requested length, then hands the
         // implementation a fresh array to fill.
         case 80: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            int length = data.readInt();
            // out parameter: only its length travels in, a negative length means null
            long[] ids = null;
            // The cap rejects a length above 1,000,000 before allocating. A request for 1,000,001
            // throws BadParcelableException here, while a request for 4 allocates a zero-filled
            // long[4].
            if (length > 1000000) {
               throw new BadParcelableException("Array too long: " + length);
            }
            // A negative length, which the proxy sends as -1 for a null caller array, leaves ids
            // null for the implementation.
            if (length >= 0) {
               ids = new long[length];
            }

            ParcelGuard.verify(data);
            int result = this.queryIds(key, ids);
            reply.writeNoException();
            reply.writeInt(result);
            // The whole array goes back even if the implementation filled only part of it. Its
            // length equals the requested one, which readLongArray in Proxy2.queryIds requires.
            reply.writeLongArray(ids);
            return true;
         }
         // Code 81, setFlags. It reads a string, a boolean, then two ints.
         case 81: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            boolean type = false;
            if (data.readInt() != 0) {
               type = true;
            }

            int value = data.readInt();
            int groupId = data.readInt();
            ParcelGuard.verify(data);
            this.setFlags(key, type, value, groupId);
            reply.writeNoException();
            return true;
         }
         // Code 82, getConfig. It reads one string and returns a string.
         case 82: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            ParcelGuard.verify(data);
            String result = this.getConfig(key);
            reply.writeNoException();
            reply.writeString(result);
            return true;
         }
         // Code 83, isNetworkReady. It reads no arguments and returns a boolean.
         case 83: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            ParcelGuard.verify(data);
            boolean result = this.isNetworkReady();
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 84, resetAll. It has no arguments and no result.
         case 84:
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            ParcelGuard.verify(data);
            this.resetAll();
            reply.writeNoException();
            return true;
         // Code 85, hasPendingTasks. It reads no arguments and returns a boolean.
         case 85: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            ParcelGuard.verify(data);
            boolean result = this.hasPendingTasks();
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }
         // Code 86, resolveFilePath. It reads string, string, long, string, and returns a string.
         case 86: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String v = data.readString();
            String v1 = data.readString();
            long v2 = data.readLong();
            String v3 = data.readString();
            ParcelGuard.verify(data);
            String result = this.resolveFilePath(v, v1, v2, v3);
            reply.writeNoException();
            reply.writeString(result);
            return true;
         }
         // Code 87, cancelTask. It reads one long, and the reply carries no result.
         case 87: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            long id = data.readLong();
            ParcelGuard.verify(data);
            this.cancelTask(id);
            reply.writeNoException();
            return true;
         }
         // Code 88, setFileSize. It reads a string then a long.
         case 88: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String value = data.readString();
            long id = data.readLong();
            ParcelGuard.verify(data);
            this.setFileSize(value, id);
            reply.writeNoException();
            return true;
         }
         // Code 89, setModified. It has the same string-then-long layout as code 88.
         case 89: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            long state = data.readLong();
            ParcelGuard.verify(data);
            this.setModified(key, state);
            reply.writeNoException();
            return true;
         }
         // Code 90, getIdsByName. It reads two strings and returns a long array that may be null.
         case 90: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String url = data.readString();
            String path = data.readString();
            ParcelGuard.verify(data);
            long[] result = this.getIdsByName(url, path);
            reply.writeNoException();
            reply.writeLongArray(result);
            return true;
         }
         // Code 91, getRealPath. It reads two strings and returns a string.
         case 91: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            String keyName = data.readString();
            ParcelGuard.verify(data);
            String result = this.getRealPath(key, keyName);
            reply.writeNoException();
            reply.writeString(result);
            return true;
         }
         // Code 92, resolveFileName. It reads three strings and returns a string.
         case 92: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String v = data.readString();
            String v1 = data.readString();
            String v2 = data.readString();
            ParcelGuard.verify(data);
            String result = this.resolveFileName(v, v1, v2);
            reply.writeNoException();
            reply.writeString(result);
            return true;
         }
         // Code 93, saveBytes. It reads a string and a byte array, and returns an int without
         // sending the bytes back.
         case 93: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            byte[] bytes = data.createByteArray();
            ParcelGuard.verify(data);
            int result = this.saveBytes(key, bytes);
            reply.writeNoException();
            reply.writeInt(result);
            return true;
         }
         // Code 94, fetchBytes. It reads a string and a byte array, and returns an int plus the
         // array.
         case 94: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            byte[] bytes = data.createByteArray();
            ParcelGuard.verify(data);
            int result = this.fetchBytes(key, bytes);
            reply.writeNoException();
            reply.writeInt(result);
            // Unlike code 93, the buffer is written back after the int, so the caller's array
            // receives what the implementation wrote into this copy. Its length is unchanged, as
            // the proxy's readByteArray requires.
            reply.writeByteArray(bytes);
            return true;
         }
         // Code 95, flushTasks. It has no arguments and no result.
         case 95:
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            ParcelGuard.verify(data);
            this.flushTasks();
            reply.writeNoException();
            return true;
         // Code 96, removeFromQueue. It reads one string, and the reply carries no result.
         case 96: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String path = data.readString();
            ParcelGuard.verify(data);
            this.removeFromQueue(path);
            reply.writeNoException();
            return true;
         }
         // Code 97, cancelFile. It reads one string, and the reply carries no result.
         case 97: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String value = data.readString();
            ParcelGuard.verify(data);
            this.cancelFile(value);
            reply.writeNoException();
            return true;
         }
         // Code 98, setFileValue. It reads two strings then an int.
         case 98: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            String diskThread = data.readString();
            int isInter = data.readInt();
            ParcelGuard.verify(data);
            this.setFileValue(key, diskThread, isInter);
            reply.writeNoException();
            return true;
         }
         // Code 99, retryFile. It reads one string, and the reply carries no result.
         case 99: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String value = data.readString();
            ParcelGuard.verify(data);
            this.retryFile(value);
            reply.writeNoException();
            return true;
         }
         // Code 100, renameFile. It reads two strings, and the reply carries no result.
         case 100: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            String key = data.readString();
            String value = data.readString();
            ParcelGuard.verify(data);
            this.renameFile(key, value);
            reply.writeNoException();
            return true;
         }
         // Code 101, getQueueSize. It is the highest numbered call; it reads no arguments and
         // returns an int.
         case 101: {
            data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            ParcelGuard.verify(data);
            int result = this.getQueueSize();
            reply.writeNoException();
            reply.writeInt(result);
            return true;
         }
         // This value is IBinder.INTERFACE_TRANSACTION, the platform's descriptor query. It
         // answers with the descriptor alone, with no token check, no ParcelGuard.verify and no
         // exception header.
         case 1598968902:
            reply.writeString("com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
            return true;
         // Codes not in the table are left to Binder's own handling, and the reply still passes
         // through checkReply in onTransact.
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      /**
       * Client-side implementation for a binder in another process. It holds no state besides the
       * remote binder. Each method obtains two parcels, writes the descriptor and arguments, opens
       * a ParcelGuard token, transacts, reads the header and result, then ends the token and
       * recycles both parcels in finally.
       */
      private static class Proxy2 implements FileManagerService {
         /**
          * The binder of the remote Stub; every call is sent through it, and asBinder returns it.
          */
         private IBinder remote;

         Proxy2(IBinder remote) {
            this.remote = remote;
         }

         /**
          * Returns the remote binder, not this proxy, so a caller that passes the interface on
          * sends the original service binder.
          */
         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         /**
          * Sends code 1. Its steps are the template for every method below: the argument writes
          * between the descriptor and ParcelGuard.begin, and the result reads after readException,
          * are the only parts that change.
          */
         @Override
         public void updateTaskInfo(long taskId, int state, String info) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            // If anything before ParcelGuard.begin throws, for example an argument's
            // writeToParcel, ParcelGuard.end receives -1 here.
            int token = -1;

            try {
               // The descriptor goes first, because every stub case calls enforceInterface before
               // reading any argument.
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(taskId);
               _data.writeInt(state);
               _data.writeString(info);
               // begin is called only after the last argument is written, so the token covers the
               // complete request.
               token = ParcelGuard.begin(_data);
               // Flags 0 make this a two-way call: the thread waits for the service to write its
               // reply.
               OaidMonitor.binderTransact(this.remote, 1, _data, _reply, 0);
               // readException consumes the header the stub wrote and rethrows an exception the
               // service reported; no result is read in that case.
               _reply.readException();
            } finally {
               // ParcelGuard.end runs before the parcels are recycled and also runs when the
               // transaction throws, pairing with every begin.
               ParcelGuard.end(_reply, token);
               // Both parcels go back to the pool, so every result must already be read out before
               // this point.
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 2 with the fourteen values in parameter order, then reads the long result.
          */
         @Override
         public long insertDownloadTask(String parentId, String mode, int hash, int fileId, long size, String key, String label, String owner, String id, long state, String hash2, String v, String v2, String v3) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            long result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(parentId);
               _data.writeString(mode);
               _data.writeInt(hash);
               _data.writeInt(fileId);
               _data.writeLong(size);
               _data.writeString(key);
               _data.writeString(label);
               _data.writeString(owner);
               _data.writeString(id);
               _data.writeLong(state);
               _data.writeString(hash2);
               _data.writeString(v);
               _data.writeString(v2);
               _data.writeString(v3);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 2, _data, _reply, 0);
               _reply.readException();
               // The result is read inside try because the reply parcel is recycled in finally;
               // reading afterwards would touch a returned parcel.
               result = _reply.readLong();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 3 and rebuilds the optional KGFile from its presence marker.
          */
         @Override
         public KGFile findFile(String url, long hash, int size) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            KGFile result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(url);
               _data.writeLong(hash);
               _data.writeInt(size);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 3, _data, _reply, 0);
               _reply.readException();
               // A 0 marker yields null without reading anything more; 1 hands the rest of the
               // reply to KGFile.CREATOR.
               result = _reply.readInt() != 0 ? KGFile.CREATOR.createFromParcel(_reply) : null;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 4 and reads the list with createTypedArrayList, which returns null when the
          * service sent a null list.
          */
         @Override
         public List<KGFile> getFilesByKey(String key, long arg) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            List<KGFile> result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               _data.writeLong(arg);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 4, _data, _reply, 0);
               _reply.readException();
               result = _reply.createTypedArrayList(KGFile.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 5 with one int, and returns a list that may be null.
          */
         @Override
         public List<KGFileDownloadInfo> getDownloadInfosByState(int state) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            List<KGFileDownloadInfo> result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(state);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 5, _data, _reply, 0);
               _reply.readException();
               result = _reply.createTypedArrayList(KGFileDownloadInfo.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 6. A null holder is sent as a lone 0, and a non-null one as 1 followed by
          * its fields.
          */
         @Override
         public List<KGFileDownloadInfo> getDownloadInfos(FileHolder key) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            List<KGFileDownloadInfo> result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               if (key != null) {
                  _data.writeInt(1);
                  // Flag 0 marks a plain argument, as opposed to the return-value flag the stub
                  // uses for results.
                  key.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 6, _data, _reply, 0);
               _reply.readException();
               result = _reply.createTypedArrayList(KGFileDownloadInfo.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 7 and decodes an optional KGFileDownloadInfo.
          */
         @Override
         public KGFileDownloadInfo getDownloadInfo(String key) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            KGFileDownloadInfo result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 7, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0 ? KGFileDownloadInfo.CREATOR.createFromParcel(_reply) : null;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 8 and decodes an optional KGFile.
          */
         @Override
         public KGFile getFileByUrl(String key) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            KGFile result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 8, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0 ? KGFile.CREATOR.createFromParcel(_reply) : null;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 9. It reads the job, then refills the caller's file in place from the copy
          * the service returns.
          */
         @Override
         public KGDownloadJob createDownloadJob(KGFile key, FileHolder owner, boolean hash, int id) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            KGDownloadJob result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               if (key != null) {
                  _data.writeInt(1);
                  key.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               if (owner != null) {
                  _data.writeInt(1);
                  owner.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeInt(hash ? 1 : 0);
               _data.writeInt(id);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 9, _data, _reply, 0);
               _reply.readException();
               // The job is read before the file marker, matching the stub's write order.
               if (_reply.readInt() != 0) {
                  result = KGDownloadJob.CREATOR.createFromParcel(_reply);
               } else {
                  result = null;
               }

               // The marker is 1 only when the request carried a non-null key, so readFromParcel
               // here always has a caller object to fill.
               if (_reply.readInt() != 0) {
                  key.readFromParcel(_reply);
               }
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 10 and returns the int result. It then replaces the caller's array entries
          * with the service's versions.
          */
         @Override
         public int updateFiles(KGFile[] key, FileHolder owner, boolean hash) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            int result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               // The whole array, including null entries, is written with per-element markers; a
               // null array becomes -1.
               _data.writeTypedArray(key, 0);
               if (owner != null) {
                  _data.writeInt(1);
                  owner.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeInt(hash ? 1 : 0);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 10, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt();
               // readTypedArray requires the caller's array to have the length being sent back,
               // which holds because the stub returns the same array it read. Each slot is
               // replaced with a fresh object, or null, so references to the old elements are not
               // updated.
               _reply.readTypedArray(key, KGFile.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 11. It reads the id array before refreshing the caller's file array.
          */
         @Override
         public long[] updateFilesIds(KGFile[] key, FileHolder owner, boolean hash) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            long[] result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeTypedArray(key, 0);
               if (owner != null) {
                  _data.writeInt(1);
                  owner.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeInt(hash ? 1 : 0);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 11, _data, _reply, 0);
               _reply.readException();
               // A -1 length from the service yields a null id array.
               result = _reply.createLongArray();
               _reply.readTypedArray(key, KGFile.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 12 with the same in-out handling of key as createDownloadJob.
          */
         @Override
         public KGDownloadJob createDownloadJobFlagged(KGFile key, FileHolder owner, boolean hash, boolean flag) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            KGDownloadJob result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               if (key != null) {
                  _data.writeInt(1);
                  key.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               if (owner != null) {
                  _data.writeInt(1);
                  owner.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeInt(hash ? 1 : 0);
               // flag is written after hash, the order in which case 12 reads the two booleans.
               _data.writeInt(flag ? 1 : 0);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 12, _data, _reply, 0);
               _reply.readException();
               if (_reply.readInt() != 0) {
                  result = KGDownloadJob.CREATOR.createFromParcel(_reply);
               } else {
                  result = null;
               }

               if (_reply.readInt() != 0) {
                  key.readFromParcel(_reply);
               }
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 13; a nonzero reply int means true.
          */
         @Override
         public boolean isDownloading(long id) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 13, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 14, writing the long before the int.
          */
         @Override
         public boolean isTaskMatched(long id, int arg) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               _data.writeInt(arg);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 14, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 15 and reads a boolean.
          */
         @Override
         public boolean isPaused(long id) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 15, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 16: the string first, then the marked holder.
          */
         @Override
         public boolean checkHolderKey(String key, FileHolder owner) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               if (owner != null) {
                  _data.writeInt(1);
                  owner.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 16, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 17 with two strings, each of which may be null.
          */
         @Override
         public boolean isSameFile(String v, String v1) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(v);
               _data.writeString(v1);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 17, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 18: a string, the marked holder, then the boolean as 1 or 0.
          */
         @Override
         public boolean checkFileHolder(String value, FileHolder flag, boolean arg) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(value);
               if (flag != null) {
                  _data.writeInt(1);
                  flag.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeInt(arg ? 1 : 0);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 18, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 19 with one optional holder, and reads no result.
          */
         @Override
         public void removeHolder(FileHolder flag) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               if (flag != null) {
                  _data.writeInt(1);
                  flag.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 19, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 20 with one string, and reads no result.
          */
         @Override
         public void startFile(String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 20, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 21 and decodes an optional KGDownloadingInfo.
          */
         @Override
         public KGDownloadingInfo getDownloadingInfo(long value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            KGDownloadingInfo result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 21, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0 ? KGDownloadingInfo.CREATOR.createFromParcel(_reply) : null;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 22 and returns a list that may be null.
          */
         @Override
         public List<KGDownloadingInfo> getDownloadingInfosByHolder(FileHolder flag) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            List<KGDownloadingInfo> result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               if (flag != null) {
                  _data.writeInt(1);
                  flag.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 22, _data, _reply, 0);
               _reply.readException();
               result = _reply.createTypedArrayList(KGDownloadingInfo.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 23 with only the descriptor, and returns a list.
          */
         @Override
         public List<KGDownloadingInfo> getDownloadingInfos() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            List<KGDownloadingInfo> result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 23, _data, _reply, 0);
               _reply.readException();
               result = _reply.createTypedArrayList(KGDownloadingInfo.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 24 and reads a boolean.
          */
         @Override
         public boolean isDone(long id) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 24, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 25 with two strings and reads a boolean.
          */
         @Override
         public boolean isFileDone(String v, String v1) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(v);
               _data.writeString(v1);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 25, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 26 with one optional holder and reads a boolean.
          */
         @Override
         public boolean isHolderReady(FileHolder args) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               if (args != null) {
                  _data.writeInt(1);
                  args.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 26, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 27: a string then a boolean as an int.
          */
         @Override
         public boolean checkFlag(String flag, boolean arg) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(flag);
               _data.writeInt(arg ? 1 : 0);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 27, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 28: a long then an int, with no result.
          */
         @Override
         public void setPriority(long id, int mapInt) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               _data.writeInt(mapInt);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 28, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 29 with only the descriptor.
          */
         @Override
         public void clearTasks() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 29, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 30 with one string.
          */
         @Override
         public void deleteFile(String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 30, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 31: a long, then the marked holder.
          */
         @Override
         public void setTaskHolder(long id, FileHolder flag) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               if (flag != null) {
                  _data.writeInt(1);
                  flag.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 31, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 32. The holder marker sits between the two strings, and case 32 reads it in
          * that position.
          */
         @Override
         public boolean checkFileHolderName(String flag, FileHolder name, String arg) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(flag);
               if (name != null) {
                  _data.writeInt(1);
                  name.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeString(arg);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 32, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 33: a long array with its length, then the marked holder.
          */
         @Override
         public boolean checkIdsHolder(long[] value, FileHolder flag) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLongArray(value);
               if (flag != null) {
                  _data.writeInt(1);
                  flag.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 33, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 34: a long, the marked holder, then the boolean.
          */
         @Override
         public boolean checkHolderTask(long id, FileHolder flag, boolean arg) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               if (flag != null) {
                  _data.writeInt(1);
                  flag.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeInt(arg ? 1 : 0);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 34, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 35: the marked holder first, then the int.
          */
         @Override
         public boolean checkHolderState(FileHolder state, int fileHolder) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               if (state != null) {
                  _data.writeInt(1);
                  state.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeInt(fileHolder);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 35, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 36 with two ints and reads a boolean.
          */
         @Override
         public boolean checkState(int key, int value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(key);
               _data.writeInt(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 36, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 37. writeStringArray writes -1 for a null array, which the stub's
          * createStringArray turns back into null.
          */
         @Override
         public int addFileUrls(FileHolder holder, String[] url) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            int result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               if (holder != null) {
                  _data.writeInt(1);
                  holder.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeStringArray(url);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 37, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 38: string, int, string.
          */
         @Override
         public boolean checkFileSource(String key, int value, String source) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               _data.writeInt(value);
               _data.writeString(source);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 38, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 39 with five values, including one boolean written as 1 or 0.
          */
         @Override
         public boolean checkTask(long id, int value, boolean arg, String key, String value2) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               _data.writeInt(value);
               _data.writeInt(arg ? 1 : 0);
               _data.writeString(key);
               _data.writeString(value2);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 39, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 40 and reads an int result.
          */
         @Override
         public int setTaskStates(long[] value, int key, boolean state, String keyname) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            int result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLongArray(value);
               _data.writeInt(key);
               _data.writeInt(state ? 1 : 0);
               _data.writeString(keyname);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 40, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 41 with one string.
          */
         @Override
         public void pauseFile(String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 41, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 42: a string then an int.
          */
         @Override
         public void setIntValue(String key, int value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               _data.writeInt(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 42, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 43. A null listener is sent as a null binder, and the boolean follows it.
          */
         @Override
         public boolean registerCallback(int key, DownloadListener2 value, boolean timeout) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(key);
               _data.writeStrongBinder(value != null ? value.asBinder() : null);
               _data.writeInt(timeout ? 1 : 0);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 43, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 44 with an int and the listener's binder.
          */
         @Override
         public void addCallback(int hash, DownloadListener2 event) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(hash);
               _data.writeStrongBinder(event != null ? event.asBinder() : null);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 44, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 45 with one int.
          */
         @Override
         public void stopTask(int hash) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(hash);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 45, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 46 with only the listener's binder.
          */
         @Override
         public void addListener(FileEventListener listener) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 46, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 47, writing the listener exactly as addListener does.
          */
         @Override
         public void removeListener(FileEventListener args) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeStrongBinder(args != null ? args.asBinder() : null);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 47, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 48 with the listener's binder.
          */
         @Override
         public void addTaskListener(FileInteractiveEventListener args) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeStrongBinder(args != null ? args.asBinder() : null);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 48, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 49 with only the descriptor.
          */
         @Override
         public void resumeAll() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 49, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 50 and reads an int result.
          */
         @Override
         public int getTaskCount(int count) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            int result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(count);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 50, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 51: an int then the marked holder.
          */
         @Override
         public void updateHolder(int key, FileHolder value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(key);
               if (value != null) {
                  _data.writeInt(1);
                  value.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 51, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 52: an int then a string.
          */
         @Override
         public void setLabel(int key, String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(key);
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 52, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 53, with the same layout as setLabel under a different code.
          */
         @Override
         public void setTag(int key, String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(key);
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 53, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 54 and reads a string that may be null.
          */
         @Override
         public String getStatusText(int value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            String result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 54, _data, _reply, 0);
               _reply.readException();
               result = _reply.readString();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 55 with one string.
          */
         @Override
         public void removeFile(String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 55, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 56 with only the descriptor and reads a string.
          */
         @Override
         public String getSavePath() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            String result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 56, _data, _reply, 0);
               _reply.readException();
               result = _reply.readString();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 57: an int then a string.
          */
         @Override
         public void setTaskString(int key, String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(key);
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 57, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 58: an int then a string.
          */
         @Override
         public void setOwnerTag(int key, String tag) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(key);
               _data.writeString(tag);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 58, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 59 with two marked parcelables, the file first.
          */
         @Override
         public boolean checkFileOwner(KGFile args, FileHolder owner) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               if (args != null) {
                  _data.writeInt(1);
                  args.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               if (owner != null) {
                  _data.writeInt(1);
                  owner.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 59, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 60: a long then the marked holder.
          */
         @Override
         public boolean isHolderTask(long id, FileHolder args) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               if (args != null) {
                  _data.writeInt(1);
                  args.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 60, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 61 with the same layout as isHolderTask.
          */
         @Override
         public boolean isHolderDone(long id, FileHolder flag) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               if (flag != null) {
                  _data.writeInt(1);
                  flag.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 61, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 62 and decodes an optional KGFile.
          */
         @Override
         public KGFile getFileById(long taskId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            KGFile result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(taskId);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 62, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0 ? KGFile.CREATOR.createFromParcel(_reply) : null;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 63: a long then a string.
          */
         @Override
         public boolean checkTaskName(long id, String taskId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               _data.writeString(taskId);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 63, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 64 with a long array and returns a list.
          */
         @Override
         public List<KGFile> getFilesByIds(long[] taskId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            List<KGFile> result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLongArray(taskId);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 64, _data, _reply, 0);
               _reply.readException();
               result = _reply.createTypedArrayList(KGFile.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 65 with one marked file. Nothing is read back into it.
          */
         @Override
         public void addFile(KGFile file) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               if (file != null) {
                  _data.writeInt(1);
                  file.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 65, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 66: a long, a string, then the marked holder.
          */
         @Override
         public KGFileDownloadInfo[] getDownloadInfoArray(long code, String owner, FileHolder state) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            KGFileDownloadInfo[] result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(code);
               _data.writeString(owner);
               if (state != null) {
                  _data.writeInt(1);
                  state.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 66, _data, _reply, 0);
               _reply.readException();
               // A -1 length yields null; otherwise each element is rebuilt behind its own marker,
               // so entries may be null.
               result = _reply.createTypedArray(KGFileDownloadInfo.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 67 with one marked file and reads a boolean.
          */
         @Override
         public boolean isFileValid(KGFile file) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               if (file != null) {
                  _data.writeInt(1);
                  file.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 67, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 68 and returns a typed array that may be null.
          */
         @Override
         public KGFile[] getFilesById(long[] taskId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            KGFile[] result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLongArray(taskId);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 68, _data, _reply, 0);
               _reply.readException();
               result = _reply.createTypedArray(KGFile.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 69 and decodes an optional KGFile.
          */
         @Override
         public KGFile getFileByPath(String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            KGFile result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 69, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0 ? KGFile.CREATOR.createFromParcel(_reply) : null;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 70 and reads the map with readHashMap.
          */
         @Override
         public Map getStatusMap() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            Map result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 70, _data, _reply, 0);
               _reply.readException();
               // Proxy2's class loader resolves the classes of any parcelable values in the map; a
               // -1 length yields null.
               result = _reply.readHashMap(this.getClass().getClassLoader());
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 71 with an int and returns a list.
          */
         @Override
         public List<KGDownloadingInfo> getDownloadingInfosByType(int jobId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            List<KGDownloadingInfo> result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeInt(jobId);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 71, _data, _reply, 0);
               _reply.readException();
               result = _reply.createTypedArrayList(KGDownloadingInfo.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 72 with a string and returns a list.
          */
         @Override
         public List<KGDownloadingInfo> getDownloadingInfosByName(String url) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            List<KGDownloadingInfo> result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(url);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 72, _data, _reply, 0);
               _reply.readException();
               result = _reply.createTypedArrayList(KGDownloadingInfo.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 73 and rebuilds the list with FileHolder.CREATOR.
          */
         @Override
         public List<FileHolder> getHoldersByTask(long jobId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            List<FileHolder> result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(jobId);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 73, _data, _reply, 0);
               _reply.readException();
               result = _reply.createTypedArrayList(FileHolder.CREATOR);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 74 with a long and reads a string.
          */
         @Override
         public String getFilePath(long id) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            String result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 74, _data, _reply, 0);
               _reply.readException();
               result = _reply.readString();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 75: string, long, string, string.
          */
         @Override
         public String resolveFileUrl(String v, long v1, String v2, String v3) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            String result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(v);
               _data.writeLong(v1);
               _data.writeString(v2);
               _data.writeString(v3);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 75, _data, _reply, 0);
               _reply.readException();
               result = _reply.readString();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 76 with one string.
          */
         @Override
         public void reportFile(String path) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(path);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 76, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 77 with one marked ResourceTrackerInfo.
          */
         @Override
         public void reportTracker(ResourceTrackerInfo report) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               if (report != null) {
                  _data.writeInt(1);
                  report.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 77, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 78 and decodes an optional TrackerResult.
          */
         @Override
         public TrackerResult getTrackerResult(String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            TrackerResult result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 78, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0 ? TrackerResult.CREATOR.createFromParcel(_reply) : null;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 79 with a string and reads an int.
          */
         @Override
         public int getFileStatus(String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            int result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 79, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 80. Only the array's length goes out, and the service's contents are copied
          * back into value.
          */
         @Override
         public int queryIds(String key, long[] value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            int result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               if (value == null) {
                  // -1 tells the stub the caller passed null. A caller array of length 4 would
                  // send 4 and get four longs back.
                  _data.writeInt(-1);
               } else {
                  _data.writeInt(value.length);
               }

               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 80, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt();
               // readLongArray fills the caller's array in place and requires the returned length
               // to equal value.length, which holds because the stub allocated exactly that
               // length.
               _reply.readLongArray(value);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 81: a string, a boolean as an int, then two ints.
          */
         @Override
         public void setFlags(String key, boolean type, int value, int groupId) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               _data.writeInt(type ? 1 : 0);
               _data.writeInt(value);
               _data.writeInt(groupId);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 81, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 82 with a string and reads a string.
          */
         @Override
         public String getConfig(String key) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            String result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 82, _data, _reply, 0);
               _reply.readException();
               result = _reply.readString();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 83 with only the descriptor and reads a boolean.
          */
         @Override
         public boolean isNetworkReady() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 83, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 84 with only the descriptor.
          */
         @Override
         public void resetAll() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 84, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 85 with only the descriptor and reads a boolean.
          */
         @Override
         public boolean hasPendingTasks() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            boolean result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 85, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt() != 0;
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 86: string, string, long, string. The long comes third here, not second as
          * in resolveFileUrl.
          */
         @Override
         public String resolveFilePath(String v, String v1, long v2, String v3) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            String result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(v);
               _data.writeString(v1);
               _data.writeLong(v2);
               _data.writeString(v3);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 86, _data, _reply, 0);
               _reply.readException();
               result = _reply.readString();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 87 with one long.
          */
         @Override
         public void cancelTask(long id) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeLong(id);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 87, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 88: a string then a long.
          */
         @Override
         public void setFileSize(String value, long id) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(value);
               _data.writeLong(id);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 88, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 89: a string then a long.
          */
         @Override
         public void setModified(String key, long state) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               _data.writeLong(state);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 89, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 90 with two strings, and returns a long array that may be null.
          */
         @Override
         public long[] getIdsByName(String url, String path) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            long[] result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(url);
               _data.writeString(path);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 90, _data, _reply, 0);
               _reply.readException();
               result = _reply.createLongArray();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 91 with two strings and reads a string.
          */
         @Override
         public String getRealPath(String key, String keyName) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            String result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               _data.writeString(keyName);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 91, _data, _reply, 0);
               _reply.readException();
               result = _reply.readString();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 92 with three strings and reads a string.
          */
         @Override
         public String resolveFileName(String v, String v1, String v2) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            String result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(v);
               _data.writeString(v1);
               _data.writeString(v2);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 92, _data, _reply, 0);
               _reply.readException();
               result = _reply.readString();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 93. The bytes go out with their length, or -1 for null, and only an int
          * comes back.
          */
         @Override
         public int saveBytes(String key, byte[] bytes) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            int result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               _data.writeByteArray(bytes);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 93, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 94. The int result is read first, then the service's bytes are copied into
          * the caller's array.
          */
         @Override
         public int fetchBytes(String key, byte[] bytes) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            int result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               _data.writeByteArray(bytes);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 94, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt();
               // readByteArray overwrites bytes in place and needs the returned length to match.
               // The stub returns the same array it created from this request, so the lengths
               // agree.
               _reply.readByteArray(bytes);
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }

         /**
          * Sends code 95 with only the descriptor.
          */
         @Override
         public void flushTasks() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 95, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 96 with one string.
          */
         @Override
         public void removeFromQueue(String path) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(path);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 96, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 97 with one string.
          */
         @Override
         public void cancelFile(String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 97, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 98: two strings then an int.
          */
         @Override
         public void setFileValue(String key, String diskThread, int isInter) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               _data.writeString(diskThread);
               _data.writeInt(isInter);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 98, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 99 with one string.
          */
         @Override
         public void retryFile(String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 99, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 100 with two strings.
          */
         @Override
         public void renameFile(String key, String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               _data.writeString(key);
               _data.writeString(value);
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 100, _data, _reply, 0);
               _reply.readException();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

         }

         /**
          * Sends code 101, the highest code the stub handles, and reads an int result.
          */
         @Override
         public int getQueueSize() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int token = -1;

            int result;
            try {
               OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.filemanager.IFileManagerService");
               token = ParcelGuard.begin(_data);
               OaidMonitor.binderTransact(this.remote, 101, _data, _reply, 0);
               _reply.readException();
               result = _reply.readInt();
            } finally {
               ParcelGuard.end(_reply, token);
               OaidMonitor.parcelRecycle(_reply);
               OaidMonitor.parcelRecycle(_data);
            }

            return result;
         }
      }
   }
}
