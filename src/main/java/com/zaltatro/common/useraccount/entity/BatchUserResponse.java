package com.zaltatro.common.useraccount.entity;

import java.util.ArrayList;

/** The accounts bound to a phone number, as the account server lists them (status 1 on success). */
public class BatchUserResponse {
    private final int status;
    public final ArrayList<BatchUserItem> users = new ArrayList<BatchUserItem>();

    public BatchUserResponse(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return status == 1;
    }
}
