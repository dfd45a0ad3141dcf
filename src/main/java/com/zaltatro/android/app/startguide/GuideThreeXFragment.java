/*
 * Shows a guide page. It builds the common v6 content through getContentView, assigns this page's
 * own drawable, and runs applyScreenLayout. When its view goes away it stops animation and removes
 * itself.
 */
package com.zaltatro.android.app.startguide;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltatro.android.child.R;

public class GuideThreeXFragment extends GuideFragment {


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (isSmallMachineOrLowMachine()) {
			contentView = getContentView(R.layout.v6);
			mContentImage = (ImageView) contentView.findViewById(R.id.ay9);
			mContentFrame = (FrameLayout) contentView.findViewById(R.id.g0s);

			try {
				mContentImage.setImageResource(R.drawable.duh);
			}
			catch (OutOfMemoryError error) {
				error.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			applyScreenLayout();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		stopAnimation();
		removeFragment();
	}
}
