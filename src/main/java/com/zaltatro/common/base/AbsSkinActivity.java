/*
 * Extends the support library's FragmentActivity without adding or overriding any member.
 */
package com.zaltatro.common.base;

import android.support.v4.app.FragmentActivity;

public class AbsSkinActivity extends FragmentActivity {

}
