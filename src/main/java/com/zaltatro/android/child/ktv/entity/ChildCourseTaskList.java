/*
 * Holds a total count, a finished count and a list of task entries. Each entry pairs the task's
 * own info (id, image, grade needed, song id, status, name) with a ChildSongInfo object.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.ArrayList;

public class ChildCourseTaskList implements BaseEntity {
    public int count;
    public int finish_count;
    public ArrayList<TaskInfo> list;

    public static class TaskInfo implements BaseEntity {
        public Info info;
        public ChildSongInfo song_info;

        public static class Info implements BaseEntity {
            public int id;
            public String image;
            public int is_part;
            public int need_grade;
            public int song_id;
            public int status;
            public String task_name;
        }
    }
}
