package com.zaltatro.android.ads.api.model.base;

/**
 * The ad statistics service's answer: its status (1 is success) and its data.
 */
public class AdStatisticsResponse<T> {

    public int status;
    public T data;
}
