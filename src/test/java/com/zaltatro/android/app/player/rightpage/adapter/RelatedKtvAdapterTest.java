package com.zaltatro.android.app.player.rightpage.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.player.rightpage.entity.RelatedKtvEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The right page's karaoke recordings show the singer and the grade's icon; an ungraded one shows none. */
@RunWith(RobolectricTestRunner.class)
public class RelatedKtvAdapterTest {

    /**
     * Builds a recording with a nickname, score and grade level; playerBase must be set before its
     * nickname is assigned, or that assignment has no object to write to.
     */
    private static RelatedKtvEntity.DataBean.RecommendOpusListBean opus(String name, int score, String level) {
        RelatedKtvEntity.DataBean.RecommendOpusListBean opus = new RelatedKtvEntity.DataBean.RecommendOpusListBean();
        opus.playerBase = new RelatedKtvEntity.DataBean.RecommendOpusListBean.PlayerBase();
        opus.playerBase.nickname = name;
        opus.score = score;
        opus.scoreLevel = level;
        return opus;
    }

    @Test
    public void showsSingerAndGrade() {
        RelatedKtvAdapter adapter = new RelatedKtvAdapter(RuntimeEnvironment.getApplication());
        // Row 0 carries score 96 and level "SSS"; row 1 carries score 0 and a null level, the
        // ungraded case.
        adapter.setData(Arrays.asList(opus("Lily", 96, "SSS"), opus("Tom", 0, null)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        KGRecyclerView.ViewHolder graded = adapter.onMakeViewHolder(parent, 0);
        adapter.onBoundViewHolder(graded, 0);
        assertEquals("Lily", ((TextView) graded.itemView.findViewById(R.id.e27)).getText().toString());
        ImageView icon = graded.itemView.findViewById(R.id.hzh);
        // Robolectric's drawable shadow reports the resource the drawable was created from, so the
        // check compares resource ids rather than pixels.
        assertEquals(R.drawable.ktv_score_ss, shadowOf(icon.getDrawable()).getCreatedFromResId());

        KGRecyclerView.ViewHolder ungraded = adapter.onMakeViewHolder(parent, 0);
        adapter.onBoundViewHolder(ungraded, 1);
        // INVISIBLE rather than GONE means the icon still takes its space in the row.
        assertEquals(View.INVISIBLE, ungraded.itemView.findViewById(R.id.hzh).getVisibility());
    }
}
