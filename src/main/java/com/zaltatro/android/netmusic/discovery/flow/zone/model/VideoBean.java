package com.zaltatro.android.netmusic.discovery.flow.zone.model;

import android.os.Parcel;

import java.util.Locale;

/**
 * A video of the flow: its length in seconds, cover size and plays, and, for a video the user
 * uploads, how far the upload got (uploadStatus 1 failed, 2 publishing, 3 done, 4 transcoding) or,
 * once on the server (isNetBean), its review (check_status 0 and 1 in review, 2 published, 3
 * refused).
 */
public class VideoBean extends BaseFlowBean {
    public long duration;
    public int width;
    public int height;
    /** The size the video's view takes on screen. */
    public int viewWidth;
    public int viewHeight;
    public long listenCount;
    public boolean isNetBean;
    public int check_status;
    public int uploadStatus;
    public int uploadProgress;

    public VideoBean() {
    }

    protected VideoBean(Parcel in) {
        super(in);
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        viewWidth = in.readInt();
        viewHeight = in.readInt();
        listenCount = in.readLong();
        isNetBean = in.readInt() != 0;
        check_status = in.readInt();
        uploadStatus = in.readInt();
        uploadProgress = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(viewWidth);
        dest.writeInt(viewHeight);
        dest.writeLong(listenCount);
        dest.writeInt(isNetBean ? 1 : 0);
        dest.writeInt(check_status);
        dest.writeInt(uploadStatus);
        dest.writeInt(uploadProgress);
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    /** The length as m:ss, or h:mm:ss from an hour on. */
    public String getDurationText() {
        long hours = duration / 3600, minutes = duration / 60 % 60, seconds = duration % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
