/*
 * Adapts the DLNA tools base class to the app's play-speed helper, forwarding speed lookup and
 * formatting to PlaySpeedHelper unchanged.
 */
package com.zaltatro.android.dlna1;

import com.zaltatro.android.app.player.speed.PlaySpeedHelper;
import com.zaltatro.common.module.dlna.tools.IKGTools;

public class KGToolsForDLNA extends IKGTools {
    @Override
    protected String formatSpeedInternal(int[] speed) {
        return PlaySpeedHelper.formatSpeed(speed);
    }

    @Override
    protected int[] getPlaySpeedInternal(int i) {
        return PlaySpeedHelper.getPlaySpeed(i);
    }
}
