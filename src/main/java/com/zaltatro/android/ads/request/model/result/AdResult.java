package com.zaltatro.android.ads.request.model.result;

/**
 * An ad request's answer: its status (1 is success) and, on success, its data.
 */
public class AdResult<T> {

    private int status;
    private T data;

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public void setData(T data) {
        this.data = data;
    }
}
