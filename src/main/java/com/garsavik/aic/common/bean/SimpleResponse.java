/*
 * Gson fills code and message from the reply's errorCode and errorMessage keys. toBaseResponse
 * copies those two values into a new BaseResponse and sets no result.
 */
package com.garsavik.aic.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reply with no result, read for BaseResponse&lt;Void&gt;.
 */
public class SimpleResponse implements Serializable {

    @SerializedName("errorCode")
    public long code;

    @SerializedName("errorMessage")
    public String message;

    public BaseResponse<Void> toBaseResponse() {
        BaseResponse<Void> response = new BaseResponse<>();
        response.code = code;
        response.message = message;
        return response;
    }
}
