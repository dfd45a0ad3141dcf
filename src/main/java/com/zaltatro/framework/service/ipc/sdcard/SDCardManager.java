package com.zaltatro.framework.service.ipc.sdcard;

import android.content.Context;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The support side's SD card manager: the storage roots the app may write to, the one in use, and
 * the app's paths resolved under it. setOption(root, true) switches to another root and tells the
 * registered listeners.
 */
public class SDCardManager extends SDCardManagerService.SDCardManagerServiceStub {

    private final List<SDCardListener> listeners = new ArrayList<>();
    private String currentRoot;

    @Override
    public synchronized String getSdCardInfo() {
        if (currentRoot == null) {
            List<String> roots = getSdCardPaths();
            currentRoot = roots.isEmpty() ? null : roots.get(0);
        }
        return currentRoot;
    }

    /** The primary external storage, then each other volume the app has a folder on. */
    @Override
    public List<String> getSdCardPaths() {
        List<String> roots = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null) {
            roots.add(primary.getPath());
        }
        Context context = KGCommonApplication.getContext();
        File[] appDirs = context == null ? new File[0] : context.getExternalFilesDirs(null);
        for (File dir : appDirs) {
            if (dir == null) {
                continue;
            }
            String path = dir.getPath();
            int android = path.indexOf("/Android/");
            String root = android > 0 ? path.substring(0, android) : path;
            if (!roots.contains(root)) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The app path (such as "/kugou/down_c/default/") under the root in use. */
    @Override
    public String getSdCardPath(String path) {
        String root = getSdCardInfo();
        if (root == null || path == null) {
            return null;
        }
        return path.startsWith("/") ? root + path : root + "/" + path;
    }

    /** With value true, the root given as key becomes the one in use; false when it is no root. */
    @Override
    public boolean setOption(String key, boolean value) {
        if (!value || !getSdCardPaths().contains(key)) {
            return false;
        }
        String old;
        List<SDCardListener> targets;
        synchronized (this) {
            old = getSdCardInfo();
            currentRoot = key;
            targets = new ArrayList<>(listeners);
        }
        if (!key.equals(old)) {
            for (SDCardListener listener : targets) {
                try {
                    listener.onSdCardChanged(old, key);
                } catch (RemoteException e) {
                    Log.e("SDCardManager", "listener", e);
                }
            }
        }
        return true;
    }

    @Override
    public synchronized void registerListener(SDCardListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
