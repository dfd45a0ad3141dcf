/*
 * Holds the current ranked PK season and its timing, and estimates the server's present time by
 * adding local elapsed time to the last server timestamp.
 */
package com.zaltatro.android.child.pk.bean;

import android.os.SystemClock;

import com.zaltatro.common.base.INoProguard;

public class PkRankBean implements INoProguard {

    public int start_time;

    public int end_time;

    public int server_time;//服务器时间

    public int rank_id;//当前排位赛期数

    public String rank_name;//当前排位赛名称

    public String game_start_time;//比赛开始时间

    public String game_end_time;//比赛结束时间

    public int active_user_count; //当前活跃用户数

    /**
     * 等待匹配时长
     */
    public int match_waint_time;

    private long recordElapsedTime;//用户主动或被动记录比赛服务器时间时的本地开机后elapsedTime时间

    /**
     * Call this when server_time arrives; mapCurrentServerTime measures from this mark.
     */
    public void recordElapsedTime() {
        recordElapsedTime = SystemClock.elapsedRealtime();
    }

    /**
     * 返回当前服务器时间（毫秒）
     */
    public long mapCurrentServerTime() {
        // Example: server_time 1000, recorded at 5000 ms elapsed, now 8000 gives 1,003,000 ms;
        // 1000L keeps the product in long arithmetic.
        long currentElaspsedTime = SystemClock.elapsedRealtime();
        long diff = currentElaspsedTime - recordElapsedTime;
        return server_time * 1000L + diff;
    }
}
