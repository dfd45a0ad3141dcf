/*
 * Maps a JSON result object made up of timing ints, an eof int, a res string, a version string and
 * a wrd_details list. Gson binds snake_case keys such as wrd_details, vad_index and snt_index to
 * camelCase fields through @SerializedName, and it turns each list element into a WrdDetailsBean.
 * Unlike most beans here, this class is not Serializable.
 */
package com.garsavik.aic.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordSentBean {

    /**
     * pretime : 80
     * wavetime : 3810
     * delaytime : 522
     * systime : 1765
     * eof : 0
     * res : words
     * version : V0.1
     * wrd_details : [{"vad_index":0,"snt_index":0,"char":"apple"}]
     */

    @SerializedName("pretime")
    private int pretime;
    /**
     * The time fields are plain ints, and the code does not state their unit. A fractional JSON
     * value here would fail to parse into an int.
     */
    @SerializedName("wavetime")
    private int wavetime;
    @SerializedName("delaytime")
    private int delaytime;
    @SerializedName("systime")
    private int systime;
    /**
     * eof is an int, not a boolean, so a JSON true or false here would fail to parse.
     */
    @SerializedName("eof")
    private int eof;
    @SerializedName("res")
    private String res;
    @SerializedName("version")
    private String version;
    /**
     * This list is null when the key is missing and empty when the JSON array is empty, so callers
     * must handle both cases.
     */
    @SerializedName("wrd_details")
    private List<WrdDetailsBean> wrdDetails;

    public int getPretime() {
        return pretime;
    }

    public void setPretime(int pretime) {
        this.pretime = pretime;
    }

    public int getWavetime() {
        return wavetime;
    }

    public void setWavetime(int wavetime) {
        this.wavetime = wavetime;
    }

    public int getDelaytime() {
        return delaytime;
    }

    public void setDelaytime(int delaytime) {
        this.delaytime = delaytime;
    }

    public int getSystime() {
        return systime;
    }

    public void setSystime(int systime) {
        this.systime = systime;
    }

    public int getEof() {
        return eof;
    }

    public void setEof(int eof) {
        this.eof = eof;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<WrdDetailsBean> getWrdDetails() {
        return wrdDetails;
    }

    public void setWrdDetails(List<WrdDetailsBean> wrdDetails) {
        this.wrdDetails = wrdDetails;
    }

    /**
     * One entry of wrd_details, holding two int indexes and a text value.
     */
    public static class WrdDetailsBean {
        /**
         * vad_index : 0
         * snt_index : 0
         * char : apple
         */

        @SerializedName("vad_index")
        private int vadIndex;
        @SerializedName("snt_index")
        private int sntIndex;
        @SerializedName("char")
        private String charX;

        public int getVadIndex() {
            return vadIndex;
        }

        public void setVadIndex(int vadIndex) {
            this.vadIndex = vadIndex;
        }

        public int getSntIndex() {
            return sntIndex;
        }

        public void setSntIndex(int sntIndex) {
            this.sntIndex = sntIndex;
        }

        public String getCharX() {
            return charX;
        }

        public void setCharX(String charX) {
            this.charX = charX;
        }
    }
}
