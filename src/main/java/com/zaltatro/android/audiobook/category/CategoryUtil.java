package com.zaltatro.android.audiobook.category;

public class CategoryUtil {
    /**
     * Always true, so CategorySubFragment always builds the hot tab and its tab title.
     */
    public static boolean isFeatureEnabled() {
        return true;
    }

    // partitions, and one tag, that open on the hot tab
    public static boolean isSupportedTag(int partitionId, int tagId) {
        return partitionId == 939 || partitionId == 1028 || partitionId == 1013
                || partitionId == 1039 || partitionId == 1073 || partitionId == 1070
                || tagId == 980;
    }
}
