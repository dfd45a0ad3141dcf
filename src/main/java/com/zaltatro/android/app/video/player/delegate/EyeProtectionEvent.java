package com.zaltatro.android.app.video.player.delegate;

/**
 * 护眼模式切换时发送的事件
 */
public class EyeProtectionEvent {
}
