/*
 * Plain data holder for a pendant response, with a nested Parcelable DenpantData so a pendant can
 * travel in a Bundle, as DenpantHelper.startSelfCenter puts it. getDynamicUrlFirst picks which of
 * the pendant's pictures to display.
 */
package com.zaltatro.android.denpant.model;

/**
 * A user's avatar pendant as the server (or the web page that sets it) tells it: the request's status, the
 * user and the pendant (its picture, its animated picture, its id and name).
 */
public class AvatorPendantModel {

    private int status;
    private long user_id;
    private DenpantData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only status 1 counts as success; any other value, including the default 0 of an unset field,
     * does not.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public DenpantData getData() {
        return data;
    }

    public void setData(DenpantData data) {
        this.data = data;
    }

    /** The pendant's animated picture, else its still one; null with no pendant. */
    public String getDynamicUrlFirst() {
        if (data == null) {
            return null;
        }
        // Falls back to url when dynamic is null or empty. For example, dynamic null with url set
        // returns url, and with both set it returns dynamic; url itself may be null.
        return data.getDynamic() != null && !data.getDynamic().isEmpty() ? data.getDynamic() : data.getUrl();
    }

    public static class DenpantData implements android.os.Parcelable {
        private String url;
        private String dynamic;
        private int pendant_id;
        private String pendant_name;

        /**
         * Empty instance, filled afterwards through the setters.
         */
        public DenpantData() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: url, dynamic,
         * pendant_id, pendant_name. Changing one order without the other scrambles the fields.
         */
        protected DenpantData(android.os.Parcel in) {
            url = in.readString();
            dynamic = in.readString();
            pendant_id = in.readInt();
            pendant_name = in.readString();
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(dynamic);
            dest.writeInt(pendant_id);
            dest.writeString(pendant_name);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        /**
         * Android uses this to rebuild DenpantData from a Parcel, for example when a Bundle
         * argument is read back.
         */
        public static final Creator<DenpantData> CREATOR = new Creator<DenpantData>() {
            @Override
            public DenpantData createFromParcel(android.os.Parcel in) {
                return new DenpantData(in);
            }

            @Override
            public DenpantData[] newArray(int size) {
                return new DenpantData[size];
            }
        };

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDynamic() {
            return dynamic;
        }

        public void setDynamic(String dynamic) {
            this.dynamic = dynamic;
        }

        public int getPendant_id() {
            return pendant_id;
        }

        public void setPendant_id(int pendant_id) {
            this.pendant_id = pendant_id;
        }

        public String getPendant_name() {
            return pendant_name;
        }

        public void setPendant_name(String pendant_name) {
            this.pendant_name = pendant_name;
        }
    }
}
