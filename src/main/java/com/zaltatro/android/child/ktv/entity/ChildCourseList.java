/*
 * Carries counts of finished courses and songs plus a list of courses, each with its progress,
 * gold, image and numeric status.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.ArrayList;

public class ChildCourseList implements BaseEntity {
    public int finish_course_count;
    public int finish_song_count;
    public ArrayList<ChildCourse> list;

    public static class ChildCourse implements BaseEntity {
        public int count;
        public String course_name;
        public String desc;
        public int finish_count;
        public int gold;
        public String id;
        public String image;
        public int status; // 状态：1-已完成 2-进行中 3-未开始 4-未解锁

        /**
         * Maps status 1 to 4 to the matching label in the field comment. Any other value,
         * including the unset default 0, yields an empty string, so callers never get null.
         */
        public String getStatusStr() {
            switch (status) {
                case 1:
                    return "已完成";
                case 2:
                    return "进行中";
                case 3:
                    return "未开始";
                case 4:
                    return "未解锁";
                default:
                    return "";
            }
        }
    }
}
