/*
 * Builds typed event objects made of a type string and a Param holding whichever fields that type
 * uses. Each static create method makes a new Param and sets only its own fields, leaving the rest
 * at Java defaults. getPandent reads the avatar pendant back out of an updateAvatar event.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.android.child.content.entity.VirtualGoodsBean;
import com.zaltatro.common.base.INoProguard;

public class WebEvent implements INoProguard {
    public String type;
    public Param params;

    public static class Param implements INoProguard {
        public int status;
        public String id;
        public int opusId;
        public VirtualGoodsBean virtual_goods;
    }

    /**
     * Sets only opusId. status stays 0, and id and virtual_goods stay null.
     */
    public static WebEvent createDelete(int opusId) {
        WebEvent webEvent = new WebEvent();
        webEvent.type = "delete";
        webEvent.params = new Param();
        webEvent.params.opusId = opusId;
        return webEvent;
    }

    public static WebEvent createLike(int opusId, String id, int status) {
        WebEvent webEvent = new WebEvent();
        webEvent.type = "like";
        webEvent.params = new Param();
        webEvent.params.status = status;
        webEvent.params.opusId = opusId;
        webEvent.params.id = id;
        return webEvent;
    }

    /**
     * Sets id and status but leaves opusId at 0.
     */
    public static WebEvent createFollow(String id, int status) {
        WebEvent webEvent = new WebEvent();
        webEvent.type = "follow";
        webEvent.params = new Param();
        webEvent.params.status = status;
        webEvent.params.id = id;
        return webEvent;
    }

    /**
     * Stores virtual_goods as passed, so a null argument makes getPandent return an empty string.
     */
    public static WebEvent createUpdateAvatar(VirtualGoodsBean virtual_goods) {
        WebEvent webEvent = new WebEvent();
        webEvent.type = "updateAvatar";
        webEvent.params = new Param();
        webEvent.params.virtual_goods = virtual_goods;
        return webEvent;
    }

    /**
     * Returns an empty string when params or params.virtual_goods is null. Otherwise it returns
     * the stored avatar_pendant value.
     */
    public String getPandent() {
        if (params != null && params.virtual_goods != null) {
            return params.virtual_goods.avatar_pendant;
        }
        return "";
    }
}
