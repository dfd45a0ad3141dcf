/*
 * Comment input bar for the moments page. On construction it takes the view found under R.id.mq
 * out of its parent and puts the supplied hint view in its place. It also moves the tip view into
 * a header container set to 40dp high with a -10dp top margin. The hint view is shown whenever the
 * bottom input area is hidden. setPlaceholderVisibility is how the fragment shows or hides two
 * placeholder views in the page root.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltatro.android.app.common.comment.BaseCommentView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DisplayUtils;

public class FlowMomentsCommentView extends BaseCommentView {

    private View hintView;

    private View placeholderView;

    private View extraPlaceholderView;

    /**
     * Both placeholders are looked up in the root passed in here, so they must be present in that
     * layout; setupHeader runs after they are found.
     */
    public FlowMomentsCommentView(Activity mContext, ViewGroup mViewRoot, View hintView, DelegateFragment host) {
        super(mContext, mViewRoot, host);
        this.hintView = hintView;
        this.placeholderView = mViewRoot.findViewById(R.id.gnd);
        this.extraPlaceholderView = mViewRoot.findViewById(R.id.a8h);
        setupHeader(mViewRoot, this.hintView);
    }

    @Override
    protected void setBottomVisibility(boolean isVisibility) {
        super.setBottomVisibility(isVisibility);
        this.hintView.setVisibility(isVisibility ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean isSimpleMode() {
        return false;
    }

    // replaces the default bar view with the given one and moves the tip view into the header
    private void setupHeader(ViewGroup messageView, View hintView) {
        View headerRef = messageView.findViewById(R.id.mq);
        ViewGroup container = (ViewGroup) headerRef.getParent();
        container.removeView(headerRef);
        container.addView(hintView);
        this.listContainer.removeView(this.tipView);
        this.headerContainer.addView(this.tipView, this.tipView.getLayoutParams());
        // A width of -1 is MATCH_PARENT; the negative top margin pulls the header 10dp up over the
        // view above it.
        LinearLayout.LayoutParams owp = (LinearLayout.LayoutParams) this.headerContainer.getLayoutParams();
        owp.topMargin = -DisplayUtils.dip2px(10.0f);
        owp.width = -1;
        owp.height = DisplayUtils.dip2px(40.0f);
        this.headerContainer.setLayoutParams(owp);
    }

    /**
     * Each placeholder is updated only when its visibility actually changes, which avoids
     * redundant visibility calls on repeated state switches.
     */
    public void setPlaceholderVisibility(int visibility) {
        if (visibility != this.placeholderView.getVisibility()) {
            this.placeholderView.setVisibility(visibility);
        }
        if (visibility != this.extraPlaceholderView.getVisibility()) {
            this.extraPlaceholderView.setVisibility(visibility);
        }
    }

    @Override
    protected String getPageHint() {
        return "发布评论";
    }
}
