package com.zaltatro.common.permission;

import android.content.Context;
import android.net.Uri;
import com.zaltatro.common.utils.KGFile2;
import java.util.List;

public class KGPermission {
    public static Object defaultSettingDialog(Object p0, Object p1) { return null;
    }

    public static Uri getFileUri(Object p0, KGFile2 p1) { return null;
    }

    public static boolean hasAlwaysDeniedPermission(Context p0, Object p1) { return false;
    }

    public static boolean hasFloatWindowPermission(Context p0) { return false;
    }

    public static boolean hasPermissions(Object p0, String p1) { return false;
    }

    public Object overlay() { return null;
    }

    public Object runtime() { return null;
    }

    public static boolean somePermissionPermanentlyDenied(Object p0, List<String> p1) { return false;
    }

    public static boolean uCantAskMePermissionState(Object p0, Object p1) { return false;
    }

    public static boolean uCantAskMePermissionState(Object p0, String p1, String p2) { return false;
    }

    public static KGPermission with(Object p0) { return null;
    }
}
