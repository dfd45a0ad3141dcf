/*
 * Shows a guide page. It adds the shared v6 layout via getContentView, shows its own drawable, and
 * sizes the frame with applyScreenLayout. Destroying the view also removes the fragment.
 */
package com.zaltatro.android.app.startguide;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltatro.android.child.R;

public class GuideTwoXFragment extends GuideFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (isSmallMachineOrLowMachine()) {
			contentView = getContentView(R.layout.v6);
			mContentImage = (ImageView) contentView.findViewById(R.id.ay9);
			mContentFrame = (FrameLayout) contentView.findViewById(R.id.g0s);

			try {
				mContentImage.setImageResource(R.drawable.dug);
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
