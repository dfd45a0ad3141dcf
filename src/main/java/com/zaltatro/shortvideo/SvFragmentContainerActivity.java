package com.zaltatro.shortvideo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import com.zaltatro.common.base.AbsFrameworkActivity;
import android.widget.FrameLayout;

/**
 * A page that holds one short-video fragment on its own: the fragment class named by the extra
 * "fragment", given the intent's extras as its arguments. Its fragments close the whole page
 * when their back button is pressed.
 */
public class SvFragmentContainerActivity extends AbsFrameworkActivity {

    public static final String EXTRA_FRAGMENT = "fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.list_container);
        setContentView(container);
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        if (savedInstanceState == null && name != null) {
            Fragment fragment = Fragment.instantiate(this, name, getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
