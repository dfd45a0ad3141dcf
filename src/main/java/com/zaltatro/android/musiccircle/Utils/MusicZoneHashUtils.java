package com.zaltatro.android.musiccircle.Utils;

import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.musiccircle.event.RefreshEvent;
import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.common.app.KGCommonApplication;

import de.greenrobot.event.EventBus;

/** The music circle's shared steps, called from its pages, lists and dialogs. */
public class MusicZoneHashUtils {

    /**
     * Tells the circle's pages that the dynamics changed: with refresh they reload (RefreshEvent
     * 1). The user and dynamic, when given, name what changed.
     */
    public static void notifyUpdate(boolean refresh, String userId, String dynamicId) {
        if (refresh) {
            EventBus.getDefault().post(new RefreshEvent(1));
        }
    }

    /**
     * Opens what a dynamic links to (an album's or an H5 dynamic's page), as tapped on the given
     * tab; a dynamic without a link opens nothing.
     */
    public static void openDetail(DynamicEntity entity, String tabName) {
        if (entity == null) {
            return;
        }
        if (entity.contenturl != null && entity.contenturl.length() > 0) {
            KugouWebUtils.openWebPage(KGCommonApplication.getContext(), entity.special_child_name, entity.contenturl);
        }
    }

    /** The circle opened as a zone (a single circle's dynamics) rather than its home: never in this app. */
    public static boolean isInZoneMode() {
        return false;
    }

    /** The view drawn into a bitmap at its own measured size, to stand in a text as an image. */
    public static android.graphics.Bitmap getIconDrawable(android.view.View view) {
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** A song's state for its fav button: [0] whether the hash names a song, [1] whether it is in the favourites. */
    public static boolean[] queryFavState(String hash, long mixId) {
        boolean known = hash != null && hash.length() > 0;
        return new boolean[]{known, known && com.zaltatro.common.utils.FavoriteManager.isFavorite(hash, mixId)};
    }
    /** Whether a follow state (CommentHost's) says the user follows the writer. */
    public static boolean isFollowed(int followState) {
        return followState == com.zaltatro.android.app.common.comment.helper.CommentHost.FOLLOW_ADDED;
    }

    static final String DELETE_URL = "https://musiczone.service.example/v1/musiczone/delete";

    /**
     * Deletes the signed-in user's dynamic on the circle's server, off the main thread; once deleted, the pages are
     * told (DynamicDeletedEvent by its chash, and a refresh) and onDeleted runs, else onFailed; both on the main thread.
     */
    public static void deleteDynamic(final android.content.Context context, final DynamicEntity entity,
                                     final Runnable onDeleted, final Runnable onFailed) {
        final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean deleted = false;
                okhttp3.FormBody body = new okhttp3.FormBody.Builder()
                        .add("userid", String.valueOf(com.zaltatro.common.environment.UserEnvironment.getUserId()))
                        .add("id", entity.id == null ? "" : entity.id).build();
                try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                        .url(com.zaltatro.common.network.ApiUrls.toServer(DELETE_URL)).post(body).build()).execute()) {
                    deleted = response.body() != null && new org.json.JSONObject(response.body().string()).optInt("status") == 1;
                } catch (Exception e) {
                    deleted = false;
                }
                final boolean ok = deleted;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            EventBus.getDefault().post(new com.zaltatro.android.musiccircle.event.DynamicDeletedEvent(entity.chash));
                            notifyUpdate(true, null, entity.id);
                        } else if (context != null) {
                            com.zaltatro.common.utils.ToastUtils.show(context, "删除失败，请稍后再试");
                        }
                        Runnable next = ok ? onDeleted : onFailed;
                        if (next != null) {
                            next.run();
                        }
                    }
                });
            }
        }).start();
    }
}
