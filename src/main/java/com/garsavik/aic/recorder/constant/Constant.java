package com.garsavik.aic.recorder.constant;

/**
 * The recorder's settings for the speech-evaluation engine. The engine's app key and secret are
 * issued to the app's maker and are not part of this tree: they stay empty here.
 */
public class Constant {
    public static final String SOUND_APPKEY = "";
    public static final String SOUND_SECERTKEY = "";
}
