package com.zaltatro.android.useraccount;

import com.zaltatro.android.common.delegate.UnavailableActivity;

/**
 * The page to edit the user's profession ("uid", "data") that the web page opens for a result. This tree does
 * not hold it: it says so and closes.
 */
public class ModifyUserJobActivity extends UnavailableActivity {
}
