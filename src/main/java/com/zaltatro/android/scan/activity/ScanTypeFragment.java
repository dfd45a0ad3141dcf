package com.zaltatro.android.scan.activity;

import android.support.v4.app.FragmentActivity;

/** The scan page (QR code or music) that the web page opens as an activity. */
public class ScanTypeFragment extends FragmentActivity {
}
