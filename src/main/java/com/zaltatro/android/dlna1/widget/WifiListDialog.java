/*
 * Dialog listing Wi-Fi scan results with no positive or negative button. Each row shows the
 * network's SSID and an icon picked by whether the network is open and which signal band its level
 * falls in. Tapping a row passes the click to the listener and then dismisses the dialog.
 */
package com.zaltatro.android.dlna1.widget;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.dialog.confirmdialog.BaseConfirmDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.module.dlna.tools.WifiTools;

import java.util.List;

public class WifiListDialog extends BaseConfirmDialog {
	private ListView listView;
	/**
	 * Signal bands in dBm, tested from strongest down with >=: -60 and above is strong, from -90
	 * is medium, from -110 is weak, anything lower gets a fourth icon.
	 */
	private static int strongSignalLevel = -60;
	private static int mediumSignalLevel = -90;
	private static int weakSignalLevel = -110;
	/**
	 * Reads the outer scanResults field on each call, so rows follow whatever list that field
	 * holds.
	 */
	private WifiListAdapter adapter = new WifiListAdapter();
	private List<ScanResult> scanResults;
	private Context context;
	private WifiItemClickListener itemClickListener;

	public WifiListDialog(Activity context, List<ScanResult> scanResults,
			final WifiItemClickListener itemClickListener) {
		super(context);
		this.context = context;
		// Stored before initViews attaches the adapter, so the row count it reports is already
		// right.
		this.scanResults = scanResults;
		setContentView(R.layout.o1);
		initViews();
		// The click handler reads this field when a click happens, so setItemClickListener can
		// replace it later.
		this.itemClickListener = itemClickListener;
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				try {
					DataCollector.getInstance().onItemClick(parent, view, position, id);
				} catch (Throwable e) {
				}
				// With no listener the click only dismisses the dialog.
				if (WifiListDialog.this.itemClickListener != null) {
					WifiListDialog.this.itemClickListener.onWifiItemClick(parent, view, position, id);
				}
				dismiss();
			}

		});
	}

	public void setItemClickListener(WifiItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	private void initViews() {
		setPositiveButtonVisible(false);
		setNegativeButtonVisible(false);
		setDialogTitle(com.zaltatro.common.R.string.select_ap_dialog_title);

		listView = (ListView) this.findViewById(R.id.wm);
		listView.setAdapter(adapter);
	}

	/**
	 * Caches a row's views in its tag so reused rows skip findViewById.
	 */
	static class WifiItemViewHolder {
		TextView title;
		ImageView icon;
	}

	private class WifiListAdapter extends BaseAdapter {
		public int getCount() {
			// A null list shows no rows and getItem gives null.
			return scanResults == null ? 0 : scanResults.size();
		}

		public Object getItem(int position) {
			return scanResults == null ? null : scanResults.get(position);
		}

		public long getItemId(int position) {
			// Every row id is 0, so listeners must use position to find the network.
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			WifiItemViewHolder holder;
			if (convertView == null) {
				holder = new WifiItemViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.o2, null);
				holder.title = (TextView) convertView.findViewById(R.id.a5q);
				holder.icon = (ImageView) convertView.findViewById(R.id.a5t);
				convertView.setTag(holder);
			} else {
				holder = (WifiItemViewHolder) convertView.getTag();
			}

			ScanResult result = scanResults.get(position);
			holder.title.setText(result.SSID);
			int level = result.level;
			// Any security value other than "Open", null included, uses the locked icon set.
			if ("Open".equals(WifiTools.getSecurity(result))) {
				// Example: a level of -75 is below -60 but at least -90, so the medium icon is
				// shown; -120 is below -110 and gets the fourth icon.
				if (level >= strongSignalLevel) {
					holder.icon.setImageResource(R.drawable.asg);
				} else if (level >= mediumSignalLevel) {
					holder.icon.setImageResource(R.drawable.ash);
				} else if (level >= weakSignalLevel) {
					holder.icon.setImageResource(R.drawable.asi);
				} else {
					holder.icon.setImageResource(R.drawable.asf);
				}
			} else {
				if (level >= strongSignalLevel) {
					holder.icon.setImageResource(R.drawable.asc);
				} else if (level >= mediumSignalLevel) {
					holder.icon.setImageResource(R.drawable.asd);
				} else if (level >= weakSignalLevel) {
					holder.icon.setImageResource(R.drawable.ase);
				} else {
					holder.icon.setImageResource(R.drawable.asb);
				}
			}

			return convertView;
		}

	}

	public static interface WifiItemClickListener {
		public void onWifiItemClick(AdapterView<?> parent, View view, int position,
                                 long id);
	}

}
