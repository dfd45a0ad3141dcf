package com.zaltatro.framework.avatar.entity;

/** AuthorBaseInfo: the values its callers read and set. */
public class AuthorBaseInfo {
    public Integer authorId;


}
