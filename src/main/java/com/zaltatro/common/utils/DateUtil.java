package com.zaltatro.common.utils;

import android.content.Context;
import java.util.Date;

public class DateUtil {
    public static String currentYearMonth() { return null;
    }

    public static String format(Object p0, Object p1) { return null;
    }

    public static Object[] format(Date p0, Context p1, Object p2) { return null;
    }

    public static long parseTime(String p0) { return 0;
    }
}
