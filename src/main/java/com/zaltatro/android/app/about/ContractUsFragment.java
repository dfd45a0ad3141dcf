/*
 * Sets up a swipe-back page with a title and one entry; tapping that entry opens
 * FeedbackHelpActivity on top of this page.
 */
package com.zaltatro.android.app.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.app.userfeedback.FeedbackHelpActivity;
import com.zaltatro.android.child.R;

/** The about page's "contact us": the way to reach the app's service, its feedback page. */
public class ContractUsFragment extends KGSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_us_activity);
        enableTitleDelegate();
        initDelegates();
        // The title is set only after enableTitleDelegate and then initDelegates have run.
        getTitleDelegate().setTitle(getString(R.string.contract_us_title));
        // findViewById finds the entry only because setContentView above has already inflated the
        // layout; before that the lookup would return null.
        findViewById(R.id.contract_us_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContractUsFragment.this, FeedbackHelpActivity.class));
            }
        });
    }
}
