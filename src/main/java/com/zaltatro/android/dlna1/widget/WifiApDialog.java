/*
 * Shows Wi-Fi scan results in a dialog list, each row giving the network's SSID and an icon picked
 * from its security type and signal level. The dialog and its adapter share the scanResults list
 * set in the constructor. A tap reports the click to DataCollector, passes it to the current
 * ApItemClickListener, and then dismisses the dialog. The dialog's positive and negative buttons
 * are hidden.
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

import com.zaltatro.android.app.dialog.base.BaseDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.module.dlna.tools.WifiSecurityUtil;

import java.util.List;

/**
 * Wifi热点 列表
 */
public class WifiApDialog extends BaseDialog {

	/**
	 * Signal thresholds in dBm, compared against ScanResult.level; each row takes the first band
	 * whose lower bound the level reaches.
	 */
	private static int strongSignal = -60, mediumSignal = -90, weakSignal = -110;

	private Context context;

	private ListView listView;

	private ApListAdapter adapter = new ApListAdapter();

	private ApItemClickListener itemClickListener;

	private List<ScanResult> scanResults;

	public interface ApItemClickListener {

		void onItemClicked(AdapterView<?> parent, View view, int position, long id);
	}

	static class ViewHolder {

		TextView ssidText;

		ImageView signalIcon;
	}

	private class ApListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list shows as empty, which also keeps getView from being called on it.
			if (scanResults == null) {
				return 0;
			}
			return scanResults.size();
		}

		@Override
		public Object getItem(int position) {
			if (scanResults == null) {
				return null;
			}
			return scanResults.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the click listener gets 0 as the id and must use position
			// instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the views cached in their ViewHolder tag, so findViewById runs
			// only when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.o1, null);
				holder.ssidText = (TextView) convertView.findViewById(R.id.a5q);
				holder.signalIcon = (ImageView) convertView.findViewById(R.id.a5t);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ScanResult s = scanResults.get(position);
			holder.ssidText.setText(s.SSID);

			int level = s.level;
			String cap = WifiSecurityUtil.getSecurityType(s);
			if ("Open".equals(cap)) {
				// Example: level -75 is below -60 but at least -90, so it gets the second icon,
				// and a level below -110 falls to the last one. Any security type other than
				// "Open" uses the second icon set below.
				if (level >= strongSignal) {
					holder.signalIcon.setImageResource(R.drawable.arq);
				} else if (level >= mediumSignal) {
					holder.signalIcon.setImageResource(R.drawable.arr);
				} else if (level >= weakSignal) {
					holder.signalIcon.setImageResource(R.drawable.ars);
				} else {
					holder.signalIcon.setImageResource(R.drawable.arp);
				}
			} else { // 加密的
				if (level >= strongSignal) {
					holder.signalIcon.setImageResource(R.drawable.arm);
				} else if (level >= mediumSignal) {
					holder.signalIcon.setImageResource(R.drawable.arn);
				} else if (level >= weakSignal) {
					holder.signalIcon.setImageResource(R.drawable.aro);
				} else {
					holder.signalIcon.setImageResource(R.drawable.arl);
				}
			}

			return convertView;
		}
	}

	public void setItemClickListener(ApItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public WifiApDialog(Activity context,
			List<ScanResult> scanResults,
			ApItemClickListener itemClickListener) {
		super(context);
		this.context = context;
		this.scanResults = scanResults;
		// The content view must be set before initViews, because its findViewById needs the layout
		// and the listView it assigns is used right after.
		setContentView(R.layout.o0);
		initViews();
		this.itemClickListener = itemClickListener;
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// Any error from click collection is swallowed, so the listener and dismiss
					// still run.
					DataCollector.getInstance().onItemClick(parent, view, position, id);
				} catch (Throwable e) {
				}
				// The listener is read at click time, so one set later through
				// setItemClickListener replaces the one given here.
				if (WifiApDialog.this.itemClickListener != null) {
					WifiApDialog.this.itemClickListener.onItemClicked(parent, view, position,
							id);
				}
				// The dialog closes after every tap, whether or not a listener is set.
				dismiss();
			}
		});

	}

	private void initViews() {
		this.setPositiveButtonVisible(false);
		this.setNegativeButtonVisible(false);
		setDialogTitle(com.zaltatro.common.R.string.select_ap_dialog_title);
		listView = (ListView) findViewById(R.id.wm);
		listView.setAdapter(adapter);
	}
}
