package com.zaltatro.android.scan.activity;

import com.zaltatro.android.common.delegate.UnavailableActivity;

/**
 * The scan page (QR code or music) that the web page opens as an activity. This page is not in
 * this app: it tells the user so and closes.
 */
public class ScanTypeFragment extends UnavailableActivity {
}
