/*
 * Carries a VideoCategoryBean list with a total count, a question count and an answered count.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class ClassSubCategoryListBean implements BaseEntity {

    public int count;
    public int question_count;
    public int answer_count;        //  作答的题目数量
    public List<VideoCategoryBean> list;
}
