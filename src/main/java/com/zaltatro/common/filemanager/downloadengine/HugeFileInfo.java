package com.zaltatro.common.filemanager.downloadengine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A file that is downloaded in parts: its size and its parts, in order.
 */
public class HugeFileInfo implements Parcelable {

    private long fileSize;
    private boolean checked;
    private ArrayList<HugeFileSliceInfo> slices;

    public HugeFileInfo() {
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<HugeFileSliceInfo> getSlices() {
        return slices;
    }

    public void setSlices(List<HugeFileSliceInfo> slices) {
        this.slices = slices == null ? null : new ArrayList<>(slices);
    }

    /**
     * Valid when there are parts, each part is valid, they follow each other without a gap from
     * offset 0, and (when the size is known) they add up to it.
     */
    public boolean isValid() {
        if (slices == null || slices.isEmpty()) {
            return false;
        }
        long next = 0;
        for (HugeFileSliceInfo slice : slices) {
            if (slice == null || !slice.isValid() || slice.getOffset() != next) {
                return false;
            }
            next += slice.getSize();
        }
        return fileSize <= 0 || next == fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fileSize);
        dest.writeInt(checked ? 1 : 0);
        dest.writeTypedList(slices);
    }

    public static final Creator<HugeFileInfo> CREATOR = new Creator<HugeFileInfo>() {
        @Override
        public HugeFileInfo createFromParcel(Parcel in) {
            HugeFileInfo info = new HugeFileInfo();
            info.fileSize = in.readLong();
            info.checked = in.readInt() != 0;
            info.slices = in.createTypedArrayList(HugeFileSliceInfo.CREATOR);
            return info;
        }

        @Override
        public HugeFileInfo[] newArray(int size) {
            return new HugeFileInfo[size];
        }
    };
}
