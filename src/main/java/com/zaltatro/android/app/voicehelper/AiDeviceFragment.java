/*
 * Shows the settings page for one Bluetooth device, whose address comes from the fragment
 * arguments; onCreate looks up its DeviceInfo and finishes the page when none is found.
 * onViewCreated fills the info panel and registers a connection listener that keeps isConnected
 * and the status row current until onDestroyView removes it. Every bound click goes through
 * onClick to handleClick, which switches between the info, selection, oneshot and color panels and
 * builds the last three on first use; handleBackPress steps back through the same panels. Oneshot
 * choices are written to deviceInfo and saved through DeviceManager, while the color panel reads
 * and writes the light color and color-change flag through PlaybackServiceUtil.
 */
package com.zaltatro.android.app.voicehelper;

import android.bluetooth.BluetoothDevice;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.eq.widget.ColorPickerBar;
import com.zaltatro.android.app.eq.widget.SVBar;
import com.zaltatro.android.app.voicehelper.widget.AiDeviceItem;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.voicehelper.api.model.DeviceInfo;
import com.zaltatro.android.voicehelper.DeviceEventHub;
import com.zaltatro.android.voicehelper.DeviceManager;
import com.zaltatro.android.voicehelper.OneshotValues;
import com.zaltatro.android.voicehelper.util.VersionFormatter;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.CircleImageView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.task.sdk.R;

import java.util.List;

/**
 * Device settings page.
 * Shows product info and connection state, and hosts the sub-panels:
 * - Product info (readonly): image, name, brand, address, connection status
 * - Feature panels: oneshot key configuration and light color
 */
@PageId(value = 683425417)
public class AiDeviceFragment extends DelegateFragment implements View.OnClickListener {

    // Product info views
    private ImageView productImage;
    private TextView productNameText;
    /**
     * Rows of the info panel. statusItem is also written by connectionListener, which checks it
     * for null before use.
     */
    private AiDeviceItem brandItem;
    private AiDeviceItem productNameItem;
    private AiDeviceItem addressItem;
    private AiDeviceItem statusItem;

    // Panel containers
    private View infoPanel;
    /**
     * These panels are built lazily: selectionPanel by initSecondaryViews, oneshotPanel by
     * buildOneshotPanel and colorPanel by buildColorPanel. A null value means the panel is not
     * built yet, which is how handleClick decides whether to build it; onDestroyView resets all
     * three to null.
     */
    private View selectionPanel;
    private LinearLayout oneshotPanel;
    private View colorPanel;

    // Feature panel views
    private View versionView;
    private TextView versionText;
    private View updateView;
    /**
     * The oneshot popup currently shown. showActionMenu dismisses the previous popup before
     * replacing it, and onDestroyView dismisses and clears it.
     */
    private PopupMenu actionMenu;
    /**
     * colorPicker and colorToggleText are assigned only in buildColorPanel, so setUserVisibleHint
     * skips its refresh until the color panel has been built once.
     */
    private ColorPickerBar colorPicker;
    private SVBar svBar;
    private TextView colorToggleText;

    // Device data
    private String deviceName;
    private String deviceAddress;
    private DeviceInfo deviceInfo;
    /**
     * onViewCreated shows the version row only when this is greater than zero.
     */
    private int firmwareVersion;

    // Runtime state
    private boolean isConnected = true;

    // Listeners
    private DeviceEventHub.DeviceEventListener listener;
    /**
     * Follows DeviceManager connection callbacks. The per-device callbacks compare the device's
     * address with deviceAddress, so events for other devices are ignored, while onAllDisconnected
     * applies to this page unconditionally. Each disconnect path sets isConnected to false, which
     * handleClick and showActionMenu check before opening panels or the popup.
     */
    private DeviceManager.ConnectionListener connectionListener = new DeviceManager.ConnectionListener() {
        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            // Only the device this page was opened for changes state, and the status row is
            // refreshed only once it has been bound.
            if (deviceAddress.equals(device.getAddress())) {
                isConnected = true;
                if (statusItem != null) {
                    statusItem.setText("\u5df2\u8fde\u63a5");
                }
                ToastUtils.show(getApplicationContext(), "\u8bbe\u5907\u5df2\u8fde\u63a5");
            }
        }

        @Override
        public void onDeviceDisconnected(boolean isAll, BluetoothDevice device) {
            if (deviceAddress.equals(device.getAddress())) {
                isConnected = false;
                if (statusItem != null) {
                    statusItem.setText("\u672a\u8fde\u63a5");
                }
                ToastUtils.show(getApplicationContext(), "\u8bbe\u5907\u5df2\u65ad\u5f00\u8fde\u63a5");
            }
        }

        @Override
        public void onAllDisconnected() {
            isConnected = false;
            if (statusItem != null) {
                statusItem.setText("\u672a\u8fde\u63a5");
            }
            ToastUtils.show(getApplicationContext(), "\u8bbe\u5907\u5df2\u65ad\u5f00\u8fde\u63a5");
        }

        // Device events and scan changes need no handling here; this page tracks only connect and
        // disconnect.
        @Override
        public void onDeviceEvent(boolean isAll, BluetoothDevice device, int eventType) {
        }

        @Override
        public void onScanChanged(boolean scanning) {
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The address is read under the key "btAdress" with exactly that spelling, so callers must
        // use the same key. Without arguments both fields stay null and the lookup below is made
        // with null.
        if (getArguments() != null) {
            deviceName = getArguments().getString("btName");
            deviceAddress = getArguments().getString("btAdress");
        }
        deviceInfo = DeviceManager.getInstance().getDeviceInfo(deviceAddress);
        if (deviceInfo == null) {
            showToast("\u672a\u83b7\u53d6\u5230\u8bbe\u5907\u4fe1\u606f\u6216\u8005\u8bbe\u5907\u5df2\u65ad\u5f00\u8fde\u63a5");
            finish();
        }
    }

    /**
     * Brings the color toggle and picker back in line with the stored flag and color each time the
     * page becomes visible, instead of keeping what was shown when the panel was built. It returns
     * early while hidden or before buildColorPanel has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser || colorToggleText == null || colorPicker == null) {
            return;
        }
        // Same branch as the end of buildColorPanel: while color change is on the picker is
        // disabled, and while it is off the picker is enabled.
        if (PlaybackServiceUtil.isColorChangeEnabled()) {
            colorToggleText.setText("\u53d8\u8272ON");
            colorToggleText.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
            colorToggleText.setBackgroundResource(com.zaltatro.android.child.R.drawable.c1);
            colorPicker.setEnabled(false);
        } else {
            colorToggleText.setText("\u53d8\u8272OFF");
            colorToggleText.setTextColor(getApplicationContext().getResources().getColor(com.zaltatro.common.R.color.color_0090ff));
            colorToggleText.setBackgroundResource(com.zaltatro.android.child.R.drawable.c0);
            colorPicker.setEnabled(true);
        }
        colorPicker.setColor(PlaybackServiceUtil.getLightColor());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.zaltatro.android.child.R.layout.bt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The page is finished in onCreate when deviceInfo is null. Returning here skips all
        // binding, so nothing below dereferences deviceInfo in that case.
        if (deviceInfo == null) {
            return;
        }
        // The title delegate is enabled before it is configured. The back button first calls
        // handleBackPress to step out of a nested panel, and finishes the page only when no nested
        // panel is showing.
        enableTitleDelegate();
        getTitleDelegate().setMenuVisible(false);
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "\u8bbe\u5907\u8bbe\u7f6e");
        getTitleDelegate().setOnBackClickListener(new FragmentMenuDelegate.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                if (!handleBackPress()) {
                    finish();
                }
            }
        });

        // Product info section
        productImage = (ImageView) view.findViewById(com.zaltatro.android.child.R.id.erk);
        productNameText = (TextView) view.findViewById(com.zaltatro.android.child.R.id.erl);
        infoPanel = view.findViewById(com.zaltatro.android.child.R.id.erm);
        versionView = view.findViewById(com.zaltatro.android.child.R.id.err);
        updateView = view.findViewById(com.zaltatro.android.child.R.id.eru);
        versionText = (TextView) view.findViewById(com.zaltatro.android.child.R.id.ert);

        // Unless firmwareVersion is positive, the version row keeps the visibility the layout
        // gives it. The value is widened to long for VersionFormatter.
        if (firmwareVersion > 0) {
            versionView.setVisibility(View.VISIBLE);
            versionText.setText("\u5f53\u524d\u7248\u672c" + VersionFormatter.format((long) firmwareVersion));
        }

        brandItem = (AiDeviceItem) view.findViewById(com.zaltatro.android.child.R.id.ern);
        productNameItem = (AiDeviceItem) view.findViewById(com.zaltatro.android.child.R.id.ero);
        addressItem = (AiDeviceItem) view.findViewById(com.zaltatro.android.child.R.id.erp);
        statusItem = (AiDeviceItem) view.findViewById(com.zaltatro.android.child.R.id.erq);
        // isConnected starts as true, so the first rendering shows the connected text until a
        // disconnect callback arrives.
        statusItem.setText(isConnected ? "\u5df2\u8fde\u63a5" : "\u672a\u8fde\u63a5");

        // Feature panels and buttons
        if ((deviceInfo.getLight() != null && deviceInfo.getLight().isEnable())
                || (deviceInfo.getOneshot() != null && deviceInfo.getOneshot().isEnable())) {
            // The erv button opens the selection panel, which offers only the light and oneshot
            // entries. When neither feature is enabled the button is hidden, so that panel can
            // never be opened empty.
            view.findViewById(com.zaltatro.android.child.R.id.erv).setOnClickListener(this);
        } else {
            view.findViewById(com.zaltatro.android.child.R.id.erv).setVisibility(View.GONE);
        }
        view.findViewById(com.zaltatro.android.child.R.id.erw).setOnClickListener(this);
        view.findViewById(com.zaltatro.android.child.R.id.eru).setOnClickListener(this);
        view.findViewById(com.zaltatro.android.child.R.id.erx).setOnClickListener(this);

        // Populate product info
        if (deviceInfo.getProduct() != null) {
            // The image and both name fields are filled only when product data exists; brand and
            // address are set regardless.
            Glide.with(this).load(deviceInfo.getProduct().getDevicepic()).into(productImage);
            productNameItem.setText(deviceInfo.getProduct().getName());
            productNameText.setText(deviceInfo.getProduct().getName());
        }
        brandItem.setText(deviceInfo.getBrandName());
        addressItem.setText(deviceAddress);

        // Registered after statusItem is assigned and paired with the removal in onDestroyView.
        DeviceManager.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Binds the feature selection panel's oneshot and light entries.
     */
    private void initSecondaryViews() {
        selectionPanel = findViewById(com.zaltatro.android.child.R.id.ery);
        // Each entry is wired only when its feature is enabled. This matches the condition that
        // decides whether erv is shown, and this method is reached only through an erv click, so
        // at least one entry is visible here.
        if (deviceInfo.getOneshot() != null && deviceInfo.getOneshot().isEnable()) {
            findViewById(com.zaltatro.android.child.R.id.erz).setOnClickListener(this);
        } else {
            findViewById(com.zaltatro.android.child.R.id.erz).setVisibility(View.GONE);
        }
        if (deviceInfo.getLight() != null && deviceInfo.getLight().isEnable()) {
            findViewById(com.zaltatro.android.child.R.id.es0).setOnClickListener(this);
        } else {
            findViewById(com.zaltatro.android.child.R.id.es0).setVisibility(View.GONE);
        }
    }

    /**
     * Build dynamic oneshot configuration UI.
     * Creates item views for each oneshot configuration with action/value selection.
     */
    private void buildOneshotPanel() {
        // Assigned before the null check. If es3 is in the layout, oneshotPanel is therefore
        // non-null after the first call even when there are no configs, and handleClick does not
        // rebuild it.
        oneshotPanel = (LinearLayout) findViewById(com.zaltatro.android.child.R.id.es3);
        DeviceInfo.Oneshot oneshot = deviceInfo.getOneshot();
        if (oneshot == null || oneshot.getConfigs() == null) {
            return;
        }

        List<DeviceInfo.Oneshot.Config> configs = oneshot.getConfigs();
        // This is a copy of the shared OneshotValues.labels. Removing a key changes it only for
        // this panel, including the popup menu.
        final SparseArray<String> labels = OneshotValues.labels.clone();

        // Option 6 is removed when the light feature is unavailable
        if (deviceInfo.getLight() == null || !deviceInfo.getLight().isEnable()) {
            labels.remove(6);
        }

        // Rows are appended in config order: a 10dp divider before every config except the first,
        // then a title row with the key name, then one row per action. For example, two configs
        // with two actions each give seven children: title, action, action, divider, title,
        // action, action. A config whose action list is null still gets its title row.
        for (int i = 0; i < configs.size(); i++) {
            if (i > 0) {
                // Add spacer between items
                View spacer = new View(getContext());
                spacer.setLayoutParams(new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dip2px(10.0f)));
                spacer.setBackgroundResource(com.zaltatro.common.R.color.titlemenu_divider_color);
                oneshotPanel.addView(spacer);
            }

            DeviceInfo.Oneshot.Config config = configs.get(i);
            String keyName = config.getKeyName();

            AiDeviceItem titleItem = new AiDeviceItem(getApplicationContext());
            titleItem.setLeftText("\u6309\u952e\u540d\u79f0");
            titleItem.setText(keyName);
            oneshotPanel.addView(titleItem);

            List<DeviceInfo.Oneshot.Config.Action> actions = config.getActions();
            if (actions == null) continue;

            for (int j = 0; j < actions.size(); j++) {
                final DeviceInfo.Oneshot.Config.Action action = actions.get(j);
                // actionValue identifies the action: it is passed to showActionMenu and from there
                // to setOneshotCustomValue. customValue is the key whose label is shown now.
                final int actionValue = action.getValue();
                final int customValue = action.getCustomValue();

                final AiDeviceItem actionItem = new AiDeviceItem(getApplicationContext());
                actionItem.setLeftText(action.getAction());

                // Actions that cannot be customised show their label with a fixed suffix and get
                // no arrow and no click listener.
                if (!action.canCustom()) {
                    // Fixed action
                    actionItem.setText(labels.get(customValue) + "\uff08\u9ed8\u8ba4\uff09");
                } else {
                    // Customizable action
                    actionItem.setText(labels.get(customValue));
                    actionItem.setShowArrow(true);
                    // The listener captures this row, its actionValue and the filtered labels, so
                    // the popup edits this row and offers the same choices shown in the panel.
                    actionItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Any failure in tracking is swallowed so it cannot stop the popup
                                // from opening.
                                DataCollector.getInstance().track(v);
                            } catch (Throwable throwable) {
                            }
                            onActionClicked(v);
                        }

                        public void onActionClicked(View v) {
                            showActionMenu(actionItem, actionValue, labels);
                        }
                    });
                }
                oneshotPanel.addView(actionItem);
            }
        }
    }

    /**
     * Build color picker panel for light control.
     */
    private void buildColorPanel() {
        // A ViewStub can be inflated only once, because it removes itself from the hierarchy. The
        // null check keeps this to the first call.
        if (colorPanel == null) {
            ViewStub stub = (ViewStub) findViewById(com.zaltatro.android.child.R.id.es2);
            colorPanel = stub.inflate();
        }

        // The preview circle shows the stored light color. After each change it is read back from
        // PlaybackServiceUtil, so it shows what was stored, not only what was picked.
        final CircleImageView previewImage = (CircleImageView) findViewById(com.zaltatro.android.child.R.id.es1);
        previewImage.setImageDrawable(new ColorDrawable(PlaybackServiceUtil.getLightColor()));

        colorPicker = (ColorPickerBar) findViewById(com.zaltatro.android.child.R.id.es6);
        svBar = (SVBar) findViewById(com.zaltatro.android.child.R.id.es7);
        // svBar is attached to colorPicker before the listener and the starting color are set.
        colorPicker.addSVBar(svBar);
        colorToggleText = (TextView) findViewById(com.zaltatro.android.child.R.id.es5);
        colorToggleText.setOnClickListener(this);

        // Each color change is stored immediately through setLightColor; there is no separate
        // confirm step.
        colorPicker.setOnColorChangedListener(new ColorPickerBar.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                PlaybackServiceUtil.setLightColor(color);
                previewImage.setImageDrawable(new ColorDrawable(PlaybackServiceUtil.getLightColor()));
            }
        });

        colorPicker.setColor(PlaybackServiceUtil.getLightColor());
        if (PlaybackServiceUtil.isColorChangeEnabled()) {
            colorToggleText.setText("\u53d8\u8272ON");
            colorToggleText.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
            colorToggleText.setBackgroundResource(com.zaltatro.android.child.R.drawable.c1);
            colorPicker.setEnabled(false);
        } else {
            colorToggleText.setText("\u53d8\u8272OFF");
            colorToggleText.setTextColor(getApplicationContext().getResources().getColor(com.zaltatro.common.R.color.color_0090ff));
            colorToggleText.setBackgroundResource(com.zaltatro.android.child.R.drawable.c0);
            colorPicker.setEnabled(true);
        }
    }

    /**
     * Show action selection menu for oneshot item customization.
     */
    private void showActionMenu(final AiDeviceItem targetItem, final int configKey, final SparseArray<String> valueLabels) {
        // The connection is checked again here because the oneshot panel can still be open after
        // the device disconnects.
        if (!isConnected) {
            ToastUtils.show(getApplicationContext(), "\u8bbe\u5907\u5df2\u65ad\u5f00\u8fde\u63a5");
            return;
        }
        // Only one popup at a time: the previous one is dismissed before actionMenu is replaced.
        if (actionMenu != null) {
            actionMenu.dismiss();
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(
                getApplicationContext(), com.zaltatro.android.child.R.style.ds);
        actionMenu = new PopupMenu(wrapper, targetItem);
        // PopupMenu.setGravity exists only from API 23, so older versions keep the default
        // placement.
        if (Build.VERSION.SDK_INT >= 23) {
            actionMenu.setGravity(Gravity.RIGHT);
        }

        Menu menu = actionMenu.getMenu();
        menu.clear();
        // Items follow the SparseArray's ascending key order, with ids 1..n and order 0..n-1. Ids
        // are positions, not stored values: if the labels held keys 2, 4 and 7, the items would
        // get ids 1, 2 and 3.
        int itemCount = valueLabels.size();
        for (int i = 0; i < itemCount; i++) {
            menu.add(Menu.NONE, i + 1, i, valueLabels.valueAt(i));
        }

        actionMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Maps the chosen title back to its key. SparseArray.indexOfValue compares with ==
                // and returns the first match, so this depends on getTitle returning the same
                // String instance that was passed to menu.add.
                String selectedLabel = (String) menuItem.getTitle();
                int selectedIndex = valueLabels.indexOfValue(selectedLabel);
                int customValue = valueLabels.keyAt(selectedIndex);
                targetItem.setText(selectedLabel);
                // The in-memory DeviceInfo is updated first. The value is then saved through
                // DeviceManager, keyed by the device address and the action's value.
                deviceInfo.setOneshotCustomValue(configKey, customValue);
                DeviceManager.getInstance().saveOneshotCustomValue(
                        deviceAddress, configKey, customValue);
                actionMenu.dismiss();
                return true;
            }
        });
        actionMenu.show();
    }

    /**
     * Accepts null because a panel that has not been built yet is still null.
     */
    private void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Dispatches clicks by view id. Each panel switch shows one panel and hides the other three;
     * panels not built yet are null and are skipped.
     */
    public void handleClick(View view) {
        switch (view.getId()) {
            case com.zaltatro.android.child.R.id.eru:
                // Only warns when the device is disconnected
                if (!isConnected) {
                    ToastUtils.show(getApplicationContext(), "\u8bbe\u5907\u5df2\u65ad\u5f00\u8fde\u63a5");
                }
                return;

            case com.zaltatro.android.child.R.id.erv:
                // Show feature selection panel
                if (!isConnected) {
                    ToastUtils.show(getApplicationContext(), "\u8bbe\u5907\u5df2\u65ad\u5f00\u8fde\u63a5");
                    return;
                }
                // The selection panel is built on its first opening only; later clicks just switch
                // visibility.
                if (selectionPanel == null) {
                    initSecondaryViews();
                }
                setViewVisible(infoPanel, false);
                setViewVisible(selectionPanel, true);
                setViewVisible(oneshotPanel, false);
                setViewVisible(colorPanel, false);
                return;

            case com.zaltatro.android.child.R.id.erx:
                // Open the smart hardware page
                NavigationUtils.startWebFragment(this,
                        "\u667a\u80fd\u786c\u4ef6",
                        ConfigManager.getInstance().getString(AppConfigKeys.SMART_HARDWARE_URL));
                return;

            case com.zaltatro.android.child.R.id.erz:
                // Show oneshot configuration panel
                if (!isConnected) {
                    ToastUtils.show(getApplicationContext(), "\u8bbe\u5907\u5df2\u65ad\u5f00\u8fde\u63a5");
                    return;
                }
                if (oneshotPanel == null) {
                    buildOneshotPanel();
                }
                setViewVisible(infoPanel, false);
                setViewVisible(selectionPanel, false);
                setViewVisible(oneshotPanel, true);
                setViewVisible(colorPanel, false);
                return;

            case com.zaltatro.android.child.R.id.es0:
                // Show color picker panel
                if (!isConnected) {
                    ToastUtils.show(getApplicationContext(), "\u8bbe\u5907\u5df2\u65ad\u5f00\u8fde\u63a5");
                    return;
                }
                if (colorPanel == null) {
                    buildColorPanel();
                }
                setViewVisible(infoPanel, false);
                setViewVisible(selectionPanel, false);
                setViewVisible(oneshotPanel, false);
                setViewVisible(colorPanel, true);
                return;

            case com.zaltatro.android.child.R.id.es5:
                // Toggle color effect mode
                if (!isConnected) {
                    ToastUtils.show(getApplicationContext(), "\u8bbe\u5907\u5df2\u65ad\u5f00\u8fde\u63a5");
                    return;
                }
                // Flips the stored flag and updates the toggle to match. The picker is enabled
                // only while color change is off, the same rule used in buildColorPanel and
                // setUserVisibleHint.
                if (PlaybackServiceUtil.isColorChangeEnabled()) {
                    colorToggleText.setText("\u53d8\u8272 OFF");
                    colorToggleText.setTextColor(getApplicationContext().getResources().getColor(com.zaltatro.common.R.color.color_0090ff));
                    colorToggleText.setBackgroundResource(com.zaltatro.android.child.R.drawable.c0);
                    PlaybackServiceUtil.setColorChangeEnabled(false);
                    colorPicker.setEnabled(true);
                } else {
                    colorToggleText.setText("\u53d8\u8272 ON");
                    colorToggleText.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                    colorToggleText.setBackgroundResource(com.zaltatro.android.child.R.drawable.c1);
                    PlaybackServiceUtil.setColorChangeEnabled(true);
                    colorPicker.setEnabled(false);
                }
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when handleBackPress closed a nested panel; otherwise the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handle back navigation within nested panels.
     * Goes from the selection panel to the info panel, and from the oneshot or color panel
     * to the selection panel; returns false when no nested panel is visible.
     */
    private boolean handleBackPress() {
        // Both branches set all four panels explicitly, so after a back press exactly the target
        // panel is shown among those that exist.
        if (selectionPanel != null && selectionPanel.getVisibility() == View.VISIBLE) {
            setViewVisible(infoPanel, true);
            setViewVisible(selectionPanel, false);
            setViewVisible(oneshotPanel, false);
            setViewVisible(colorPanel, false);
            return true;
        }
        if ((oneshotPanel != null && oneshotPanel.getVisibility() == View.VISIBLE)
                || (colorPanel != null && colorPanel.getVisibility() == View.VISIBLE)) {
            setViewVisible(infoPanel, false);
            setViewVisible(selectionPanel, true);
            setViewVisible(oneshotPanel, false);
            setViewVisible(colorPanel, false);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed so it is not left showing for a destroyed view. The panel fields
        // are cleared so that, if the view is recreated, handleClick builds the panels again in
        // the new view instead of switching views of the old one.
        if (actionMenu != null) {
            actionMenu.dismiss();
            actionMenu = null;
        }
        selectionPanel = null;
        oneshotPanel = null;
        colorPanel = null;
        super.onDestroyView();
        // Removes the listener added at the end of onViewCreated, so connection callbacks stop
        // once the views are gone.
        DeviceManager.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Tracking is wrapped in a catch of Throwable, so a failure in data collection still lets
        // handleClick run.
        try {
            DataCollector.getInstance().track(v);
        } catch (Throwable throwable) {
        }
        handleClick(v);
    }
}
