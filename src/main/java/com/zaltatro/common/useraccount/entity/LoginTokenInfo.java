package com.zaltatro.common.useraccount.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone login with a token: the token of an account chosen on the device, or a carrier's one-key login with
 * its security parameters.
 */
public class LoginTokenInfo extends MobileLoginInfo {

    /** The carrier's token parameters of a one-key login. */
    public static class TeleSecurityParam implements Parcelable {
        public long atExpiresIn;
        public int loginMode;
        public String refreshToken;
        public long rfExpiresIn;

        public TeleSecurityParam() {
        }

        protected TeleSecurityParam(Parcel in) {
            atExpiresIn = in.readLong();
            loginMode = in.readInt();
            refreshToken = in.readString();
            rfExpiresIn = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(atExpiresIn);
            dest.writeInt(loginMode);
            dest.writeString(refreshToken);
            dest.writeLong(rfExpiresIn);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TeleSecurityParam> CREATOR = new Creator<TeleSecurityParam>() {
            @Override
            public TeleSecurityParam createFromParcel(Parcel in) {
                return new TeleSecurityParam(in);
            }

            @Override
            public TeleSecurityParam[] newArray(int size) {
                return new TeleSecurityParam[size];
            }
        };
    }

    public void setToken(String token) {
        this.accessToken = token;
    }
}
