package com.zaltatro.common.userCenter;

import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.ArrayList;
import java.util.List;

/** A page of a user's works (short videos) as the user centre lists them, and the answer it was read from. */
public class UserCenterOpusResult {
    private int status;
    private int total;
    private List<OpusInfo> opusList = new ArrayList<>();
    public String rawJson;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OpusInfo> getOpusList() {
        return opusList;
    }

    public boolean hasData() {
        return opusList != null && !opusList.isEmpty();
    }
}
