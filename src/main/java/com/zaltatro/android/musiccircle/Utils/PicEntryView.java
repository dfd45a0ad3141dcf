/*
 * Adds an image-entry control to the comment input area. Once the base view exists, a layout with
 * a click target, an icon and a count label is inflated into a container of the content view. When
 * the input mode changes, the control is hidden or shown, the container's right margin switches
 * between 13dp and 0, and a VisibilityListener gets the new flag. setCount and setHighlighted
 * update the label and skin colors, and refreshTheme reapplies the stored highlight.
 */
package com.zaltatro.android.musiccircle.Utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.CommentInputDelegate;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinResourcesManager;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.SystemUtils;

public class PicEntryView extends CommentInputDelegate {

    private VisibilityListener listener = null;
    private LinearLayout container;
    private View rootView;
    private View clickTarget;
    private ImageView iconView;
    private TextView countView;
    private boolean highlighted = false;

    public PicEntryView(Activity activity, ViewGroup viewGroup, DelegateFragment fragment) {
        super(activity, viewGroup, fragment);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Views exist only after this runs: setOnClickListener and setCount called earlier do
        // nothing, and getIconView returns null.
        initViews();
    }

    public PicEntryView setListener(VisibilityListener visibilityListener) {
        listener = visibilityListener;
        return this;
    }

    public ImageView getIconView() {
        return iconView;
    }

    private void initViews() {
        container = (LinearLayout) contentView.findViewById(R.id.dgl);
        // Inflated with a null parent, so the container supplies its layout params when the view
        // is added.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.c11, null);
        container.addView(rootView);
        clickTarget = rootView.findViewById(R.id.khj);
        iconView = (ImageView) rootView.findViewById(R.id.klh);
        countView = (TextView) rootView.findViewById(R.id.kli);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        if (clickTarget != null) {
            clickTarget.setOnClickListener(listener);
        }
    }

    private void updateMargin(boolean right) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = right ? SystemUtils.dip2px(13f) : 0;
        }
        container.setLayoutParams(params);
    }

    @Override
    protected void onInputModeChanged(boolean z) {
        super.onInputModeChanged(z);
        if (z) {
            rootView.setVisibility(View.GONE);
            updateMargin(true);
        } else {
            rootView.setVisibility(View.VISIBLE);
            updateMargin(false);
        }
        // The listener gets the same flag passed in, after the layout has changed.
        if (listener != null) {
            listener.onVisibilityChanged(z);
        }

        // Only the true case hides this other view; false does not show it again.
        if (z) {
            contentView.findViewById(R.id.b3l).setVisibility(View.GONE);
        }
    }

    public void setCount(int count) {
        if (countView != null) {
            // A count of zero or less hides the label instead of showing 0.
            if (count > 0) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(NumberFormatUtils.formatCount(count));
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void release() {

    }

    public void setHighlighted(boolean highlighted) {

        if (iconView != null) {
            if (highlighted) {
                iconView.setColorFilter(SkinResourcesManager.getInstance().getColor(SkinColorType.COMMON_WIDGET));
            } else {
                iconView.setColorFilter(SkinResourcesManager.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            }
        }
        if (countView != null) {
            if (highlighted) {
                countView.setTextColor(SkinResourcesManager.getInstance().getColor(SkinColorType.COMMON_WIDGET));
            } else {
                countView.setTextColor(SkinResourcesManager.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            }
        }

        // Stored so refreshTheme can reapply the same state with the skin's current colors.
        this.highlighted = highlighted;
    }

    public void refreshTheme() {
        setHighlighted(highlighted);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
