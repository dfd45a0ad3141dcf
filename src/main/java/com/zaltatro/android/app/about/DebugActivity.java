/*
 * Fills the page's single text view once, at creation, by formatting a string resource with three
 * arguments: the version name, the channel id and the user id, in that order. Nothing refreshes
 * the text later.
 */
package com.zaltatro.android.app.about;

import android.os.Bundle;
import android.widget.TextView;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.DisplayUtils;

/** The about page's hidden page (its "info" gesture): the build's version, channel and the signed-in user. */
public class DebugActivity extends KGSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the title delegate and the text view are looked up.
        setContentView(R.layout.debug_info_activity);
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle(getString(R.string.debug_info_title));
        ((TextView) findViewById(R.id.debug_info_text)).setText(getString(R.string.debug_info_text,
                DisplayUtils.getVersionName(this), DisplayUtils.getChannelId(this), EnvironmentHelper.getUserId()));
    }
}
