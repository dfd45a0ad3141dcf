package com.zaltatro.framework.musicfees.config;

/** Whether encrypted songs may play without a vip check: never, so the fee check stays in force. */
public class MusicFeesConfig {

    public static boolean isEncryptPlayEnabled() {
        return false;
    }
}
