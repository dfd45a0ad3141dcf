package com.zaltatro.android.audiobook.entity;

/**
 * The fee answer for an audiobook album: whether its programs must be paid for.
 */
public class ProgramAlbumFeeModel {
    private boolean fee;
    private Data data;
    private boolean singleAudioFee;

    public ProgramAlbumFeeModel(boolean fee) {
        this.fee = fee;
    }

    public boolean isFee() {
        return fee;
    }

    /** The album's fee answer: paid (is_pay 1), its price and what is sold ("audio": each program, else the album). */
    public ProgramAlbumFeeModel(Data data, boolean singleAudioFee) {
        this(data != null && data.is_pay == 1);
        this.data = data;
        this.singleAudioFee = singleAudioFee;
    }

    public Data getData() {
        return data;
    }

    /** Each program is sold on its own. */
    public boolean isSingleAudioFee() {
        return singleAudioFee;
    }

    public static class Data {
        public int is_pay;
        public int pay_price;
        public String pay_res_type;

        public int getIs_pay() {
            return is_pay;
        }

        public int getPay_price() {
            return pay_price;
        }

        public String getPay_res_type() {
            return pay_res_type;
        }
    }
}
