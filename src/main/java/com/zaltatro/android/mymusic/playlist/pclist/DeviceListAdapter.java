/*
 * Shows the given device list with one row per entry, each a single-choice item titled with the
 * device's name; positions double as item ids.
 */
package com.zaltatro.android.mymusic.playlist.pclist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltatro.android.mymusic.localmusic.backupRecovery.bean.DeviceInforsResult;

import java.util.ArrayList;

/** The user's computers, one row each by name, for the device picker. */
public class DeviceListAdapter extends BaseAdapter {

    private final ArrayList<DeviceInforsResult.DeviceSubEntity> devices;
    private final Context context;

    /**
     * The list is kept as given and must not be null, because getCount calls size on it.
     */
    public DeviceListAdapter(ArrayList<DeviceInforsResult.DeviceSubEntity> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public DeviceInforsResult.DeviceSubEntity getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform's single-choice row is a CheckedTextView, which is a TextView, so the cast
        // holds; a recycled row only gets a new title.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(getItem(position).deviceName);
        return view;
    }
}
