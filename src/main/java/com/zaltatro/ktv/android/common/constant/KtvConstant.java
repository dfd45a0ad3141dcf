package com.zaltatro.ktv.android.common.constant;

import com.zaltatro.common.constant.KugouPaths;

/**
 * Fixed values of the karaoke pages.
 */
public class KtvConstant {
    /** Where karaoke and audio identify downloads are saved; ends with "/". */
    public static final String DOWNLOAD_DIR = KugouPaths.kugouRootDir + "ktv/download/";
}
