/*
 * Runs posts of text plus optional images on an RxJava io thread and reports their progress
 * through EventBus. submit or start schedules an UploadTask under a negative string id, and cancel
 * unsubscribes it and flags it so its later steps and events stop. Each task fixes image rotation,
 * announces a local entity, uploads images that lack an uploadUrl, then posts the content and
 * image list to the server, emitting DynamicUploadEvent states along the way. A failed entity
 * carries its task in tag. persistFailed saves such entities per user to an in-memory map and a
 * DiskCache, and loadFailed rebuilds runnable tasks from them.
 */
package com.zaltatro.android.musiccircle.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.parser.DynamicParser;
import com.zaltatro.android.app.common.comment.utils.CommentUtils;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.app.player.comment.protocol.ImageUploadProtocol;
import com.zaltatro.android.app.player.comment.topic.entity.TopicEntity;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.denpant.PendantHelper;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.musiccircle.cache.DynamicCacheEntity;
import com.zaltatro.android.musiccircle.event.DynamicUploadEvent;
import com.zaltatro.android.share.countersign.protocol.PostRequest;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.CommonEnv;
import com.zaltatro.common.network.KGHttpClient;
import com.zaltatro.common.setting.CommonSettingPrefs;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.DiskCache;
import com.zaltatro.common.utils.HashUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.SystemUtils;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommentUploadManager {
    private static volatile CommentUploadManager instance;
    /**
     * Subscriptions and tasks are keyed by the same task id. schedule fills both maps, and only
     * cancel removes entries from them.
     */
    private HashMap<String, Subscription> subscriptions = new HashMap<>();
    private HashMap<String, UploadTask> tasks = new HashMap<>();
    /**
     * Shared by submit, start and loadFailed, so new posts and restored failed items draw from one
     * descending sequence.
     */
    private int taskIdSeed = 0;
    /**
     * The last tag passed to submit. postSuccess falls back to it for tasks with no submitTag,
     * such as those rebuilt by loadFailed.
     */
    private String sourceTag;

    private CommentUploadManager() {
    }

    /**
     * Lazily creates the single manager with double-checked locking; the volatile field makes the
     * instance written inside the lock visible to threads that read it outside.
     */
    public static CommentUploadManager getInstance() {
        if (instance == null) {
            synchronized (CommentUploadManager.class) {
                if (instance == null) {
                    instance = new CommentUploadManager();
                }
            }
        }

        return instance;
    }

    /**
     * Each submitted task keeps its own sourceTag, so its success event carries the tag it was
     * started with. The manager also keeps the latest one for tasks that have none.
     */
    public void submit(String content, TopicEntity topic, List<ImageItem> images, String sourceTag) {
        this.sourceTag = sourceTag;
        final String taskId = nextTaskId();
        UploadTask task = new UploadTask(taskId, content, topic, images);
        task.submitTag = sourceTag;
        schedule(taskId, task);
    }

    private void schedule(String taskId, UploadTask task) {
        // An empty id schedules nothing and leaves the task out of both maps.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }

        // Observable.just emits the task once on an io thread, so execute runs off the caller's
        // thread; the returned subscription is kept so cancel can unsubscribe it.
        Subscription subscription = Observable.just(task).subscribeOn(Schedulers.io()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                run((UploadTask) o);
            }

            public void run(UploadTask task) {
                task.execute();
            }
        });
        if (subscription != null) {
            subscriptions.put(taskId, subscription);
        }

        // The task is recorded so cancel can find it and set its cancelled flag, which the running
        // execute reads at its checkpoints.
        tasks.put(taskId, task);
    }

    /**
     * Stops a task by id: it unsubscribes the task's subscription and sets cancelled. execute
     * checks that flag before each image upload and before posting, and every progress, success
     * and failure event is silenced once it is set. An unknown id does nothing.
     */
    public void cancel(String taskId) {
        if (subscriptions.containsKey(taskId)) {
            Subscription subscription = subscriptions.get(taskId);
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                subscriptions.remove(taskId);
            }
        }

        if (tasks.containsKey(taskId)) {
            UploadTask task = tasks.get(taskId);
            if (task != null) {
                task.cancelled = true;
                tasks.remove(taskId);
            }
        }
    }

    /**
     * Reschedules an existing task (for example one restored from the failed cache) under its own
     * id; a task without one gets a fresh id. A null task is ignored.
     */
    public void start(UploadTask task) {
        if (task == null) {
            return;
        }

        // A task from newTask may have no id yet; it is given the next negative id before
        // scheduling.
        if (TextUtils.isEmpty(task.taskId)) {
            task.taskId = nextTaskId();
        }
        schedule(task.taskId, task);
    }

    // Local task ids count down: "-1", "-2", ...
    public String nextTaskId() {
        --taskIdSeed;
        return "" + taskIdSeed;
    }

    /**
     * Builds an empty task bound to this manager; loadFailed uses it as the Gson instance creator
     * so restored tasks are inner instances of this manager.
     */
    public UploadTask newTask() {
        return new UploadTask(null, null, null, null);
    }

    public void persistFailedAsync(ArrayList<DynamicEntity> failedItems) {
        // The list is copied before moving to the io thread, so later changes to the caller's list
        // do not alter what gets saved; the entities inside are the same objects.
        final ArrayList<DynamicEntity> failed = new ArrayList<>(failedItems);
        Observable.just((Object) null).subscribeOn(Schedulers.io()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                CommentUploadManager.this.persistFailed(failed);
            }
        });
    }

    // Failed posts are cached per user id; with none left the cache entry is removed.
    private void persistFailed(ArrayList<DynamicEntity> failedEntities) {
        // Locks on the class object, the same lock loadFailed takes, so saving and loading never
        // interleave.
        synchronized (CommentUploadManager.class) {
            ArrayList<DynamicEntity> items = new ArrayList<>();
            ArrayList<DynamicCacheEntity> saveItems = new ArrayList<>();
            if (failedEntities != null && failedEntities.size() > 0) {
                for (DynamicEntity item : failedEntities) {
                    // Only entities marked isUploadingFailed are kept, and null or still-uploading
                    // items are dropped; for example, three items of which one failed save a
                    // one-item list.
                    if (item != null && item.isUploadingFailed) {
                        items.add(item);
                        // Each entity is wrapped for JSON. Its tag holds the UploadTask that
                        // postFailure put there, and Gson leaves out that task's transient entity
                        // and submitTag fields.
                        DynamicCacheEntity wrapper = new DynamicCacheEntity();
                        wrapper.setEntity(item);
                        saveItems.add(wrapper);
                    }
                }
            }

            if (items.size() > 0) {
                failedCache.put(String.valueOf(CommonEnv.getUserId()), items);
                try {
                    // The DiskCache is named by a hash of this class name and keyed by the user id
                    // as a string, the same place loadFailed reads from.
                    DiskCache.get(KGApplication.getContext(), HashUtil.hash(getClass().getName()))
                            .put(String.valueOf(CommonEnv.getUserId()), new Gson().toJson(saveItems));
                } catch (Exception e) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("log.test.exception", e.getMessage());
                    }
                }
            } else {
                // The cached list is cleared in place rather than replaced, so a list a caller
                // already got from loadFailed becomes empty too.
                if (failedCache.containsKey(String.valueOf(CommonEnv.getUserId()))) {
                    ArrayList<DynamicEntity> oldItems = failedCache.get(String.valueOf(CommonEnv.getUserId()));
                    if (oldItems != null) {
                        oldItems.clear();
                    }
                }

                try {
                    DiskCache.get(KGApplication.getContext(), HashUtil.hash(getClass().getName()))
                            .remove(String.valueOf(CommonEnv.getUserId()));
                } catch (Exception e) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("log.test.exception", e.getMessage());
                    }
                }
            }

        }
    }

    /**
     * Failed entities per user id string; loadFailed fills an entry once from disk and afterwards
     * keeps returning that same list.
     */
    private HashMap<String, ArrayList<DynamicEntity>> failedCache = new HashMap<>();

    public ArrayList<DynamicEntity> loadFailed() {
        synchronized (CommentUploadManager.class) {
            // Disk is read only the first time for a user; later calls return the in-memory list,
            // even when it is empty.
            if (!failedCache.containsKey(String.valueOf(CommonEnv.getUserId()))) {
                ArrayList<DynamicEntity> items = new ArrayList<>();
                try {
                    String value = DiskCache.get(KGApplication.getContext(), HashUtil.hash(getClass().getName()))
                            .getAsString(String.valueOf(CommonEnv.getUserId()));
                    // Gson needs the concrete UploadEntityList subclass to know the element type.
                    // A null result or empty list adds no items, and an exception keeps whatever
                    // items were built before it.
                    UploadEntityList failedItems = new Gson().fromJson(value, UploadEntityList.class);
                    if (failedItems != null && failedItems.size() > 0) {
                        for (DynamicCacheEntity wrapper : failedItems) {
                            if (wrapper != null) {
                                DynamicEntity entity = wrapper.getEntity();
                                if (entity != null) {
                                    // Each restored entity gets a fresh negative id, which its
                                    // task shares below, so it does not clash with ids this
                                    // manager has already handed out.
                                    entity.localId = nextTaskId();
                                    // The task comes back from disk as its fields alone: it is made again as
                                    // this manager's task, bound to its entity, so a retry reuses the entity.
                                    UploadTask failedTask = new GsonBuilder().registerTypeAdapter(UploadTask.class,
                                            (InstanceCreator<UploadTask>) type -> newTask()).create()
                                            .fromJson(new Gson().toJsonTree(entity.tag), UploadTask.class);
                                    failedTask.taskId = entity.localId;
                                    failedTask.setEntity(entity);
                                    // The tag now holds the live task, so a later failure stores
                                    // and saves the same pairing again.
                                    entity.tag = failedTask;
                                    items.add(entity);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("log.test.exception", e.getMessage());
                    }
                }

                // The result is cached even when empty, so a failed disk read is not retried for
                // this user.
                failedCache.put(String.valueOf(CommonEnv.getUserId()), items);
                return items;
            } else {
                return failedCache.get(String.valueOf(CommonEnv.getUserId()));
            }

        }
    }

    /**
     * An inner class, so postSuccess can fall back to the manager's sourceTag. Its non-transient
     * fields are what Gson saves and restores, and execute runs its steps in order on the io
     * thread.
     */
    public class UploadTask {
        public String taskId;
        public String content;
        public TopicEntity topic;
        public List<ImageItem> images;
        /**
         * Set by cancel, then checked before each image upload, before posting, and by every post
         * method.
         */
        public boolean cancelled = false;
        /** Not saved with the task: the saved entity holds the task in its tag, and loadFailed binds them again. */
        private transient DynamicEntity entity = null;
        /**
         * Set only by submit; otherwise null, and postSuccess then uses the manager's tag.
         */
        private transient String submitTag;

        public UploadTask(String taskId, String content, TopicEntity topic, List<ImageItem> images) {
            this.taskId = taskId;
            this.content = content;
            this.topic = topic;
            this.images = images;
        }

        /**
         * Rotation runs first, so buildEntity, which startUpload calls, reads sizes from the final
         * image files. The server post happens only when uploadImages returns true, that is, no
         * upload threw and the task was not cancelled during uploads.
         */
        public void execute() {

            compressImages();

            startUpload();

            if (uploadImages()) {
                postToServer();
            }
        }

        /**
         * Only images whose reported rotation is non-zero are touched: each is decoded, rotated
         * and saved as a quality-100 JPEG under a temp path, and the item is pointed at that file.
         * Images with no rotation or an empty path keep their file, and exceptions are swallowed.
         */
        public void compressImages() {
            if (images == null || images.size() <= 0) {
                return;
            }

            for (ImageItem item : images) {
                String url = item.getPath();
                if (TextUtils.isEmpty(url)) { continue; }
                int rotation = BitmapCropUtils.getRotateDegree(url);
                if (Math.abs(rotation) > 0) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(url);
                        if (bitmap != null) {
                            Bitmap rotated = BitmapCropUtils.rotate(bitmap, rotation);
                            // The source bitmap is recycled once the rotated copy exists, freeing
                            // its pixels before the copy is written.
                            bitmap.recycle();
                            if (rotated != null) {
                                String newPath = CommentUtils.getTempImagePath("_" + 1 +".jpg");
                                FileOutputStream fosFile = new FileOutputStream(newPath);
                                rotated.compress(Bitmap.CompressFormat.JPEG, 100, fosFile);
                                item.setPath(newPath);
                                fosFile.close();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        private void startUpload() {
            postStartProgress();
        }

        /**
         * Spreads progress from 30 to 60 across the images. step is 30 divided by the image count
         * in integer math, and the first upload reports 30 + step. With 4 images, step is 7 and
         * the uploads report 37, 44, 51 and 58, then 60 at the end; with more than 30 images, step
         * is 0 and each reports 30. Returns false on cancel or an upload exception, and true
         * otherwise, including when there are no images.
         */
        private boolean uploadImages() {
            if (images != null && images.size() > 0) {
                int step = 30 / images.size();
                int progress = step + 30;

                // One temp file serves every image's resized or recompressed copy and is deleted
                // after the loop.
                String tempPath = CommentUtils.getTempImagePath(".jpg");
                File file = new File(tempPath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                for (ImageItem item : images) {
                    if (cancelled) {
                        return false;
                    }

                    // Images that already have an uploadUrl are skipped, so a retried task uploads
                    // only what is missing; progress does not advance for skipped images.
                    if (item != null && TextUtils.isEmpty(item.uploadUrl)) {
                        String resizePath = item.getPath();

                        // Scale down to at most 2046px per side, except for very tall images.
                        try {
                            BitmapFactory.Options optionsSize = new BitmapFactory.Options();
                            optionsSize.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(resizePath, optionsSize);
                            int width = optionsSize.outWidth;
                            int height = optionsSize.outHeight;
                            // Images at least three times taller than wide are not scaled.
                            // Otherwise width is capped first and then height, keeping the aspect
                            // ratio: 4000x3000 becomes 2046x1534, and 1000x2800 becomes 730x2046.
                            if ((float) height / width < 3.0F) {
                                boolean needResize = false;
                                if (width > 2046) {
                                    height = 2046 * optionsSize.outHeight / optionsSize.outWidth;
                                    width = 2046;
                                    needResize = true;
                                }
                                if (height > 2046) {
                                    width = 2046 * width / height;
                                    height = 2046;
                                    needResize = true;
                                }

                                if (needResize) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(resizePath);
                                    if (bitmap != null) {
                                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
                                        bitmap.recycle();
                                        if (scaled != null) {
                                            FileOutputStream fosFile = new FileOutputStream(new File(tempPath));
                                            try {
                                                scaled.compress(Bitmap.CompressFormat.JPEG, 100, fosFile);
                                                resizePath = tempPath;
                                            } finally {
                                                fosFile.close();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (KGLog.DEBUG) {
                                KGLog.error("log.test.exception", e.getMessage());
                            }
                        } catch (OutOfMemoryError e2) {
                            if (KGLog.DEBUG) {
                                KGLog.error("log.test.exception", e2.getMessage());
                            }
                        }

                        // Recompress files larger than 3 MB.
                        try {
                            File input = new File(resizePath);
                            // 3 * 1024 * 1024 is 3,145,728 bytes. Only a file above that, whether
                            // resized or not, is decoded again and rewritten to the temp path with
                            // BitmapUtil.compressToSize, called with that limit and 80.
                            if (input.length() > 3 * 1024 * 1024) {
                                Bitmap bitmap = BitmapFactory.decodeFile(resizePath);
                                if (bitmap != null) {
                                    ByteArrayOutputStream baos = BitmapUtil.compressToSize(bitmap, 3 * 1024 * 1024, 80);
                                    FileOutputStream fosFile = new FileOutputStream(new File(tempPath));
                                    try {
                                        fosFile.write(baos.toByteArray());
                                        fosFile.flush();
                                    } finally {
                                        fosFile.close();
                                    }
                                    bitmap.recycle();
                                    baos.close();
                                    resizePath = tempPath;
                                }
                            }
                        } catch (OutOfMemoryError e2) {
                            if (KGLog.DEBUG) {
                                KGLog.error("log.test.exception", e2.getMessage());
                            }
                        } catch (Exception e) {
                            if (KGLog.DEBUG) {
                                KGLog.error("log.test.exception", e.getMessage());
                            }
                        }

                        // resizePath is still the original path, or the temp path if a resize or
                        // recompression wrote there.
                        if (!TextUtils.isEmpty(resizePath)) {
                            ImageUploadProtocol ug = new ImageUploadProtocol();

                            try {
                                String imageUrl = ug.upload(new File(resizePath));
                                // An empty URL leaves uploadUrl empty, so postToServer leaves the
                                // image out of the pic list, but the loop goes on.
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    item.uploadUrl = imageUrl;
                                }

                                postProgress(progress);
                                progress += step;
                            } catch (Exception e) {
                                // Reason 1 marks an image upload failure; the task stops without
                                // posting.
                                postFailure(1, e.getMessage(), this);
                                return false;
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(tempPath)) {
                    File f = new File(tempPath);
                    if (f.exists() && f.isFile()) {
                        f.delete();
                    }
                }
            }

            postProgress(60);
            return true;
        }

        /**
         * Reads only the bounds, without decoding pixels; index 0 is width and index 1 is height.
         */
        private int[] readImageSize(String path) {
            int[] result = new int[2];
            BitmapFactory.Options optionsSize = new BitmapFactory.Options();
            optionsSize.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, optionsSize);
            result[0] = optionsSize.outWidth;
            result[1] = optionsSize.outHeight;
            return result;
        }

        /**
         * Builds the form with login and device fields, a signing key, the post type and media id,
         * the content and the uploaded images, then sends it and parses the reply into the entity.
         * Progress goes to 80 before the request and to 90 after it, and any failure posts an
         * event with a reason code and stops.
         */
        private void postToServer() {
            if (cancelled) {
                return;
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", CommonEnv.getLoginInfo().userId);
            map.put("mid", SystemUtils.getMid(KGApplication.getContext()));
            map.put("token", CommonEnv.getLoginInfo().token);
            int clientVer = SystemUtils.getVersionCode(KGApplication.getContext());
            map.put("clientver", clientVer);
            long clientTime = System.currentTimeMillis() / 1000;
            map.put("clienttime", clientTime);
            map.put("appid", SystemUtils.getAppId());

            // The key hashes the app id, the app key, the client version and the same clienttime
            // sent above, so both use the one clientTime value.
            String renewKey = HashUtil.hash(SystemUtils.join(Long.valueOf(SystemUtils.getAppId()),
                    ConfigManager.getInstance().getConfig(AppConfigKeys.APP_KEY), clientVer, clientTime));
            map.put("key", renewKey);

            // dt defaults to 6. Topic types 2 and 3 send dt 1 with the topic hash as media_id, and
            // types 4, 5 and 6 send 4, 2 and 3 with the topic id. Any other type keeps 6, and an
            // empty media id is not sent.
            int dt = 6;
            String mediaId = null;
            if (topic != null) {
                int type = topic.getType();
                if (type == 2 || type == 3) {
                    dt = 1;
                    mediaId = topic.hash;
                } else if (type == 4) {
                    dt = 4;
                    mediaId = topic.id;
                } else if (type == 5) {
                    dt = 2;
                    mediaId = topic.id;
                } else if (type == 6) {
                    dt = 3;
                    mediaId = topic.id;
                }

                if (!TextUtils.isEmpty(mediaId)) {
                    map.put("media_id", mediaId);
                }
            }

            map.put("dt", dt);

            map.put("content", content);

            try {
                // Only images with an uploadUrl are listed, each with the width and height stored
                // on the item, and the array is sent as a JSON string under pic.
                if (images != null && images.size() > 0) {
                    JSONArray imgArray = new JSONArray();
                    for (ImageItem item : images) {
                        if (item != null && !TextUtils.isEmpty(item.uploadUrl)) {
                            JSONObject json = new JSONObject();
                            json.put("url", item.uploadUrl);
                            json.put("width", item.width);
                            json.put("height", item.height);
                            imgArray.put(json);
                        }
                    }

                    map.put("pic", imgArray.toString());
                }
            } catch (JSONException e) {
                postFailure(3, e.getMessage(), this);
                return;
            }

            postProgress(80);

            PostRequest request = new PostRequest(map, "POST", "https://dynamic-service.example/v3/post");
            request.setRequestType(2);
            String returnData = null;

            try {
                KGHttpClient.getInstance().request(request, request);
                returnData = request.getResult();
            } catch (Exception e) {
                postFailure(3, e.getMessage(), this);
                return;
            }

            postProgress(90);

            try {
                JSONObject json = new JSONObject(returnData);
                int status = json.optInt("status");
                // Status 1 with data.detail fills the entity through DynamicParser and adds fid
                // and uniq_key. A missing entity or detail gives reason 0, missing data reason 3,
                // any other status reason 4, and an unparsable reply reason 2.
                if (status == 1) {
                    JSONObject dataJson = json.optJSONObject("data");
                    if (dataJson != null) {
                        JSONObject detailJson = dataJson.optJSONObject("detail");
                        if (entity == null || detailJson == null) {
                            postFailure(0, "Server Data Failed", this);
                        } else {
                            DynamicParser.parseDetail(entity, detailJson);
                            entity.fileid = dataJson.optString("fid");
                            entity.uniqKey = detailJson.optString("uniq_key");
                            final ArrayList<DynamicEntity> entities = new ArrayList<>();
                            if (!TextUtils.isEmpty(entity.dt) && !TextUtils.isEmpty(entity.sourceType)) {
                                entities.add(entity);
                            }

                            postSuccess();
                        }
                    } else {
                        postFailure(3, "", this);
                    }

                } else {
                    postFailure(4, "", this);
                }
            } catch (JSONException e) {
                postFailure(2, e.getMessage(), this);
                return;
            }
        }

        /**
         * Makes the local entity shown while uploading, filled from the current user's profile,
         * VIP and badge settings. It also reads each image's size from its current path and stores
         * it on the ImageItem, where postToServer later reads it; the image beans point at local
         * paths.
         */
        public DynamicEntity buildEntity() {
            DynamicEntity entity = new DynamicEntity(taskId,
                    String.valueOf(CommonEnv.getUserId()),
                    CommonEnv.getNickName(),
                    CommonEnv.getUserPic());
            entity.setContentStr(content);
            entity.addTime = CommentUtils.getCurrentTime();
            entity.isLocal = true;
            entity.setVipType(CommonEnv.getVipType());
            entity.setMusicPackType(CommonEnv.getMusicPackType());
            entity.setStarVipType(CommonSettingPrefs.getInstance().getStarVipType());
            PendantHelper.bindPendant(entity);
            entity.fanBadgeUrl = CommonSettingPrefs.getInstance().getFanBadgeUrl();
            entity.fanBadgeSingerId = CommonSettingPrefs.getInstance().getFanBadgeSingerId();
            entity.isUploading = true;
            entity.sourceType = "ugc";
            entity.moduleCode = "circledycmt";
            entity.actionText = "发布";
            if (images != null && images.size() > 0) {
                ArrayList<CommentContentEntity.ImagesBean> beans = new ArrayList<>();
                for (ImageItem item : images) {
                    if (item != null) {
                        int[] size = readImageSize(item.getPath());
                        item.width = size[0];
                        item.height = size[1];
                        CommentContentEntity.ImagesBean bean = new CommentContentEntity.ImagesBean();
                        bean.setUrl(item.getPath());
                        bean.setWidth(size[0]);
                        bean.setHeight(size[1]);
                        beans.add(bean);
                    }
                }

                if (beans.size() > 0) {
                    entity.setCmtImageEntities(beans);
                }
            }

            // dt matches postToServer for types 2 to 5, and type 2 or 3 also builds a KGMusic from
            // the topic. For any topic, its name, cover and mixId are copied.
            entity.dt = "6";
            if (topic != null) {
                int type = topic.getType();
                if (type == 2 || type == 3) {
                    entity.hash = topic.hash;
                    entity.dt = "1";
                    KGMusic music = new KGMusic();
                    music.setHash(entity.hash);
                    music.setName(topic.name);
                    music.setCover(topic.cover);
                    entity.music = music;
                } else if (type == 4) {
                    entity.mediaId = topic.id;
                    entity.dt = "4";
                } else if (type == 5) {
                    entity.mediaId = topic.id;
                    entity.dt = "2";
                }
                entity.special_child_name = topic.name;
                entity.cover = topic.cover;
                entity.mixid = topic.mixId;
            }

            return entity;
        }

        /**
         * Binds a restored entity, so postStartProgress reuses it instead of building a new one.
         */
        public void setEntity(DynamicEntity entity) {
            this.entity = entity;
        }

        /**
         * Marks the entity failed and stores the given task in its tag, which is what
         * persistFailed saves. It then posts state 0 with progress 0 and the reason code. A
         * cancelled task posts nothing, and its entity is not marked.
         */
        private void postFailure(int reason, String exception, UploadTask tag) {
            if (KGLog.DEBUG) {
                KGLog.debug("log.test.progress.failed", "processCodeFailed");
            }

            if (this.cancelled) {
                return;
            }

            DynamicUploadEvent postEntity = new DynamicUploadEvent();
            if (this.entity != null) {
                entity.isUploadingFailed = true;
                entity.tag = tag;
            }
            postEntity.setEntity(this.entity);
            postEntity.setMessage(exception);
            postEntity.setState(0);
            postEntity.setProgress(0);
            postEntity.setErrorCode(reason);
            EventBus.getDefault().post(postEntity);
            if (KGLog.DEBUG) {
                KGLog.debug("log.test.progress.failed", postEntity.getEntity().hashCode() + " --- " + postEntity.getErrorCode() + " --- " + postEntity.getProgress());
            }
        }

        /**
         * Posts state 3 at progress 30. A new task builds its entity here, while a restored one
         * clears its failed flag and resets progress so it shows as uploading again.
         */
        private void postStartProgress() {
            if (cancelled) {
                return;
            }

            if (entity == null) {
                entity = buildEntity();
            } else {
                entity.isUploadingFailed = false;
                entity.isUploading = true;
                entity.uploadProgress = 30;
            }

            DynamicUploadEvent postEntity = new DynamicUploadEvent();
            postEntity.setEntity(entity);
            postEntity.setState(3);
            postEntity.setProgress(30);
            EventBus.getDefault().post(postEntity);
        }

        /**
         * State 2 carries intermediate progress for the same entity.
         */
        private void postProgress(int progress) {
            if (cancelled) {
                return;
            }

            DynamicUploadEvent postEntity = new DynamicUploadEvent();
            postEntity.setEntity(entity);
            postEntity.setState(2);
            postEntity.setProgress(progress);
            EventBus.getDefault().post(postEntity);
        }

        /**
         * State 1 at progress 100 signals success.
         */
        private void postSuccess() {
            if (cancelled) {
                return;
            }

            DynamicUploadEvent postEntity = new DynamicUploadEvent();
            postEntity.setEntity(entity);
            postEntity.setState(1);
            postEntity.setProgress(100);
            // The tag this task was submitted with, or the manager's latest sourceTag if it has
            // none.
            postEntity.setSourceTag(submitTag != null ? submitTag : CommentUploadManager.this.sourceTag);
            EventBus.getDefault().post(postEntity);
        }
    }

    /**
     * A concrete list type for Gson, since the plain ArrayList class carries no element type.
     */
    private static class UploadEntityList extends ArrayList<DynamicCacheEntity> {
    }
}
