/*
 * Shows one guide page. After the base setup it adds the shared v6 page through getContentView,
 * sets its own drawable, and sizes the content frame with applyScreenLayout. When the view is torn
 * down it stops animation and removes itself.
 */
package com.zaltatro.android.app.startguide;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltatro.android.child.R;

/**
 * 引导页
 */
public class GuideFiveXFragment extends GuideFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (isSmallMachineOrLowMachine()) {
			contentView = getContentView(R.layout.v6);
			mContentImage = (ImageView) contentView.findViewById(R.id.ay9);
			mContentFrame = (FrameLayout) contentView.findViewById(R.id.g0s);

			try {
				mContentImage.setImageResource(R.drawable.duj);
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
