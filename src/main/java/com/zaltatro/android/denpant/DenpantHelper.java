package com.zaltatro.android.denpant;

import android.app.Activity;

import com.zaltatro.android.denpant.manager.DenpantManager;
import com.zaltatro.android.x5.X5WebLauncher;
import com.zaltatro.android.denpant.model.AvatorPendantModel;

/** Pendant helpers for the pages that show them. */
public class DenpantHelper {

    /** The pendant dialog shows only once pendant data has arrived. */
    public static boolean isEnabled() {
        return DenpantManager.getInstance().getData() != null;
    }

    /** The pendant's picture to show: its animated one, else its still one; null with no pendant. */
    public static String getPendantUrl(AvatorPendantModel.DenpantData data) {
        if (data == null) {
            return null;
        }
        AvatorPendantModel model = new AvatorPendantModel();
        model.setData(data);
        return model.getDynamicUrlFirst();
    }

    static final String PENDANT_PAGE = "https://pendant.musicapp.example/pendant";

    /**
     * Opens the pendant web page on data's pendant: type 1 the user's own pendant, 2 a chosen
     * (or the default) one; self whether the page is the user's own; from the opening page.
     */
    public static void openPendantPage(Activity activity, AvatorPendantModel.DenpantData data, int type, boolean self, int from) {
        String url = PENDANT_PAGE + "?pendant_id=" + (data == null ? 0 : data.getPendant_id())
                + "&type=" + type + "&self=" + (self ? 1 : 0) + "&from=" + from;
        X5WebLauncher.open(activity, "头像挂件", url, 0);
    }

    /** The pendant a comment's writer wears, as the comment carries it (null: none). */
    public static AvatorPendantModel.DenpantData getPendantId(com.zaltatro.android.app.common.comment.entity.CommentEntity entity) {
        return entity == null ? null : entity.pendant;
    }

    /** The picture of the pendant that user userId wears; null with no pendant or no user. */
    public static String getPendantUrl(String userId, AvatorPendantModel.DenpantData data) {
        return userId == null || userId.length() == 0 ? null : getPendantUrl(data);
    }

    /** What the pendant page opens on for a comment's writer: the pendant the comment shows. */
    public static AvatorPendantModel.DenpantData buildParams(com.zaltatro.android.app.common.comment.entity.CommentEntity entity) {
        return getPendantId(entity);
    }

    /** Opens the signed-in user's own pendant page on data's pendant, from the page in front (source: the opener). */
    public static void openPendantPage(String source, AvatorPendantModel.DenpantData data) {
        com.zaltatro.common.base.AbsFrameworkFragment page = com.zaltatro.common.base.ActivityLauncher.getCurrentFragment();
        if (page != null && page.getActivity() != null) {
            openPendantPage(page.getActivity(), data, 1, true, 0);
        }
    }

    /** What a comment's avatar layout loads: the picture of the pendant its writer wears (null: none). */
    public static String buildPendantInfo(String commentId, AvatorPendantModel.DenpantData data) {
        return getPendantUrl(data);
    }

    /** The pendant an MV comment's writer wears: the MV comments carry none. */
    public static AvatorPendantModel.DenpantData getPendantData(com.zaltatro.android.mv.comment.entity.MVComment comment) {
        return null;
    }
    /** The pendant a dynamic's writer wears, as the user centre takes it in its arguments (null: none). */
    public static AvatorPendantModel.DenpantData buildDenpantModel(com.zaltatro.android.app.common.comment.entity.CommentEntity entity) {
        return getPendantId(entity);
    }

    /** Opens the signed-in user's own page (the user centre) with the pendant the user wears; source: the opener. */
    public static void startSelfCenter(String source, AvatorPendantModel.DenpantData data) {
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("guest_user_id", com.zaltatro.common.environment.UserEnvironment.getUserId());
        args.putString("user_info_source_page", source);
        args.putParcelable("user_avator_denpant_model", data);
        com.zaltatro.common.base.ActivityLauncher.startFragment(
                com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment.class, args);
    }

    /** The same as startSelfCenter. */
    public static void start(String source, AvatorPendantModel.DenpantData data) {
        startSelfCenter(source, data);
    }
}
