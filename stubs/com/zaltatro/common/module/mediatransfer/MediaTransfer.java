/*
 * Stand-in for the PC transfer module's transfer (in the app's own package): songs sent from a
 * computer over USB or Wi-Fi. No computer connects to this machine, so no transfer ever starts:
 * the state stays 0 (idle), the counts 0 and the song list empty.
 */
package com.zaltatro.common.module.mediatransfer;

import com.zaltatro.common.module.mediatransfer.entity.PcMusic;

public class MediaTransfer {

    public boolean isTransfering() {
        return false;
    }

    public void transferViaUsb() {
    }

    public void transferViaWireless(String ip, int port) {
    }

    public void disConnect(boolean isTransmissionComplete) {
    }

    public void release() {
    }

    public void showProgressNotification(int progress, boolean indeterminate) {
    }

    public int getTransferPercentage() {
        return 0;
    }

    public String getTransferType() {
        return "";
    }

    public String getPCName() {
        return "";
    }

    public int getSuccessCount() {
        return 0;
    }

    public int getReceiverCount() {
        return 0;
    }

    public int getState() {
        return 0;
    }

    public PcMusic[] getTransferSongList() {
        return new PcMusic[0];
    }
}
