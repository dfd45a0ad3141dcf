/*
 * Builds one row of the dynamics list inside a Robolectric activity and checks the writer's name
 * it shows. The adapter is tied to a fragment attached to that activity and fed one entity parsed
 * from JSON through DynamicDataUtils.wrap. It is then asked for position 0 with no view to reuse,
 * so it has to inflate its own row.
 */
package com.zaltatro.android.musiccircle.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.Utils.DynamicDataUtils;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.common.base.AbsFrameworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A dynamic's detail row: asked for with no row to reuse, it makes one and shows the writer and the text. */
@RunWith(RobolectricTestRunner.class)
public class DynamicListAdapterTest {

    @Test
    public void makesARowWhenNoneIsGiven() {
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        // commitNow adds the fragment synchronously, so it is attached before the adapter is built
        // from it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        DynamicListAdapter adapter = new DynamicListAdapter(page);
        adapter.setData(DynamicDataUtils.wrap(new Gson().fromJson(
                "{\"content\":{\"content\":\"New song out\"},\"userId\":\"9\",\"userName\":\"Kid\"}", DynamicEntity.class)));

        // A null reused view makes getView inflate a new row; the empty FrameLayout only stands as
        // the parent.
        View row = adapter.getView(0, null, new FrameLayout(activity));
        // The JSON's userName "Kid" must show in e6j; the nested content text is not checked here.
        assertEquals("Kid", ((TextView) row.findViewById(R.id.e6j)).getText().toString());
    }
}
