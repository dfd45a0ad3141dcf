/*
 * Drives the action strip shown under a dynamic. It looks up the detail area, the owner and other
 * buttons and the content view once per row, then on each bind picks which button is visible and
 * installs fresh click handlers for the bound entity. Clicks are reported to DataCollectAgent
 * first and then forwarded to the listener given through setListener.
 */
package com.zaltatro.android.musiccircle.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.common.datacollect.DataCollectAgent;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.IdUtil;

public class DynamicActionHolder {
    private View detailArea;
    private View ownerButton;
    private View otherButton;
    private View contentView;
    private DynamicActionListener listener;

    public void bindViews(AbsFrameworkActivity activity, View parentView) {
        detailArea = parentView.findViewById(R.id.hjh);

        ownerButton = parentView.findViewById(R.id.hji);
        otherButton = parentView.findViewById(R.id.hjg);
        contentView = parentView.findViewById(R.id.gnv);
        ((RelativeLayout.LayoutParams) contentView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.hjf);
    }

    public void bindEntity(final DynamicEntity entity) {
        final long userId = EnvironmentHelper.getUserId();
        // The owner button shows only for a positive current user id equal to the entity's parsed
        // user id; e.g. 1234 and "1234" show the owner button, while 0 and "0" fall to the other
        // button.
        if (userId == IdUtil.toLong(entity.userId) && userId > 0) {
            ownerButton.setVisibility(View.VISIBLE);
            otherButton.setVisibility(View.GONE);
        } else {
            ownerButton.setVisibility(View.GONE);
            otherButton.setVisibility(View.VISIBLE);
        }
        // Handlers are replaced on every bind, so a recycled row acts on the entity bound last;
        // only the detail area and the owner button get handlers here.
        detailArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollectAgent.getInstance().onViewClick(v);
                } catch (Throwable e) {
                    // 统计失败不影响点击
                }
                // The listener is read when the click happens, so setListener may come after
                // bindEntity; with none set, the click is only reported.
                if (listener != null) {
                    listener.onDetailClick(v, entity);
                }
            }
        });


        ownerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollectAgent.getInstance().onViewClick(v);
                } catch (Throwable e) {
                    // 统计失败不影响点击
                }
                if (listener != null) {
                    listener.onOwnerClick(entity);
                }
            }
        });
    }

    public void setListener(DynamicActionListener listener) {
        this.listener = listener;
    }
}
