package com.zaltatro.ktv.android.common.constant;

import com.zaltatro.common.config.ConfigKey;

/** The sing (KTV) pages' keys into the server-sent configuration: switches and request urls. */
public class KtvConfigKeys {
    public static final ConfigKey CHILD_SING_PK_SWITCH = new ConfigKey("ktv.child_sing_pk_switch");
    public static final ConfigKey DYNAMIC_RECOMMEND_PLAYERS = new ConfigKey("ktv.dynamic_recommend_players");
    public static final ConfigKey HOME_FUN_ENTRANCE = new ConfigKey("ktv.home_fun_entrance");
    public static final ConfigKey KING_PK_RANK_DETAIL = new ConfigKey("ktv.king_pk_rank_detail");
}
