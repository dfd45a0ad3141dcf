/*
 * Binds a header row: the title, plus a coloured ring icon when showFilter is true. The ring's
 * stroke colour depends on the title text. Only the "全部分类" title shows the action text and arrow,
 * and tapping that action opens GameClassifyFragment through the host fragment.
 */
package com.zaltatro.android.app.minigame.home.holder;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.miniapp.MiniAppConfig;
import com.zaltatro.android.app.minigame.classify.GameClassifyFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.util.SkinManager2;
import com.zaltatro.common.utils.CompatUtils;

public class FilterHolder extends BaseHolder<String> {

    private TextView titleView;
    private TextView actionView;
    private ImageView iconView;
    private ImageView arrowView;
    private boolean showFilter;

    public FilterHolder(View itemView, boolean showFilter) {
        super(itemView);
        this.showFilter = showFilter;
        titleView = itemView.findViewById(R.id.jnv);
        iconView = itemView.findViewById(R.id.jnu);
        actionView = itemView.findViewById(R.id.jnx);
        arrowView = itemView.findViewById(R.id.jnw);

        // The arrow drawable is tinted once, at construction, with the hint colour.
        arrowView.getDrawable().setColorFilter(SkinManager2.createColorFilter(
                arrowView.getResources().getColor(com.zaltatro.common.R.color.v8_edit_text_hint)));
    }

    public void bind(String title) {
        titleView.setText(title);
        // Action and arrow are reset to GONE on every bind because holders are reused. Without the
        // reset, a recycled "全部分类" row would keep them visible under another title.
        actionView.setVisibility(View.GONE);
        arrowView.setVisibility(View.GONE);
        if (showFilter) {
            int color;
            // The title must not be null, since a switch on a null String throws
            // NullPointerException. Titles not listed get the default colour.
            switch (title) {
                case "热门推荐":
                    color = R.color.sy;
                    break;
                case "最新":
                    color = R.color.sx;
                    break;
                case "全部分类":
                    color = R.color.sv;
                    actionView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.VISIBLE);
                    break;
                default:
                    color = R.color.sw;
                    break;
            }
            iconView.setImageDrawable(createBackground(iconView.getResources(), color));
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // The listener is set on every bind, but only rows where the action view is visible can
        // receive the tap.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                openClassify();
            }
        });
    }

    /**
     * Without a host fragment nothing opens, and the case is only reported.
     */
    private void openClassify() {

        AbsFrameworkFragment fragment = MiniAppConfig.getHostFragment();
        if (fragment != null) {
            fragment.startFragment(GameClassifyFragment.class, null);
        } else {
            CompatUtils.reportUnexpected();
        }
    }

    /**
     * Builds an oval with a transparent fill, so only its stroke shows as a ring. The stroke width
     * comes from one dimension resource and its colour from the given resource id.
     */
    public static GradientDrawable createBackground(Resources res, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.TRANSPARENT);
        shape.setCornerRadius(res.getDimensionPixelSize(R.dimen.aca));
        shape.setStroke(res.getDimensionPixelSize(R.dimen.acb), res.getColor(color));
        return shape;
    }
}
