/*
 * Gates a mini-app's access to user info and location. Grants are stored per pid in shared
 * preferences as a set of granted type numbers, plus a last-grant time for each type, and
 * hasPermission counts a grant only inside a timeout window. In checkAndExec, a valid grant lets
 * user info report onAllowed at once, while location still goes on to the system runtime request.
 * Without a valid grant a PermissionDialog is shown; confirming stores the grant and then takes
 * the same per-type path, and cancelling reports onDenied2. checkPermission is checkAndExec with a
 * one-day window.
 */
package com.zaltatro.android.app.miniapp.main.permission;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.widget.PermissionDialog;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.SharedPrefsUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MiniAppPermissionChecker {
    /**
     * Type codes are used as map keys, as the strings stored in the granted set, and inside the
     * last-time key names.
     */
    private static final int LOCATION = 2;
    private static final int USERINFO = 1;

    /**
     * USERINFO maps to an empty array, so requestPermissions returns without asking the system and
     * without any callback for it.
     */
    private Map<Integer, String[]> permissionsByType;
    private Map<Integer, String> tipsByType;

    private static volatile MiniAppPermissionChecker instance;

    /**
     * Double-checked locking on a volatile field, so only one instance is built even when threads
     * race on the first call.
     */
    public static MiniAppPermissionChecker getInstance() {
        if (instance == null) {
            synchronized (MiniAppPermissionChecker.class) {
                if (instance == null) {
                    instance = new MiniAppPermissionChecker();
                }
            }
        }
        return instance;
    }

    private MiniAppPermissionChecker() {
        initMaps();
    }

    private void initMaps() {
        if (permissionsByType == null) {
            permissionsByType = new HashMap<>();
            permissionsByType.put(USERINFO, new String[]{});
            permissionsByType.put(LOCATION, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
        }
        if (tipsByType == null) {
            tipsByType = new HashMap<>();
            tipsByType.put(USERINFO, "获取用户登录账号相关信息");
            tipsByType.put(LOCATION, "获取位置信息");
        }
    }

    public static boolean hasPermission(int permissionType, String pid, long timeoutMillis) {
        // Shortcut taken only while a mini-app is open and the top stack entry's size() is zero or
        // less: user info is then allowed without a stored grant if the mini-app type or the
        // official flag equals "1".
        if (MiniAppManager.getInstance().isInMiniApp() && MiniAppManager.getInstance().getStack().top().size() <= 0) {
            if (permissionType == USERINFO) {
                AppRouteEntity appRouteEntity = MiniAppManager.getInstance().getStack().top().getRouteEntity();
                String mMiniAppType = appRouteEntity.getMiniAppType();
                String officialMiniApp = appRouteEntity.getMiniAppOfficial();
                if(DebugLog.isDebug){
                    DebugLog.i("kg_miniapp","MiniAppPermissionChecker " + mMiniAppType + ",miniAppOfficial " + officialMiniApp);
                }
                if ("1".equals(mMiniAppType) || "1".equals(officialMiniApp)) {
                    return true;
                }
            }
        }
        // An empty pid is refused here, after the shortcut, so the shortcut can still allow user
        // info without a pid.
        if (TextUtils.isEmpty(pid)) {
            //pid为null，表示小程序App的pid为null，不让调用。
            if (DebugLog.isDebug)
                DebugLog.i("kg_miniapp", "hasPermission error pid=" + pid);
            return false;
        }
        Set permissionSet = SharedPrefsUtils.getPrefs("sp_permission_name_" + pid).getStringSet("sp_mini_" + pid);
        long lastTime = SharedPrefsUtils.getPrefs("sp_permission_name_" + pid).getLong("last_time_" + pid + "_" + permissionType);
        if (permissionSet != null) {
            if (DebugLog.isDebug)
                DebugLog.i("kg_miniapp", "permissionSet:" + permissionSet.toString());
        }
        long currentTime = System.currentTimeMillis();
        // All three must hold: a stored set exists, it holds the type, and the time since the last
        // grant is under the timeout. Example with 86400000 ms: a grant 2 hours ago gives 7200000
        // < 86400000, so true; one 25 hours ago gives false. Math.abs also counts a grant time in
        // the future by its distance.
        if (permissionSet != null && permissionSet.contains(String.valueOf(permissionType)) && Math.abs(currentTime - lastTime) < timeoutMillis) {
            return true;
        }
        return false;
    }

    public void addPermission(int permissionType, String pid) {
        if (DebugLog.isDebug) {
            DebugLog.i("kg_miniapp", "addPermission permissionType:" + permissionType + ",pid:" + pid);
        }
        if (TextUtils.isEmpty(pid)) {
            if (DebugLog.isDebug) {
                DebugLog.i("kg_miniapp", "updatePermission error,pid=" + pid);
            }
            return;
        }
        Set permissionSet = SharedPrefsUtils.getPrefs("sp_permission_name_" + pid).getStringSet("sp_mini_" + pid);
        // Changes a new set rather than the one read back, and then writes that set in place of
        // the old one.
        Set newPermissionSet = new HashSet<>(permissionSet);
        newPermissionSet.add(String.valueOf(permissionType));
        if (DebugLog.isDebug) {
            DebugLog.i("kg_miniapp", "addPermission permissionSet:" + newPermissionSet.toString());
        }
        SharedPrefsUtils.getPrefs("sp_permission_name_" + pid).putStringSet("sp_mini_" + pid, newPermissionSet);
        // The time is rewritten on every grant, which restarts that type's timeout window.
        SharedPrefsUtils.getPrefs("sp_permission_name_" + pid).putLong("last_time_" + pid + "_" + permissionType, System.currentTimeMillis());
    }

    public void removePermission(int permissionType, String pid) {
        if (DebugLog.isDebug) {
            DebugLog.i("kg_miniapp", "removePermission permissionType:" + permissionType + ",pid:" + pid);
        }
        if (TextUtils.isEmpty(pid)) {
            if (DebugLog.isDebug) {
                DebugLog.i("kg_miniapp", "removePermission error,pid=" + pid);
            }
            return;
        }
        // Only the set entry is removed; the last-time value stays, but hasPermission already
        // fails once the type is missing.
        Set permissionSet = SharedPrefsUtils.getPrefs("sp_permission_name_" + pid).getStringSet("sp_mini_" + pid);
        if (permissionSet != null) {
            Set newPermissionSet = new HashSet<>(permissionSet);
            newPermissionSet.remove(String.valueOf(permissionType));
            SharedPrefsUtils.getPrefs("sp_permission_name_" + pid).putStringSet("sp_mini_" + pid, newPermissionSet);
        }
    }


    public void checkAndExec(Context context, final int permissionType, final String pid, final PermissionCallback callback, long timeoutMillis) {
        // A valid grant skips the dialog; any type other than the two codes gets no callback here.
        if (hasPermission(permissionType, pid, timeoutMillis)) {
            switch (permissionType) {
                case USERINFO:
                    if (callback != null) {
                        callback.onAllowed();
                    }
                    break;
                case LOCATION:
                    requestPermissions(permissionType, callback, pid);
                    break;
            }
            return;
        }
        // An empty pid has already failed hasPermission, so this returns with no dialog and no
        // callback.
        if (TextUtils.isEmpty(pid)) {
            //pid为null，表示小程序App的pid为null，不让调用。
            if (DebugLog.isDebug)
                DebugLog.i("kg_miniapp", "checkAndExec error pid=" + pid);

            return;
        }

        // Name and icon stay empty when no mini-app is open, and the dialog is shown with them
        // empty.
        String name = "";
        String iconUrl = "";
        if (MiniAppManager.getInstance().isInMiniApp()) {
            AppRouteEntity appRouteEntity = MiniAppManager.getInstance().getStack().top().getRouteEntity();
            name = appRouteEntity.getName();
            iconUrl = appRouteEntity.getIcon();
        }
        // The grant is stored before the per-type step, so a later system denial of location still
        // leaves the in-app grant recorded.
        showPermissionDialog(context, name, iconUrl, tipsByType.get(permissionType), permissionType, new PermissionDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                addPermission(permissionType, pid);
                switch (permissionType) {
                    case USERINFO:
                        if (callback != null) {
                            callback.onGranted2();
                        }
                        break;
                    case LOCATION:
                        requestPermissions(permissionType, callback, pid);
                        break;
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onDenied2();
                }
            }
        });
    }

    public void checkPermission(Context context, final int permissionType, final String pid, final PermissionCallback callback) {
        // 86400000 ms is 24 hours, so a confirmed grant is asked for again a day after it was last
        // given.
        checkAndExec(context, permissionType, pid, callback, 86400000L);
    }

    private void showPermissionDialog(Context context, String name, String imageName, String permissionTip, int type, PermissionDialog.ConfirmListener listener) {
        PermissionDialog dialog = new PermissionDialog(context, name, imageName, permissionTip, type, listener);
        dialog.show();
    }

    private void requestPermissions(final int permissionType, final PermissionCallback callback, String pid) {
        // A type with no entry or an empty array returns with no callback.
        String[] sysPermissions = permissionsByType.get(permissionType);
        if (sysPermissions == null || sysPermissions.length <= 0) {
            if (DebugLog.isDebug) {
                DebugLog.i("kg_miniapp", "requestPermissions sysPermissions size 0");
            }
            return;
        }
        //判断ucantaskme
        if (KGPermission.uCantAskMePermissionState(KGCommonApplication.getContext(), sysPermissions)) {
            if (DebugLog.isDebug) {
                DebugLog.i("kg_miniapp", "requestPermissions hasPermissions");
            }
            if (callback != null) {
                callback.onAllowed();
            }
            return;
        }
        if (DebugLog.isDebug) {
            DebugLog.i("kg_miniapp", "requestPermissions");
        }
        // The runtime request uses the application context, not the caller's context; a denial
        // reports onDenied2 and a grant reports onGranted2.
        KGPermission
                .with(KGCommonApplication.getContext())
                .runtime()
                .permission(sysPermissions)
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (callback != null) {
                            callback.onDenied2();
                        }
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (callback != null) {
                            callback.onGranted2();
                        }
                    }
                })
                .start();
    }

    /**
     * Some flows end with no call at all: an empty pid, a type with no system permissions, or an
     * unknown type code.
     */
    public interface PermissionCallback {
        //已有权限时回调
        void onAllowed();

        //用户同意授权后回调
        void onGranted2();

        //用户拒绝或取消授权时回调
        void onDenied2();
    }
}
