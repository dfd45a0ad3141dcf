package com.zaltatro.framework.share.entity;

import android.net.Uri;

/**
 * What a read-aloud (recite) result share carries: the work and the reader, the scores, the page
 * to open, and the share image once it has been drawn and saved.
 */
public class ReadResultShareInfo {
    public String shareTitle;
    public String coverUrl;
    public String qrContent;

    public long workId;
    public String workName;
    public String subTitle;
    public int duration;

    public String readerName;
    public int babyAge;

    public int score;
    public int accuracy;
    public int completeness;
    public int level;
    public String summary;

    /** Where the share image is drawn to, and where it was saved once drawn (null until then). */
    public String imagePath;
    public String savedPath;
    public Uri imageUri;
    /** Width and height of the share image, null until it is measured. */
    public int[] imageSize;
}
