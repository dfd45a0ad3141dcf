/*
 * Drives a list of feedback messages in which each row shows either the user's own bubble or the
 * other side's bubble, depending on isOwn, with the message text and an HH:mm time. getView fills
 * the row, then asks needsDateHeader whether to show a yyyy-MM-dd header. needsDateHeader compares
 * the row's timestamp with the previous row's through isSameDay, so headers depend on the list's
 * order. The list is stored as given and read on every call.
 */
package com.zaltatro.android.app.userfeedback.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltatro.android.app.userfeedback.history.entity.FeedbackItem;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.utils.DateUtils2;

import java.util.Calendar;
import java.util.List;

public class HistoryListAdapter extends BaseAdapter {
	/**
	 * Headers appear wherever two neighbouring items fall on different days, so a day gets one
	 * header only if its entries sit next to each other in this list.
	 */
	private List<FeedbackItem> items;

	public HistoryListAdapter(List<FeedbackItem> items) {
		// Rejects a null list up front so getCount and getItemAt can use it without checks.
		CompatUtils.checkNotNull(items);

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

	public FeedbackItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps whatever the previous item set, so both layouts and the header are
		// set explicitly on every call below.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.abj, parent, false);
		}

		FeedbackItem item = getItemAt(position);
		CompatUtils.checkNotNull(item);

		View myLayout = ViewFinder.find(convertView, R.id.b7a);
		View otherLayout = ViewFinder.find(convertView, R.id.b7d);
		TextView dateHeader = (TextView) ViewFinder.find(convertView, R.id.b7g);

		// Content and time views are picked per branch because the own and other layouts each have
		// their own pair.
		TextView fbContent = null;
		TextView fbTime = null;
		if (item.isOwn()) {
			myLayout.setVisibility(View.VISIBLE);
			otherLayout.setVisibility(View.GONE);

			fbContent = (TextView) ViewFinder.find(convertView, R.id.b7b);
			fbTime = (TextView) ViewFinder.find(convertView, R.id.b7c);
		} else {
			myLayout.setVisibility(View.GONE);
			otherLayout.setVisibility(View.VISIBLE);

			fbContent = (TextView) ViewFinder.find(convertView, R.id.b7e);
			fbTime = (TextView) ViewFinder.find(convertView, R.id.b7f);
		}

		CompatUtils.checkNotNull(fbContent);
		CompatUtils.checkNotNull(fbTime);

		fbContent.setText(item.getContent());
		// Only the clock time goes in the bubble; the date is shown once, in the header.
		fbTime.setText(DateUtils2.format("HH:mm", item.getTime()));
		if (needsDateHeader(position)) {
			dateHeader.setVisibility(View.VISIBLE);
			dateHeader
					.setText(DateUtils2.format("yyyy-MM-dd", item.getTime()));
		} else {
			dateHeader.setVisibility(View.GONE);
		}

		return convertView;
	}

	private boolean needsDateHeader(int position) {
		// Negative positions are refused; position 0 always gets a header because there is no
		// previous item to compare with.
		CompatUtils.checkArgument(position >= 0);

		boolean needed = true;
		if (position == 0) {
			// 对于第一个项, 需要显示DateHeader
			needed = true;
		} else if (position > 0) {
			// For example, items at 23:50 and 00:10 the next day give the second one a header,
			// while 09:00 and 18:00 on the same day do not.
			needed = !isSameDay(getItemAt(position).getTime(),
					getItemAt(position - 1).getTime());
		}
		return needed;
	}

	private boolean isSameDay(long time1, long time2) {
		// Both timestamps must be above zero, so an item with time 0 fails this check.
		CompatUtils.checkArgument(time1 > 0 && time2 > 0);
		// Calendar.getInstance uses the device's default time zone, so "same day" is judged in
		// local time.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time1);
		final int year1 = calendar.get(Calendar.YEAR);
		// The +1 only makes the logged month readable; the comparison works the same without it.
		final int month1 = calendar.get(Calendar.MONTH) + 1; // zero-based
		final int day1 = calendar.get(Calendar.DAY_OF_MONTH);
		if (KGLog.DEBUG) {
			KGLog.debug("fb_log", "----------------------");
		}
		if (KGLog.DEBUG) {
			KGLog.debug("fb_log", "time1: " + year1 + "/" + month1 + "/"
					+ day1);
		}
		
		// The same Calendar is reused for the second timestamp after clearing it.
		calendar.clear();
		calendar.setTimeInMillis(time2);
		final int year2 = calendar.get(Calendar.YEAR);
		final int month2 = calendar.get(Calendar.MONTH) + 1; // zero-based
		final int day2 = calendar.get(Calendar.DAY_OF_MONTH);
		if (KGLog.DEBUG) {
			KGLog.debug("fb_log", "time2: " + year2 + "/" + month2 + "/"
				+ day2);
		}
		
		return day1 == day2 && month1 == month2 && year1 == year2;
	}
}
