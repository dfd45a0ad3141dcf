package com.zaltatro.common.utils;

import java.io.File;

public class Md5Utils {
    public Md5Utils() {
    }

    public String encode(String p0) { return null;
    }

    public static String fileMd5(File p0) { return null;
    }

    public static String getFileMd5(File p0) { return null;
    }

    public String getMd5(String p0) { return null;
    }

    public Object getMd5(String p0, String p1) { return null;
    }

    public static String md5(String p0) { return null;
    }
}
