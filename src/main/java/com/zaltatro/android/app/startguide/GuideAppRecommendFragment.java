/*
 * Runs the start-guide page that recommends an app. After the activity exists it looks up its
 * views and wires the clicks. It then passes itself to the callback that GuideActivity supplies,
 * so the host can fill in the image, the text and the check state through showLayout,
 * setAppInfoImage, setCheckBoxAppInfo and setIsCheckInstall. Tapping the checkbox row toggles the
 * box, and while the box is checked the prompt title is visible. The enter button reports the
 * current check state back to the callback. The host activity must be a GuideActivity, because it
 * is cast directly.
 */
package com.zaltatro.android.app.startguide;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.KGLog;

public class GuideAppRecommendFragment extends GuideFragment implements View.OnClickListener {

	public interface GuideAppRecPageCallback {
		public void onViewCreated(GuideAppRecommendFragment fragment);

		public void enterButtonClicked(boolean isCheckInstall);
	}

	private GuideAppRecPageCallback mGuideAppRecPageCallback = null;

	private RelativeLayout mRecommendLayout = null;
	private ImageView mAppInfoImage = null;
	private ImageView mInstallButton = null;
	private View mEnterButton = null;
	private TextView mPromptTitle = null;
	private CheckBox mCheckBoxAppInfo = null;
	private TextView mCheckBoxAppInfoText = null;
	private View mCheckBoxRow;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		GuideActivity guideActivity = (GuideActivity) getActivity();
		mGuideAppRecPageCallback = guideActivity.getGuideAppRecPageCallback();

		mRecommendLayout = (RelativeLayout) getView().findViewById(R.id.c0a);
		mAppInfoImage = (ImageView) getView().findViewById(R.id.axl);
		mInstallButton = (ImageView) getView().findViewById(R.id.l7);
		mEnterButton = getView().findViewById(R.id.n4);
		mCheckBoxRow = getView().findViewById(R.id.h65);
		mCheckBoxAppInfo = (CheckBox) getView().findViewById(R.id.q0);
		mPromptTitle = (TextView) getView().findViewById(R.id.d03);
		mCheckBoxAppInfoText = (TextView)getView().findViewById(R.id.h66);
		// GuideFragment.onViewCreated sets this same view to INVISIBLE, so this page must make it
		// visible again.
		mEnterButton.setVisibility(View.VISIBLE);

		mInstallButton.setOnClickListener(this);
		mEnterButton.setOnClickListener(this);
		mCheckBoxRow.setOnClickListener(this);

		mCheckBoxAppInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Any failure while collecting data is swallowed so that the prompt visibility is
				// still updated.
				try {
					com.zaltatro.common.datacollect.DataCollector.getCheckedCollector().collectChecked(buttonView, isChecked);
				} catch (Throwable e) {
				}
				updatePromptVisibility(buttonView, isChecked);
			}

			// The prompt title is VISIBLE only while the box is checked and GONE otherwise.
			public void updatePromptVisibility(CompoundButton buttonView, boolean isCheck) {
				if (KGLog.isDebug) {
					KGLog.debug("mlee", "有反馈");
				}
				int vis = View.GONE;
				if (isCheck) {
					vis = View.VISIBLE;
				}
				mPromptTitle.setVisibility(vis);
			}

		});

		// This call comes last so that the host's setter calls find every view already bound.
		mGuideAppRecPageCallback.onViewCreated(this);
	}

	/**
	 * Returns false when onActivityCreated has not yet bound the layout, so the caller can tell
	 * whether the page was shown.
	 */
	public boolean showLayout() {
		if (mRecommendLayout != null) {
			mRecommendLayout.setVisibility(View.VISIBLE);
			return true;
		}
		return false;
	}

	public void setAppInfoImage(Bitmap bitmap) {
		if (mAppInfoImage != null) {
			mAppInfoImage.setImageBitmap(bitmap);
		}
	}

	/**
	 * A null or empty string leaves the text from the layout in place.
	 */
	public void setCheckBoxAppInfo(String mInfo) {
		if (!TextUtils.isEmpty(mInfo)) {
			mCheckBoxAppInfoText.setText(mInfo);
		}
	}

	/**
	 * CompoundButton calls its listener only when the state actually changes, so the prompt title
	 * follows this value.
	 */
	public void setIsCheckInstall(boolean isCheck) {
		mCheckBoxAppInfo.setChecked(isCheck);
	}

	/**
	 * The enter button reports the box's current state, and the row toggles the box; any other id
	 * does nothing here.
	 */
	public void onViewClicked(View v) {
		int id = v.getId();
		if (id == R.id.n4) {
			if (mGuideAppRecPageCallback != null) {
				mGuideAppRecPageCallback.enterButtonClicked(mCheckBoxAppInfo.isChecked());
			}
		}
		else if (id == R.id.h65) {
			boolean checkStatus = mCheckBoxAppInfo.isChecked();
			// Toggling fires the checked-change listener, which logs the change and updates the
			// prompt title.
			mCheckBoxAppInfo.setChecked(!checkStatus);
		}
	}

	@Override
	public void onClick(View v) {
		// The click is recorded before it is dispatched; a failure there is ignored so that the
		// click still takes effect.
		try {
			com.zaltatro.common.datacollect.DataCollector.getEventCollector().collectClick(v);
		} catch (Throwable e) {

		}
		onViewClicked(v);
	}
}
