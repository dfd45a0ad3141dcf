/*
 * Holds the parsed reply to a task submission: status, and a data block split into the task's
 * state and the awards. The state gives counts and time done against their maxima; the awards give
 * the coins earned. Only getters exist, and error and errcode have none.
 */
package com.zaltatro.android.child.task.entity;

import com.zaltatro.common.base.INoProguard;

/**
 * The reply to a finished task: its new state and the coins it earned.
 */
public class TaskSubmitResponse implements INoProguard {

    private int status;
    private String error;
    private int errcode;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements INoProguard {

        private StateBean state;
        private AwardsBean awards;

        public StateBean getState() {
            return state;
        }

        public AwardsBean getAwards() {
            return awards;
        }

        public static class StateBean implements INoProguard {

            /**
             * Each pair is a limit and the amount done so far: a task needing 3 runs, after 2,
             * reads max_done_count 3 and done_count 2.
             */
            private int max_done_count;
            private int done_count;
            private int max_time_length;
            private int done_timelength;

            public int getMax_done_count() {
                return max_done_count;
            }

            public int getDone_count() {
                return done_count;
            }

            public int getMax_time_length() {
                return max_time_length;
            }

            public int getDone_timelength() {
                return done_timelength;
            }
        }

        public static class AwardsBean implements INoProguard {

            /**
             * Stays 0 if the reply never fills it.
             */
            private int coins;

            public int getCoins() {
                return coins;
            }
        }
    }
}
