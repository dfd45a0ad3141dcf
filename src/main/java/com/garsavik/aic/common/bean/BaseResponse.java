/*
 * Generic envelope for a JSON reply. Gson maps errorCode, errorMessage and result onto code,
 * message and result, and T names the payload type.
 */
package com.garsavik.aic.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Because of erasure, T is only known to Gson if the caller passes a full generic type when
 * parsing.
 */
public class BaseResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    @SerializedName("errorCode")
    public long code;

    @SerializedName("errorMessage")
    public String message;

    @SerializedName("result")
    public T result;

    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
