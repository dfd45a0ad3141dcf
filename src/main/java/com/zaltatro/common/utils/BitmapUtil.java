package com.zaltatro.common.utils;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    public static Bitmap addColorMask(Bitmap p0, int p1) { return null;
    }

    public static Bitmap checkBitmap(Bitmap p0) { return null;
    }

    public static ByteArrayOutputStream compressToSize(Bitmap p0, int p1, int p2) { return null;
    }

    public static Bitmap createBitmap(Bitmap p0, int p1, int p2, int p3, int p4) { return null;
    }

    public static Bitmap createColorBitmap(Object p0) { return null;
    }

    public static Bitmap createSizedColorBitmap(Object p0, int p1, int p2) { return null;
    }

    public static Bitmap crop(Bitmap p0, int p1, int p2, int p3, int p4) { return null;
    }

    public static Bitmap decodeBase64(String p0) { return null;
    }

    public static Bitmap decodeBitmap(String p0) { return null;
    }

    public static Bitmap decodeFile(String p0) { return null;
    }

    public static Bitmap decodeFile(String p0, int p1) { return null;
    }

    public static boolean isAvailable(Object p0) { return false;
    }

    public static boolean isBlank(Bitmap p0) { return false;
    }

    public static boolean isEmptyBitmap(Bitmap p0) { return false;
    }

    public static boolean isValid(Bitmap p0) { return false;
    }

    public static Object prepareForBlur(Bitmap p0, int p1) { return null;
    }

    public static void recycle(Bitmap p0) {
    }

    public static boolean saveBitmap(Bitmap p0, String p1, android.graphics.Bitmap.CompressFormat p2) { return false;
    }
}
