/*
 * Shows a guide page. It adds the shared v6 layout through getContentView, loads its own drawable
 * into the content image, and then sizes the frame with applyScreenLayout. On view destruction the
 * fragment removes itself from the fragment manager.
 */
package com.zaltatro.android.app.startguide;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltatro.android.child.R;

public class GuideFourXFragment extends GuideFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (isSmallMachineOrLowMachine()) {
			contentView = getContentView(R.layout.v6);
			mContentImage = (ImageView) contentView.findViewById(R.id.ay9);
			mContentFrame = (FrameLayout) contentView.findViewById(R.id.g0s);

			try {
				mContentImage.setImageResource(R.drawable.dui);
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
