package com.zaltatro.framework.database;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.app.KGCommonApplication;

import java.util.List;

/** Keeps the order of the user's favourite MV list on the device (their hashes, in list order). */
public class MvDbHelper {

    /** True once the order is written. */
    public static boolean updateMvList(List<MV> list) {
        StringBuilder order = new StringBuilder();
        if (list != null) {
            for (MV mv : list) {
                if (!TextUtils.isEmpty(mv.getHash())) {
                    order.append(order.length() > 0 ? "," : "").append(mv.getHash());
                }
            }
        }
        return KGCommonApplication.getContext().getSharedPreferences("mv_favorites", Context.MODE_PRIVATE)
                .edit().putString("order", order.toString()).commit();
    }
}
