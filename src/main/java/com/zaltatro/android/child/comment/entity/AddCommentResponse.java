/*
 * Plain data holder that adds an error code, message, several ids, content text and a time to
 * BaseResponse.
 */
package com.zaltatro.android.child.comment.entity;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;

public class AddCommentResponse extends BaseResponse {

    public int err_code;
    public String msg;
    public String addid;
    public String special_id;
    public String special_child_id;
    public String content;
    public String addtime;
}
