package com.zaltatro.common.datacollect.player.clientreport.state;

import com.zaltatro.common.datacollect.player.clientreport.ClientReport;

/**
 * Turns a playback's client report into what is sent for it.
 */
public interface ReportConverter {

    Object convert(ClientReport report);
}
