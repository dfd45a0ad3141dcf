package com.zaltatro.common.apm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The measured things of the performance monitor (entering a page, loading a picture, logging
 * in, ...), each with its type number. They travel to the support process's statistics as
 * Parcelables.
 */
public enum ApmDataEnum implements Parcelable {
    APM_ENITER_FM_PLAY(1),
    APM_ENTER_MUSICUITL_PIC(2),
    APM_ENTER_STORE(3),
    APM_GET_TING_AD_BANNER_PIC(4),
    APM_KAN_ENTER_MV_TAB(5),
    APM_KTV_ACCOMPANY_LYRIC(6),
    APM_LOADING_SWITCH_COLOR(7),
    APM_LOGIN(8),
    APM_QUESTION_ANSWER(9),
    APM_QUESTION_PIC(10),
    APM_SHOW_TING_AD_BANNER_PIC(11),
    APM_TASK_SUBMIT(12),
    APM_TING_ALBUM_LIST(13),
    APM_TING_ALUM_PHOTO(14),
    APM_TING_FULLSCREEN_PHOTO(15);

    private final int type;

    ApmDataEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Creator<ApmDataEnum> CREATOR = new Creator<ApmDataEnum>() {
        @Override
        public ApmDataEnum createFromParcel(Parcel in) {
            return ApmDataEnum.valueOf(in.readString());
        }

        @Override
        public ApmDataEnum[] newArray(int size) {
            return new ApmDataEnum[size];
        }
    };
}
