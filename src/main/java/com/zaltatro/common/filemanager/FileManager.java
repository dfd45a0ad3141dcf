package com.zaltatro.common.filemanager;

import com.zaltatro.common.filemanager.entity.FileHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The support side's file manager (published as "@2:@manual:FileManager"): the holders of files
 * (downloads, MV downloads, local music, equaliser presets), the listeners of each holder type's
 * file events, the network state and the flag that the peripheral events set, and the key that the
 * player's information last changed.
 */
public class FileManager {
    private static volatile FileManager instance;

    private final Map<Integer, List<FileEventListener>> listeners = new HashMap<>();
    private final List<FileHolder> holders = new ArrayList<>();
    private String networkState;
    private boolean flag;
    private String key;
    private boolean initialized;

    public static FileManager getInstance() {
        if (instance == null) {
            synchronized (FileManager.class) {
                if (instance == null) {
                    instance = new FileManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init() {
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /** Adds a listener of a holder type's file events; with unique, a listener is added once. */
    public synchronized void addListener(int holderType, FileEventListener listener, boolean unique) {
        List<FileEventListener> list = listeners.get(holderType);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(holderType, list);
        }
        if (!unique || !list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized List<FileEventListener> getListeners(int holderType) {
        List<FileEventListener> list = listeners.get(holderType);
        return list == null ? new ArrayList<FileEventListener>() : new ArrayList<>(list);
    }

    public synchronized void addHolder(FileHolder holder) {
        if (holder != null) {
            holders.add(holder);
        }
    }

    public synchronized void removeHolder(FileHolder holder) {
        holders.remove(holder);
    }

    public synchronized List<FileHolder> getHolders() {
        return new ArrayList<>(holders);
    }

    public synchronized void updateKey(String key) {
        this.key = key;
    }

    public synchronized String getKey() {
        return key;
    }

    public synchronized void setNetworkState(String networkState) {
        this.networkState = networkState;
    }

    public synchronized String getNetworkState() {
        return networkState;
    }

    public synchronized void setFlag(boolean flag) {
        this.flag = flag;
    }

    public synchronized boolean getFlag() {
        return flag;
    }

    /** Drops the holders and the key; the listeners stay. */
    public synchronized void clear() {
        holders.clear();
        key = null;
    }

    public synchronized void release() {
        clear();
        listeners.clear();
        initialized = false;
    }
}
