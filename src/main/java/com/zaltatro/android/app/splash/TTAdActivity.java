/*
 * Empty deprecated activity that adds nothing to the base Activity.
 */
package com.zaltatro.android.app.splash;

import android.annotation.TargetApi;
import android.app.Activity;

@Deprecated
@TargetApi(11)
public class TTAdActivity extends Activity {

}
