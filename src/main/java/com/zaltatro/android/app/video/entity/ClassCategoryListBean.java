/*
 * Carries a category response with a count, the remaining gold, a rank and four VideoCategoryBean
 * lists split by kind.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class ClassCategoryListBean implements BaseEntity {

    public int count;
    public int remain_gold_num;
    public int rank;
    public List<VideoCategoryBean> list;        //  答题列表
    public List<VideoCategoryBean> second_result;   //  合成分支列表
    public List<VideoCategoryBean> study_result;//  知识点讲练列表
    public List<VideoCategoryBean> expand_list; //  拓展列表
}
