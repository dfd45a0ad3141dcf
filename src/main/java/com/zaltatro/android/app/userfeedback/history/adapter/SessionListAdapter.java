package com.zaltatro.android.app.userfeedback.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltatro.android.app.userfeedback.history.entity.SessionItem;
import com.zaltatro.android.app.userfeedback.history.manager.UnreadCountManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.utils.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Feedback session list adapter: title, a relative time and an unread-count bubble per row.
 */
public class SessionListAdapter extends BaseAdapter {

	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Milliseconds since local midnight at the moment the adapter is created. For example,
	 * 09:30:15 gives (9*3600 + 30*60 + 15) * 1000 = 34,215,000.
	 */
	private long dayStartMillis = (calendar.get(Calendar.HOUR_OF_DAY) * 3600
			+ calendar.get(Calendar.MINUTE) * 60 + calendar
			.get(Calendar.SECOND)) * 1000;

	private List<SessionItem> items = null;

	public SessionListAdapter(List<SessionItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public SessionItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater
					.from(parent.getContext());
			convertView = inflater.inflate(R.layout.abl, parent,
					false);
		}

		TextView sessionTitle = (TextView) ViewFinder.find(convertView, R.id.b7n);
		TextView sessionTime = (TextView) ViewFinder.find(convertView, R.id.b7q);
		TextView sessionBubble = (TextView) ViewFinder.find(convertView, R.id.b7o);

		SessionItem sessionItem = getItemAt(position);
		sessionTitle.setText(sessionItem.title);
		sessionTime.setText(formatTime(sessionItem.time));

		// Unread counts are looked up by the session id as a string.
		int count = UnreadCountManager.getInstance(parent.getContext())
				.getUnreadCount("" + sessionItem.getSessionId());
		if (count > 0) {
			sessionBubble.setVisibility(View.VISIBLE);
			// Counts above 99 show "..." so the bubble stays short.
			sessionBubble
					.setText(count > 99 ? "..." : (count + ""));
		} else {
			sessionBubble.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Expects "yyyy-MM-dd HH:mm:ss". Shows "今天 HH:mm" for today, "昨天 HH:mm" for the previous day,
	 * and the full date otherwise. On a parse failure the input is returned unchanged.
	 */
	private String formatTime(String time) {

		String result = time;

		try {
			long t = dateFormat.parse(time).getTime();
			long v = calendar.getTimeInMillis();
			long diff = v - t;

			// diff is measured back from the calendar's time; below dayStartMillis means after
			// that day's midnight.
			if (diff < dayStartMillis) {
				result = "今天" + DateUtils2.format(" HH:mm", t);
			} else if (diff < dayStartMillis + 24 * 3600 * 1000) {
				result = "昨天" + DateUtils2.format(" HH:mm", t);
			} else {
				result = DateUtils2.format("yyyy-MM-dd HH:mm", t);
			}
		} catch (Exception e) {
			KGLog.error(e);
		}
		return result;
	}
}
