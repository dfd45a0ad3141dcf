package com.zaltatro.android.netmusic.discovery.flow.zone.config;

import com.zaltatro.android.app.msgchat.image.send.ImageSender;
import com.zaltatro.common.constant.KugouPaths;

/** The dynamics' settings: where a dynamic's photos are kept. */
public class ZoneConfig {

    public static ImageSender.SenderConfig getSenderConfig() {
        return new ImageSender.SenderConfig(KugouPaths.resolveWritableDir(KugouPaths.discoveryDynamicDir) + "/image/");
    }
}
