/*
 * List adapter for dynamic entries that lets the base adapter bind each row, then adds a content
 * viewer, a comment-count area and an optional hidden action button. getView builds a
 * DynamicViewHolder for the row, calls the base getView, then runs bindContentViewer and
 * bindCommentCount. User clicks open either the current user's own center or a guest center.
 * bindActionButton gives the user's own entries a delete action and gives other entries a
 * more-menu. hideButton, set through the fluent setHideButton, suppresses the action button in
 * both getView and bindActionButton.
 */
package com.zaltatro.android.musiccircle.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.player.comment.CommentsListFragment;
import com.zaltatro.android.app.player.comment.helper.CommentCountHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.musiccircle.Utils.MusicZoneHashUtils;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.musiccircle.dynamic.DynamicMoreMenu;
import com.zaltatro.android.musiccircle.widget.MusicZoneViewerSubView;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.event.base.StatisticsEvent;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

public class DynamicListAdapter extends DynamicBaseAdapter {

    private boolean hideButton = false;
    private Drawable drawable = null;

    public DynamicListAdapter(DelegateFragment fragment) {
        super(fragment);
        // Forward, like and comment are switched on for the base adapter's options before any row
        // is bound.
        options.setShowForward(true).setShowLike(true).setShowComment(true);
    }

    /**
     * Returns this so callers can chain the setting onto the constructor.
     */
    public DynamicListAdapter setHideButton(boolean value) {
        this.hideButton = value;
        return this;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        }
        // A fresh holder is built on every call, recycled views included, and is stored as the tag
        // before the base getView runs.
        DynamicViewHolder holder = new DynamicViewHolder(convertView);
        convertView.setTag(holder);
        super.getView(position, convertView, parent);
        final DynamicEntity entity = (DynamicEntity) getItemWrapper(position).getData();
        bindContentViewer(convertView, entity);
        // The row view with id bd8 is always hidden in this list, whatever the entry holds.
        convertView.findViewById(R.id.bd8).setVisibility(View.GONE);
        bindCommentCount(convertView, entity, holder);
        // When hideButton is set, the hji view is hidden after all other binding, so nothing bound
        // earlier can show it again; a missing view is skipped.
        if (hideButton) {
            View viewActionBtn = convertView.findViewById(R.id.hji);
            if (viewActionBtn != null) {
                viewActionBtn.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    protected Integer getLayoutRes() {
        return R.layout.bi2;
    }

    @Override
    protected void onUserClick(DynamicEntity entity) {
        // userId is stored as a string; Long.parseLong throws NumberFormatException if it is not
        // numeric.
        long a2 = Long.parseLong(entity.userId);
        // A match with the logged-in user id opens the self center; any other id opens the guest
        // center with the profile fields packed into the bundle.
        if (EnvironmentHelper.getUserId() == a2) {
            DenpantHelper.startSelfCenter("", DenpantHelper.buildDenpantModel(entity));
        } else {
            Bundle data = new Bundle();
            data.putLong("guest_user_id", a2);
            data.putString("guest_nick_name", entity.userName);
            data.putInt("source", 22);
            data.putString("guest_pic", entity.userPic);

            data.putInt("key_svip_type", entity.getSvipType());
            data.putInt("key_smp_type", entity.getSmpType());
            data.putString("user_info_source_page", "");
            data.putParcelable("user_avator_denpant_model", DenpantHelper.buildDenpantModel(entity));
            NavigationUtils.startGuestUserCenter((AbsFrameworkFragment) fragment, data);
        }
    }

    @Override
    protected void traceEnterUserCenter(DynamicEntity entity, String string) {
        StatisticsReporter.onEvent(new StatisticsEvent(KGApplication.getContext(), EasyTraceIds.DYNAMIC_ENTER_USER_CENTER)
                .setSvar1("")
                .setFt("动态详情-进入个人中心")
                .setSvar1("")
                .setSvar2(entity.buildFormatedBIData())
                .setAbsSvar3(fragment.getArguments().getString("tab_name"))
        );

    }

    @Override
    public void onEntityStateChanged(DynamicEntity dynamicEntity, boolean b) {

    }


    public Drawable getDrawable() {
        return drawable;
    }

    public void bindContentViewer(View convertView, final DynamicEntity entity) {
        MusicZoneViewerSubView contentViewerContainer = (MusicZoneViewerSubView) convertView
                .findViewById(R.id.jpw);
        // The cast assumes the jpw view in the row is a MusicZoneViewerSubView.
        contentViewerContainer.setContentViewerEntity(entity.contentViewerEntity);
    }

    public void bindCommentCount(final View convertView, final DynamicEntity entity,
                                 DynamicViewHolder holder) {
        // Comment counts are bound only while the avatar container is shown; comment mode 0 also
        // turns the area off.
        if (holder.avatarBinder.container.getVisibility() != View.VISIBLE) {
            return;
        }
        if (this.options.getCommentMode()==0){
            return;
        }
        String tab="";
        switch (this.options.getCommentMode()) {
            case 1:
                tab ="";
                break;
            default:
                break;
        }
        final String cTab=tab;
        TextView tvComment = (TextView) convertView.findViewById(R.id.iig);
        LinearLayout commentLayout = (LinearLayout) convertView.findViewById(R.id.iie);
        String comment = NumberFormatUtils.formatCount(entity.commentsNum);
        // If formatCount returns "0", the text is cleared, but the view stays visible because
        // visibility tests comment, not commentText.
        String commentText = "0".equals(comment) ? "" : comment;
        tvComment.setVisibility(TextUtils.isEmpty(comment) ? View.GONE : View.VISIBLE);
        tvComment.setText(commentText);
        commentLayout.setContentDescription(TextUtils.isEmpty(comment) ? "" : ("" + " " + comment + ""));
        String hashContainer = entity.hash;

        // The entity is kept on the layout's tag so it stays reachable from the clicked view.
        commentLayout.setTag(entity);
        commentLayout.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View view) {
                // A failed login check ends the click without opening anything.
                if (!LoginChecker.check(fragment.getContext())) {
                    return;
                }
                // The comments list opens only when the entry has a module code and a non-empty
                // special_child_name, using the entry's hash as the comment key.
                if (entity.moduleCode != null && !TextUtils.isEmpty(entity.special_child_name)) {

                    BackgroundServiceUtil.trace(EasyTraceIds.DYNAMIC_CLICK_COMMENT);

                    //跳转到评论列表
                    CommentsListFragment.start(cTab, fragment, null, entity.hash,
                            entity.special_child_name, 3, entity.cover, "", entity.music, null);
                }
            }

            @Override
            public void onClick(View view) {
                // click collection must never block the click itself
                try {
                    DataCollector.getInstance().collectClick(view);
                } catch (Throwable e) {
                }
                handleClick(view);
            }
        });

        commentLayout.setVisibility(View.VISIBLE);
        // Zeroing the right corner radii joins the avatar block flush to the comment area shown
        // beside it.
        holder.avatarBinder.roundLayout.setRadiusTopRight(0);
        holder.avatarBinder.roundLayout.setRadiusBottomRight(0);
        // Passes the entry hash so the count helper can fill tvComment for that entry.
        CommentCountHelper.bindCount(tvComment, cTab, null, hashContainer, 0);
    }

    public void bindActionButton(final View convertView, final DynamicEntity entity) {
        ImageButton buttonAction = (ImageButton) ViewFinder.find(convertView, R.id.kkn);
        // The entry counts as the user's own when a user is logged in and the entry's userId
        // string equals the current id written in decimal.
        if (EnvironmentHelper.isLogin() && TextUtils.equals(entity.userId, "" + EnvironmentHelper.getUserId())) {
            if (hideButton) {
                buttonAction.setVisibility(View.GONE);
            } else {
                buttonAction.setVisibility(View.VISIBLE);
                buttonAction.setImageResource(R.drawable.e0u);
                buttonAction.setOnClickListener(new View.OnClickListener() {
                    public void handleClick(View view) {
                        deleteDynamic(entity);
                    }

                    @Override
                    public void onClick(View view) {
                        try {
                            DataCollector.getInstance().collectClick(view);
                        } catch (Throwable e) {
                        }
                        handleClick(view);
                    }
                });
            }
        } else {
            buttonAction.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View view) {
                    // Other users' entries open the more-menu, tagged with this adapter's source.
                    new DynamicMoreMenu(fragment).setSource(source).showMenu(view, entity);
                }

                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().collectClick(view);
                    } catch (Throwable e) {
                    }
                    handleClick(view);
                }
            });
        }
    }


    private void deleteDynamic(DynamicEntity entity) {
        MusicZoneHashUtils.deleteDynamic(fragment.getContext(), entity, new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {

            }
        });


        // The delete event is reported as soon as the delete request is started, not from either
        // completion callback.
        StatisticsReporter.onEvent(new EasyTraceTask2(EasyTraceEvents.DYNAMIC_DELETE)
                .setFt("动态详情-删除"));

    }
}
