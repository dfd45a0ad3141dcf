package com.zaltatro.common.base;

import android.app.Activity;

public class AbsSkinActivity extends Activity {

}
