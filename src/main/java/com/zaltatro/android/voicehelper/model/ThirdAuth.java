package com.zaltatro.android.voicehelper.model;

/** How a third-party app signs its requests to the music API: its client id and version, the time and the signature. */
public class ThirdAuth {
    private String clientid;
    private String clientver;
    private long clienttime;
    private String signature;

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getClientver() {
        return clientver;
    }

    public void setClientver(String clientver) {
        this.clientver = clientver;
    }

    public long getClienttime() {
        return clienttime;
    }

    public void setClienttime(long clienttime) {
        this.clienttime = clienttime;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
