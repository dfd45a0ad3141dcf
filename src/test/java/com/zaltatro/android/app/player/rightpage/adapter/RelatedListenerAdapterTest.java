package com.zaltatro.android.app.player.rightpage.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.app.player.rightpage.entity.RelatedListenerEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The player's right page lists who else listened to the song, and when. */
@RunWith(RobolectricTestRunner.class)
public class RelatedListenerAdapterTest {

    @Test
    public void showsListenerAndWhenTheyListened() {
        RelatedListenerEntity.DataBean.UserListBean listener = new RelatedListenerEntity.DataBean.UserListBean();
        listener.id = 9;
        listener.name = "Mia";
        listener.sex = 0;
        // The time is in epoch seconds, cast to int, and set five seconds back so that it falls in
        // the "just now" band.
        listener.time = (int) (System.currentTimeMillis() / 1000 - 5);
        RelatedListenerAdapter adapter = new RelatedListenerAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(Arrays.asList(listener));

        KGRecyclerView.ViewHolder holder = adapter.onMakeViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBoundViewHolder(holder, 0);

        assertEquals("Mia", ((TextView) holder.itemView.findViewById(R.id.e2a)).getText().toString());
        // 刚刚 reads "just now"; a time much further back would show a different label and fail this
        // check.
        assertEquals("刚刚", ((TextView) holder.itemView.findViewById(R.id.hzj)).getText().toString());
    }
}
