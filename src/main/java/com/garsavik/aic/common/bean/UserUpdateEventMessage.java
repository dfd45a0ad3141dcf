/*
 * Carries one public type string, set through the only constructor.
 */
package com.garsavik.aic.common.bean;

/**
 * 说明 事件总线
 */
public class UserUpdateEventMessage {

    public String type;

    public UserUpdateEventMessage(String type){
        this.type = type;
    }
}
