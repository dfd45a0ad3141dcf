package com.zaltatro.android.musiccircle.bean;

/** The music circle service's plain answer: status 1 is success, with the service's error code otherwise. */
public class CommonEntity {
    public int status;
    public int error_code;
}
