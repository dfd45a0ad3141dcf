/*
 * Shows a dialog that lists the places playback can go and lets the user pick one. In normal mode
 * the list runs: a header row, a row for this device, cross-platform and PC connection history
 * read from DeviceHistoryManager, devices found by search, then a footer. In local mode it shows
 * only this device followed by the search results. Search results arrive through addDevice and
 * removeDevice and live in the adapter's devices list; SSDP devices that isKugouDevice accepts are
 * kept ahead of the rest, and kugouDeviceCount tracks how many there are. The adapter works out
 * each row's view type and item from the history counts every time it is asked, and the public
 * getters resolve a clicked position through those same offsets. show registers a broadcast
 * receiver and an EventBus subscription, and dismiss undoes both through release.
 */
package com.zaltatro.android.dlna1.widget;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.crossplatform.bean.QRCode;
import com.zaltatro.android.app.crossplatform.history.AbsConnectHistoryManager;
import com.zaltatro.android.app.crossplatform.history.CrossPlatformHistoryManager;
import com.zaltatro.android.app.crossplatform.history.DeviceHistoryManager;
import com.zaltatro.android.app.crossplatform.history.HistoryRefreshedEvent;
import com.zaltatro.android.app.crossplatform.history.KGPCDeviceHistoryManager;
import com.zaltatro.android.app.player.event.PlayerStateEvent;
import com.zaltatro.android.app.voicehelper.AiDeviceFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.mv.player.MvPlayManager;
import com.zaltatro.android.voicehelper.DeviceManager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.KGImageView;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.module.dlna.DlnaDevice;
import com.zaltatro.common.module.dlna.KgpcDevice;
import com.zaltatro.common.module.dlna.RendererDeviceInfo;
import com.zaltatro.common.module.dlna.SSDPSearchInfo;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ListUtils;
import com.zaltatro.common.widget.recyclerview.KGLinearLayoutManager;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Dialog that holds the device list, the refresh spinner and the window placement, and that
 * listens for connectivity and player changes while it is shown.
 */
public class DlnaDialog extends DocileDialog {

    private ImageButton refreshButton;
    /**
     * Rotation that startRefresh plays on the refresh button until stopRefreshAnimation clears it.
     */
    private Animation refreshAnimation;
    private RefreshListener refreshListener;
    /**
     * Set by setPcReady and cleared by startRefresh; the spinner stops once this and playerReady
     * are both true.
     */
    private boolean pcReady;
    /**
     * Counterpart of pcReady; HistoryRefreshedEvent also sets it through setPlayerReady.
     */
    private boolean playerReady;

    private RecyclerView recyclerView;
    private DeviceAdapter adapter = new DeviceAdapter();
    /**
     * Name and id that setCurrentDevice stores; bindHolder highlights a search device only when
     * both match.
     */
    private String currentName = "";
    private String currentId = "";
    /**
     * Number of matching SSDP devices at the front of adapter.devices, and so also the index where
     * addDevice inserts the next one.
     */
    private int kugouDeviceCount = 0;
    private Context context;
    private TextView emptyView;

    /**
     * Built on the first showWindow and reused each time the dialog is shown again.
     */
    private IntentFilter intentFilter;
    /**
     * Switches the adapter to its short layout and makes showWindow pin the window to the bottom
     * end of the screen.
     */
    private boolean inLocalMode;

    /**
     * The root view is stretched to the full screen height, and the inner container gets a white
     * background with corner radius 15.
     */
    public DlnaDialog(Context dialogContext) {
        super(dialogContext, R.style.jo);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(com.zaltatro.common.R.layout.dlna_dialog_layout);
        View root = findViewById(com.zaltatro.common.R.id.dlna_dialog_root);
        root.getLayoutParams().height = DisplayUtil.getScreenHeight(KGCommonApplication
                .getContext());
        BackgroundDrawableBuilder.create().setColor(Color.WHITE).setCornerRadius(15)
                .applyTo(findViewById(com.zaltatro.common.R.id.dlna_dialog_container));

        // Must be stored before initRefreshButton, which loads the refresh animation from this
        // context.
        context = dialogContext;
        initList();
        initRefreshButton();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Read by the adapter on every count and type lookup, so call refreshList after changing it on
     * a visible dialog.
     */
    public void setInLocalMode(boolean inLocalMode) {
        this.inLocalMode = inLocalMode;
    }

    /**
     * greenrobot EventBus calls this on the main thread only while the dialog is registered, that
     * is between showWindow and release; it rebinds rows so the in-use highlight follows the
     * player state.
     */
    public void onEventMainThread(PlayerStateEvent event) {
        refreshList();
    }

    /**
     * Counts as the player side of a refresh being done; if the PC side has already reported, the
     * spinner stops.
     */
    public void onEventMainThread(HistoryRefreshedEvent event) {
        setPlayerReady();
    }

    /**
     * Vertical list bound to the shared adapter; the cancel button closes the dialog only when it
     * is showing.
     */
    private void initList() {
        recyclerView = (RecyclerView) findViewById(R.id.wm);
        recyclerView.setLayoutManager(new KGLinearLayoutManager(KGCommonApplication
                .getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        findViewById(com.zaltatro.common.R.id.dlna_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An error from the statistics call is swallowed, so the dismiss below still
                    // runs.
                    DataCollector.getInstance().onViewClick(view);
                } catch (Throwable t) {
                    // statistics must not break the click
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        emptyView = (TextView) findViewById(com.zaltatro.common.R.id.dlna_empty);
        setCanceledOnTouchOutside(true);

    }

    /**
     * Tapping refresh disables the button and starts the spin before the listener is told, so a
     * second tap cannot start another round until stopRefreshAnimation runs.
     */
    private void initRefreshButton() {
        refreshButton = (ImageButton) findViewById(com.zaltatro.common.R.id.dlna_select_loading_refresh_btn);
        refreshAnimation = AnimationUtils.loadAnimation(context, R.anim.b_);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable t) {
                    // statistics must not break the click
                }
                startRefresh();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    public void setItemClickListener(ItemClickListener listener) {
        if (adapter != null) {
            adapter.listener = listener;
        }
    }

    /**
     * Checks the friendly name for either of two keywords, ignoring case, and then the
     * manufacturer for the latin keyword only; null or empty fields are skipped, and the result is
     * false when neither field matches.
     */
    public static boolean isKugouDevice(SSDPSearchInfo ssdpSearchInfo) {
        String title = ssdpSearchInfo.getFriendlyName();
        if (!TextUtils.isEmpty(title)) {
            title = title.toLowerCase();
            if (title.contains("酷狗") || title.contains("kugou")) {
                return true;
            }
        }
        String description = ssdpSearchInfo.getManufacturer();
        if (!TextUtils.isEmpty(description)) {
            description = description.toLowerCase();
            return description.contains("kugou");
        }
        return false;
    }

    /**
     * Synchronized on the dialog, the same lock that containsDevice and removeDevice take. A
     * device that containsDevice reports as already listed is ignored and causes no refresh.
     */
    public synchronized void addDevice(DlnaDevice deviceInfo) {
        // Recreating the list also resets the count of matching devices, because none of them are
        // in the new list.
        if (adapter.devices == null) {
            adapter.devices = new ArrayList<DlnaDevice>();
            kugouDeviceCount = 0;
        }

        boolean contains = containsDevice(deviceInfo);
        if (!contains) {
            if (deviceInfo instanceof SSDPSearchInfo) {
                SSDPSearchInfo ssdpSearchInfo = (SSDPSearchInfo) deviceInfo;
                // Example: with [K1, O1] and a count of 1, a new matching K2 goes in at index 1,
                // giving [K1, K2, O1] and a count of 2, so matching devices stay in the order they
                // were found; the log prints the count after it is incremented.
                if (isKugouDevice(ssdpSearchInfo)) {
                    // own devices are kept at the top of the search results
                    adapter.devices.add(kugouDeviceCount, deviceInfo);
                    kugouDeviceCount++;
                    KGLog.d("DLNA dialog", "add kugoudevice " + deviceInfo.getName()
                            + " at pos #" + kugouDeviceCount + ",total:" + adapter.devices.size());
                } else {
                    adapter.devices.add(deviceInfo);
                    KGLog.d("DLNA dialog", "add common device " + deviceInfo.getName()
                            + " ,total:" + adapter.devices.size());
                }
            } else {
                // Devices that are not SSDP search results are always appended and never change
                // kugouDeviceCount.
                adapter.devices.add(deviceInfo);
            }
            if (adapter != null) {
                refreshList();
            }
        }
    }

    /**
     * Places and shows the window, records the visible device names for statistics, reloads
     * history, and starts listening for broadcasts and events.
     */
    public void showWindow() {
        Window window = getWindow();
        if (inLocalMode) {
            if (window != null) {
                // not focusable while showing, so the fullscreen system UI is kept
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }

        super.show();

        // After the window is shown, the fullscreen flags are applied on KitKat and later, and
        // focus is given back so the dialog can take input.
        if (inLocalMode) {
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                boolean inLandscape = context.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE;
                int width = DisplayUtil.getScreenWidth(KGCommonApplication.getContext());
                WindowManager.LayoutParams params = window.getAttributes();
                // In landscape the width leaves out the navigation bar, for example a 1920 px
                // screen with a 126 px bar gives 1794 px; in portrait the window is the full
                // screen width.
                params.gravity = Gravity.END | Gravity.BOTTOM;
                if (inLandscape) {
                    params.width = width - DisplayUtil.getNavigationBarHeight(KGApplication
                            .getContext());
                } else {
                    params.width = width;
                }

                window.setAttributes(params);
            }
        }

        // Joins the trimmed device names with commas; null entries are skipped.
        StringBuilder ids = new StringBuilder();
        for (DlnaDevice d : adapter.devices) {
            if (d == null) {
                continue;
            }
            ids.append(d.getName().trim()).append(",");
        }
        // Drops the trailing comma, so "A,B," becomes "A,B"; an empty builder stays empty.
        String idss = ids.length() > 1 ? ids.substring(0, ids.length() - 1) : ids.toString();
        BackgroundServiceUtil.trace(new EasyTraceTask2(context,
                EasyTraceIds.DLNA_DEVICE_LIST_SHOW).setSvar2(idss)
                .setIvar1(adapter.devices == null ? "0"
                        : (adapter.devices.size() + "")));
        DeviceHistoryManager.getInstance()
                .reload(false);
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(
                    "com.zaltatro.android.action.kgpc_linkable_state_update");
            intentFilter.addAction("com.zaltatro.android.action.SWITCH_TO_LOCALPLAYER");
            intentFilter.addAction(
                    "com.zaltatro.android.action.kgpc_link_success");
            intentFilter.addAction(
                    ConnectivityManager.CONNECTIVITY_ACTION);
        }
        // The receiver and the EventBus subscription are added on every show and removed in
        // release. greenrobot EventBus rejects a second register of the same subscriber, so each
        // show has to be matched by a dismiss.
        BroadcastHelper.registerReceiver(connectivityReceiver,
                intentFilter);
        EventBus.getDefault().register(this);
        refreshList();
    }

    /**
     * Calls super.dismiss directly, because the overridden dismiss calls this method and would
     * otherwise recurse.
     */
    public void release() {
        BroadcastHelper.unregisterReceiver(connectivityReceiver);
        EventBus.getDefault().unregister(this);
        stopRefreshAnimation();
        super.dismiss();
    }

    /**
     * Only creates the adapter list when it is missing and resets kugouDeviceCount in that case.
     */
    public synchronized void resetDeviceList(DlnaDevice inputDevice, DlnaDevice outDevice) {
        if (adapter.devices == null) {
            adapter.devices = new ArrayList<DlnaDevice>();
            kugouDeviceCount = 0;
        }
    }

    /**
     * Lock on the dialog, re-entered when called from addDevice. A null device is never reported
     * as present, and devices whose type is neither 1 nor 2 never count as duplicates.
     */
    private boolean containsDevice(DlnaDevice newDevice) {
        synchronized (this) {
            if (newDevice != null) {
                for (DlnaDevice old : adapter.devices) {
                    if (old != null && newDevice.getType() == old.getType()) {
                        // type 1 is matched by id, type 2 by name
                        if ((newDevice.getType() == 1 && newDevice.getId().equals(old.getId()))
                                || (newDevice.getType() == 2 && newDevice.getName().equals(old.getName()))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Removes the first device whose id is contained in key, so a key such as "x-abc-y" matches a
     * device with id "abc".
     */
    public void removeDevice(String key) {
        synchronized (this) {
            for (DlnaDevice old : adapter.devices) {
                if (old == null) {
                    continue;
                }
                if (key.contains(old.getId())) {
                    if (old instanceof SSDPSearchInfo) {
                        SSDPSearchInfo ssdpSearchInfo =
                                (SSDPSearchInfo) old;
                        if (isKugouDevice(ssdpSearchInfo)) {
                            // Keeps kugouDeviceCount equal to the number of matching devices at
                            // the head of the list, so later insertions land in the right place.
                            kugouDeviceCount--;
                        }
                    }
                    adapter.devices.remove(old);
                    if (adapter != null) {
                        refreshList();
                    }
                    // Returning straight after the removal means the for-each loop does not
                    // continue over a list it has just changed, which would throw a
                    // ConcurrentModificationException.
                    return;
                }
            }
        }
    }

    /**
     * Clearing the recycled pool makes the list build new holders instead of reusing old ones, so
     * every row is inflated and bound from scratch.
     */
    public void refreshList() {
        recyclerView.getRecycledViewPool().clear();
        adapter.notifyDataSetChanged();

        // Counts of 1 or less show the empty view. In local mode the count is the device count
        // plus one, so the empty text appears only when no search device exists.
        if (adapter.getItemCount() > 1) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * kugouDeviceCount drops to zero along with the list, so the next matching device is inserted
     * at index 0.
     */
    public synchronized void clearDevices() {
        if (adapter != null) {
            adapter.devices.clear();
            refreshList();
        }
        kugouDeviceCount = 0;
    }

    /**
     * The ip argument is stored as the current name and compared with device.getName() in
     * bindHolder; refreshList is called so the highlight moves right away.
     */
    public void setCurrentDevice(String ip, String uuid) {
        currentName = ip;
        currentId = uuid;
        if (adapter != null) {
            refreshList();
        }
    }

    /**
     * Returns the friendly name only for SSDP or renderer search results; history, header, footer
     * and the local-device row give "".
     */
    public synchronized String getDeviceName(int pos) {
        Object object = adapter.getItem(pos, adapter.getItemViewType(pos));
        if (object instanceof SSDPSearchInfo) {
            return ((SSDPSearchInfo) object).getFriendlyName();
        } else if (object instanceof RendererDeviceInfo) {
            return ((RendererDeviceInfo) object).getFriendlyName();
        }
        return "";
    }

    /**
     * Same lookup as getDeviceName, returning the uuid, or "" for rows that are not search
     * results.
     */
    public synchronized String getDeviceId(int pos) {
        Object object = adapter.getItem(pos, adapter.getItemViewType(pos));
        if (object instanceof SSDPSearchInfo) {
            return ((SSDPSearchInfo) object).getUuid();
        } else if (object instanceof RendererDeviceInfo) {
            return ((RendererDeviceInfo) object).getUuid();
        }
        return "";
    }

    /**
     * Rebuilds the PC device from the JSON stored in its history entry; other rows give null.
     */
    public KgpcDevice getKgpcDevice(int pos) {
        Object object = adapter.getItem(pos, adapter.getItemViewType(pos));
        if (object instanceof KGPCDeviceHistoryManager.HistoryBean) {
            return KgpcDevice.parse
                    (((KGPCDeviceHistoryManager.HistoryBean) object).getKgpcJson(), true);
        }
        return null;
    }

    /**
     * Builds a QR code value from a cross-platform history entry; other rows give null.
     */
    public QRCode getQrCode(int pos) {
        Object object = adapter.getItem(pos,
                adapter.getItemViewType(pos));
        if (object instanceof CrossPlatformHistoryManager.HistoryBean) {
            return QRCode.fromHistory((CrossPlatformHistoryManager.HistoryBean) object);
        }
        return null;
    }

    /**
     * Besides stopping the spin, this makes the button tappable again after startRefresh disabled
     * it.
     */
    public void stopRefreshAnimation() {
        refreshButton.clearAnimation();
        refreshButton.setClickable(true);
    }

    /**
     * Whichever of setPcReady and setPlayerReady is called second after startRefresh stops the
     * spinner; a single call leaves it turning.
     */
    public void setPcReady() {
        pcReady = true;
        if (playerReady) {
            stopRefreshAnimation();
        }
    }

    public void setPlayerReady() {
        playerReady = true;
        if (pcReady) {
            stopRefreshAnimation();
        }
    }

    /**
     * Any exception during lookup or cast, such as an index past the end of the search list, gives
     * null instead of propagating.
     */
    public synchronized DlnaDevice getDevice(int pos) {
        try {
            return (DlnaDevice) adapter.getItem(pos, adapter.getItemViewType(pos));
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Clears both ready flags, so each refresh waits for fresh reports from both sides.
     */
    public void startRefresh() {
        pcReady = false;
        playerReady = false;
        refreshButton.setClickable(false);
        refreshButton.startAnimation(refreshAnimation);
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Dialog.cancel also ends up here, so tapping outside, pressing back and the cancel button all
     * unregister through release.
     */
    @Override
    public void dismiss() {
        try {
            DataCollector.getInstance().onDialogDismiss(this);
        } catch (Throwable t) {
            //Ignore this time
        }
        release();
    }

    /**
     * showWindow runs first, so the window is already visible when the statistics hook sees it.
     */
    @Override
    public void show() {
        showWindow();
        try {
            DataCollector.getInstance().onDialogShow(this);
        } catch (Throwable t) {
            //Ignore this time
        }
    }

    /**
     * viewType and pos are the adapter's values at the time the row was bound; using says whether
     * that row was highlighted as the active target.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int viewType, int pos, boolean using);
    }

    /**
     * Maps positions to rows. In normal mode the order is header (0), this device (4),
     * cross-platform history (1), PC history (2), search devices (3), then footer (5); local mode
     * has only this device (4) and search devices (3). It also serves as the click listener for
     * every row.
     */
    public final class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
            View.OnClickListener {
        /**
         * Search results owned by the dialog; addDevice and removeDevice change it under the
         * dialog's lock.
         */
        private ArrayList<DlnaDevice> devices = new ArrayList<DlnaDevice>();
        private ItemClickListener listener;

        /**
         * Example in normal mode: a history total of 3 and 3 devices give 3 + 2 + 3 + 1 = 9 rows,
         * the last being the footer. Local mode gives the device count plus one, for the row of
         * this device.
         */
        @Override
        public int getItemCount() {
            int size = 0;
            if (inLocalMode) {
                size = devices.size();
            } else {
                size = DeviceHistoryManager.getInstance().getTotalCount()
                        + 2 + devices.size();
            }

            return size + 1;
        }

        /**
         * Turns a position into an item using the same offsets as getItemViewType. Types 0 and 5
         * give null, and type 4 is whatever DeviceManager reports as the connected device.
         */
        private Object getItem(int position, int viewType) {
            int crossPlatformSize = DeviceHistoryManager.getInstance()
                    .getCrossPlatformCount();
            int kgpcSize = DeviceHistoryManager.getInstance().getKgpcCount();

            Object object = null;
            switch (viewType) {
                case 1:
                    object = DeviceHistoryManager.getInstance()
                            .getCrossPlatformHistory(position - 2);
                    break;
                case 2:
                    object = DeviceHistoryManager.getInstance()
                            .getKgpcHistory(position - 2 - crossPlatformSize);
                    break;
                case 3:
                    if (inLocalMode) {
                        // In local mode the search list starts at position 1, and getSafely is
                        // used for the lookup.
                        object = ListUtils.getSafely(devices, position - 1);
                    } else {
                        // Normal-mode example: with 2 cross-platform and 1 PC entry, position 5
                        // maps to devices.get(0).
                        object = devices.get(position - 2 - crossPlatformSize - kgpcSize);
                    }

                    break;
                case 4:
                    object = DeviceManager.getInstance().getConnectedDevice();
                    break;
                default:
                    break;
            }
            return object;
        }

        /**
         * Example with 2 cross-platform entries, 1 PC entry and 3 devices: 0 header, 1 this
         * device, 2-3 type 1, 4 type 2, 5-7 type 3, 8 footer. A position outside every range falls
         * through to 0.
         */
        @Override
        public int getItemViewType(int position) {
            int crossPlatformSize = DeviceHistoryManager.getInstance()
                    .getCrossPlatformCount();
            int kgpcSize = DeviceHistoryManager.getInstance().getKgpcCount();
            int deviceSize = devices.size();

            if (inLocalMode) {
                if (position == 0) {
                    return 4;
                } else {
                    return 3;
                }
            } else {
                if (position == 0) {
                    //header
                    return 0;
                } else if (position == 1) {
                    return 4;
                } else {
                    //connect device from history
                    if (crossPlatformSize > 0 && position
                            >= 2 && position
                            < (2 + crossPlatformSize)) {
                        return 1;
                    }

                    if (kgpcSize > 0 && position
                            >= (2 + crossPlatformSize) && position
                            < (2 + crossPlatformSize + kgpcSize)) {
                        return 2;
                    }

                    //search device
                    if (deviceSize > 0 && position >= (2 + crossPlatformSize + kgpcSize) &&
                            position < ((2 + crossPlatformSize + kgpcSize)
                                    + deviceSize)) {
                        return 3;
                    }

                    //footer
                    if (position
                            == (2 + crossPlatformSize + kgpcSize
                            + deviceSize + 1) - 1) {
                        return 5;
                    }
                }
            }

            return 0;
        }

        /**
         * The footer and this-device rows have their own layouts; every other type uses the plain
         * device row. BluetoothViewHolder extends DeviceViewHolder, so the cast in
         * onBindViewHolder holds for types 0 to 4.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (5 == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.m2,
                        parent, false);
                return new FooterViewHolder(view);
            }

            if (4 == viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.m3,
                        parent, false);
                return new BluetoothViewHolder(itemView);
            }

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.m1,
                    parent, false);
            return new DeviceViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position is read back from the holder and the type worked out again, instead of
            // using the argument passed in.
            int pos = holder.getAdapterPosition();
            int viewType = getItemViewType(pos);
            switch (viewType) {
                case 0:
                case 3:
                case 1:
                case 2:
                case 4:
                    bindHolder((DeviceViewHolder) holder);
                    break;
                case 5:
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    footerViewHolder.titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
                    footerViewHolder.iconView.setColorFilter(SkinManager2.createColorFilter(SkinManager2.getInstance().getColor(SkinColorType
                            .BASIC_WIDGET)));
                    // The footer gets the same three tags as device rows, with using set to false,
                    // so onClick can read them without special handling.
                    footerViewHolder.itemView.setTag(com.zaltatro.common.R.id.dlna_device_list_tag_pos, pos);
                    footerViewHolder.itemView.setTag(com.zaltatro.common.R.id.dlna_device_list_tag_type, viewType);
                    footerViewHolder.itemView.setTag(com.zaltatro.common.R.id.dlna_device_list_tag_using, false);
                    footerViewHolder.itemView.setOnClickListener(this);
                    break;
                default:
                    break;
            }
        }

        /**
         * Fills one row from its item and the playback state, then sets the tags that onClick
         * reads and greys out rows marked as not accessible.
         */
        private void bindHolder(DeviceViewHolder holder) {
            int position = holder.getAdapterPosition();
            int viewType = getItemViewType(position);
            Object object = getItem(position, viewType);
            boolean using = false;
            boolean enabled = true;

            // Both flags are read once per bind and shared by every case below to decide which row
            // is the active target.
            boolean connected = PlaybackServiceUtil.isCrossPlatformConnected();
            boolean dlna = PlaybackServiceUtil.isUsingKgpcPlayer();
            switch (viewType) {
                case 0: {
                    holder.titleView.setText("连接到新的TunelinkPlay");
                    using = false;
                    applyItemState(viewType, holder, using, null, null);
                }
                break;
                // The PC history row is in use only when the PC player is active and its uuid
                // matches the one stored in the history JSON. If the item is not the expected
                // bean, only the tags and enabled state at the end are applied.
                case 2: {
                    if (object instanceof KGPCDeviceHistoryManager.HistoryBean) {
                        KGPCDeviceHistoryManager.HistoryBean historyBean = (KGPCDeviceHistoryManager.HistoryBean) object;
                        holder.titleView.setText(historyBean.getDeviceName());
                        KgpcDevice dlnaDevice = KgpcDevice.parse
                                (historyBean.getKgpcJson(), true);

                        using = dlna && PlaybackServiceUtil.getDLNAPlayerUUid()
                                .equals(dlnaDevice.getUuid());
                        enabled = historyBean.isAccessable();
                        applyItemState(viewType, holder, using, object,
                                historyBean.getDeviceName());
                        break;
                    }
                }
                break;
                case 1: {
                    if (object instanceof CrossPlatformHistoryManager.HistoryBean) {
                        CrossPlatformHistoryManager.HistoryBean historyBean = (CrossPlatformHistoryManager.HistoryBean) object;
                        // Entries whose device id is empty or lacks the marker show their stored
                        // name; the rest get a title chosen by which appid substring matches, and
                        // fall back to the stored name.
                        if (TextUtils.isEmpty(historyBean.getDeviceId())
                                || !historyBean.getDeviceId().contains("666")) {
                            holder.titleView.setText(historyBean.getDeviceName());
                        } else {
                            if (TextUtils.isEmpty(historyBean.getAppid())) {
                                holder.titleView.setText("TunelinkPlay");
                            } else if (historyBean.getAppid().contains("1001")) {
                                holder.titleView.setText("TunelinkPC");
                            } else if (historyBean.getAppid().contains("1014")) {
                                holder.titleView.setText(historyBean.getDeviceName());
                            } else if (historyBean.getAppid().contains("2914")) {
                                holder.titleView.setText("TunelinkTV");
                            } else {
                                holder.titleView.setText(historyBean.getDeviceName());
                            }
                        }

                        using = connected && PlaybackServiceUtil.isCrossPlatformDeviceConnected(
                                historyBean.getDeviceId());
                        if (KGLog.DEBUG) {
                            KGLog.d("DlnaDialog", ": " + new Gson().toJson(historyBean) +
                                    " iscurrentconnect=" + PlaybackServiceUtil.isCrossPlatformDeviceConnected(historyBean.getDeviceId())
                            );
                        }
                        // A connected entry is marked accessible, so the row in use is never
                        // greyed out.
                        if (using) {
                            historyBean.setAccessable(true);
                        }

                        enabled = historyBean.isAccessable();
                        applyItemState(viewType, holder, using, object,
                                historyBean.getDeviceName());
                        break;
                    }
                }
                break;
                case 4: {
                    holder.titleView.setText("本机");
                    holder.avatarView.setVisibility(View.GONE);
                    using = !dlna && !connected && !PlaybackServiceUtil.isUsingDLNAPlayer();
                    if (inLocalMode) {
                        using = !MvPlayManager.getInstance().isCasting;
                    }

                    if (holder instanceof BluetoothViewHolder) {
                        BluetoothViewHolder bluetoothHolder = (BluetoothViewHolder) holder;
                        // The action icon is shown only when the connected device is a
                        // BluetoothDevice; tapping it opens AiDeviceFragment with the device name
                        // and address and closes the dialog.
                        if (object instanceof BluetoothDevice) {
                            final BluetoothDevice device = (BluetoothDevice) object;
                            bluetoothHolder.actionContainer.setVisibility(View.VISIBLE);
                            bluetoothHolder.actionIcon.setVisibility(View.VISIBLE);
                            bluetoothHolder.nameView.setText(device.getName());
                            bluetoothHolder.nameView.setTextColor(SkinManager2.getInstance().getColor(using
                                    ? SkinColorType.HEADLINE_TEXT : SkinColorType.PRIMARY_TEXT));
                            bluetoothHolder.actionIcon.setColorFilter(SkinManager2.createColorFilter(SkinManager2.getInstance()
                                    .getColor(SkinColorType.SECONDARY_TEXT)));
                            bluetoothHolder.actionIcon.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                DataCollector.getInstance().onViewClick(view);
                                            } catch (Throwable t) {
                                                // statistics must not break the click
                                            }
                                            Bundle bundle = new Bundle();
                                            bundle.putString("btName", device.getName());
                                            bundle.putString("btAdress", device.getAddress());
                                            ActivityLauncher.startFragment(AiDeviceFragment.class,
                                                    bundle);
                                            dismiss();
                                        }
                                    });
                            // Grows the icon's touch area by 16 dp on every side so the small icon
                            // is easier to hit.
                            int offset = DisplayUtil.dip2px(getContext(), 16.0F);
                            expandHitArea(bluetoothHolder.actionIcon, offset, offset,
                                    offset, offset);
                        } else {
                            bluetoothHolder.actionContainer.setVisibility(View.GONE);
                            bluetoothHolder.actionIcon.setVisibility(View.GONE);
                        }
                    }
                    applyItemState(viewType, holder, using, null, null);
                }
                break;
                case 3: {
                    if (object instanceof DlnaDevice) {
                        DlnaDevice device = (DlnaDevice) object;
                        // Only type 2 devices show the subtitle line.
                        if (device.getType() == 2) {
                            holder.subtitleView.setVisibility(View.VISIBLE);
                        } else {
                            holder.subtitleView.setVisibility(View.GONE);
                        }

                        // A search device is highlighted only when both its name and its id match
                        // the values from setCurrentDevice and no cross-platform or PC connection
                        // is active.
                        holder.titleView.setText(device.getName());
                        using = device.getName().equals(currentName)
                                && (device.getId().equals(currentId))
                                && !connected && !dlna;
                        applyItemState(viewType, holder, using, null, device.getName());
                    }
                }
                break;
                default:
                    break;
            }

            holder.itemView.setTag(com.zaltatro.common.R.id.dlna_device_list_tag_pos, position);
            holder.itemView.setTag(com.zaltatro.common.R.id.dlna_device_list_tag_type, viewType);
            holder.itemView.setTag(com.zaltatro.common.R.id.dlna_device_list_tag_using, using);
            holder.itemView.setOnClickListener(this);
            // A disabled row is drawn at 0.6 alpha and its overlay view is hidden; enabled rows
            // show the overlay.
            holder.itemView.setEnabled(enabled);
            holder.itemView.setAlpha(enabled ? 1 : 0.6f);
            holder.overlayView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }

        /**
         * The in-use row gets headline colors and a visible avatar. Other rows hide the avatar
         * with INVISIBLE, which keeps its space so titles stay aligned.
         */
        private void applyItemState(int viewType, DeviceViewHolder holder, boolean using,
                                    Object object, String title) {
            if (using) {
                holder.titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
                holder.subtitleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
                holder.avatarView.setImageResource(R.drawable.bnq);
                holder.avatarView.setVisibility(View.VISIBLE);
            } else {
                holder.avatarView.setImageResource(R.drawable.bnq);
                holder.avatarView.setVisibility(View.INVISIBLE);
                holder.titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
                holder.subtitleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            }

            holder.typeIcon.setColorFilter(SkinManager2.createColorFilter(SkinManager2.getInstance().getColor(SkinColorType
                    .BASIC_WIDGET)));
            // Search devices (type 3) and any other type get the default icon; cross-platform
            // history picks its icon by appid.
            switch (viewType) {
                case 0:
                    holder.typeIcon.setImageResource(R.drawable.e3q);
                    break;
                case 1:
                    setHistoryIcon(holder, object, title, using);
                    break;
                case 2:
                    holder.typeIcon.setImageResource(R.drawable.e3p);
                    break;
                case 4:
                    holder.typeIcon.setImageResource(R.drawable.e3n);
                    break;
                default:
                    holder.typeIcon.setImageResource(R.drawable.e3m);
                    break;
            }
        }

        /**
         * The appid must match exactly here, unlike the substring checks used for titles; an
         * unknown appid gets the same drawable as one of the listed ids, and a non-history item
         * leaves the icon unchanged.
         */
        private void setHistoryIcon(DeviceViewHolder holder, Object object, String title,
                                    boolean using) {
            if (object instanceof AbsConnectHistoryManager.BaseHistoryBean) {
                String appid = ((AbsConnectHistoryManager.BaseHistoryBean) object).getAppid();
                if ("1001".equals(appid)) {
                    holder.typeIcon.setImageResource(R.drawable.e3p);
                } else if ("2914".equals(appid)) {
                    holder.typeIcon.setImageResource(R.drawable.e3r);
                } else if ("2924".equals(appid)) {
                    holder.typeIcon.setImageResource(R.drawable.e3l);
                } else if ("1014".equals(appid)) {
                    holder.typeIcon.setImageResource(R.drawable.e3k);
                } else {
                    holder.typeIcon.setImageResource(R.drawable.e3r);
                }
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reads back the tags that bindHolder or the footer binding stored, so the listener gets
         * the position, type and in-use state from bind time.
         */
        @Override
        public void onClick(View view) {
            int pos = (Integer) view.getTag(com.zaltatro.common.R.id.dlna_device_list_tag_pos);
            int type = (Integer) view.getTag(com.zaltatro.common.R.id.dlna_device_list_tag_type);
            boolean using = (Boolean) view.getTag(com.zaltatro.common.R.id.dlna_device_list_tag_using);
            if (listener != null) {
                listener.onItemClick(view, type, pos, using);
            }
        }

        /**
         * Footer row; the icon is hidden as soon as the holder is created.
         */
        private class FooterViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private ImageView iconView;

            FooterViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.a5r);
                iconView = (ImageView) itemView.findViewById(R.id.fgj);
                iconView.setVisibility(View.GONE);
            }
        }

        /**
         * Layout for the this-device row, with extra views for the connected device's name and
         * action icon.
         */
        private class BluetoothViewHolder extends DeviceViewHolder {
            protected TextView nameView;
            private ImageView actionIcon;
            private View actionContainer;

            BluetoothViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.fgn);
                actionIcon = (ImageView) itemView.findViewById(R.id.fgo);
                actionContainer = itemView.findViewById(R.id.fgl);
            }
        }

        /**
         * Views shared by all device rows; the badge and type icon start out hidden.
         */
        private class DeviceViewHolder extends RecyclerView.ViewHolder {
            protected TextView titleView;
            protected KGImageView avatarView;
            protected TextView subtitleView;
            protected View badgeView;
            protected View overlayView;
            protected ImageView typeIcon;

            DeviceViewHolder(View itemView) {
                super(itemView);

                titleView = (TextView) itemView.findViewById(R.id.a5r);
                avatarView = (KGImageView) itemView.findViewById(R.id.a5z);
                subtitleView = (TextView) itemView.findViewById(R.id.a5s);
                badgeView = itemView.findViewById(R.id.bai);
                overlayView = itemView.findViewById(R.id.bc5);
                typeIcon = (ImageView) itemView.findViewById(R.id.fgj);
                typeIcon.setVisibility(View.GONE);
                badgeView.setVisibility(View.GONE);
            }
        }

        /**
         * Runs after the parent's next layout pass, when the icon's hit rectangle is known, and
         * widens that rectangle by the pixel amounts given. A view holds a single TouchDelegate,
         * so a later call on the same parent replaces the earlier one.
         */
        private void expandHitArea(final View view, final int top, final int bottom, final int left,
                                   final int right) {
            ((View) view.getParent()).post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    view.setEnabled(true);
                    view.getHitRect(rect);
                    rect.top -= top;
                    rect.bottom += bottom;
                    rect.left -= left;
                    rect.right += right;

                    TouchDelegate touchDelegate = new TouchDelegate(rect, view);
                    if (View.class.isInstance(view.getParent())) {
                        ((View) view.getParent()).setTouchDelegate(touchDelegate);
                    }
                }
            });
        }
    }

    /**
     * Called on a refresh tap right after startRefresh; the spinner keeps turning until both
     * setPcReady and setPlayerReady have been called.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Registered with the filter from showWindow; each listed action rebinds the rows so the
     * in-use and enabled states follow link and network changes.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again here, so only these four actions refresh the list.
            if ("com.zaltatro.android.action.kgpc_linkable_state_update"
                    .equals(action)
                    || "com.zaltatro.android.action.SWITCH_TO_LOCALPLAYER"
                    .equals(action)
                    || "com.zaltatro.android.action.kgpc_link_success"
                    .equals(action)
                    || ConnectivityManager.CONNECTIVITY_ACTION
                    .equals(action)) {
                if (adapter == null) {
                    return;
                }
                refreshList();
            }
        }
    };
}
