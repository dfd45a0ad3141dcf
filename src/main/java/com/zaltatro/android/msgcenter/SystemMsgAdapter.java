/*
 * Binds system messages for the child message center into list rows and turns a tap on a row into
 * navigation. For the tags it handles, bindView fills an ItemViewHolder and stores the entity on
 * the row's content layout under itemTagKey. handleItemClick later reads that entity back from the
 * tapped view and dispatches on its tag, then on jumpType, to web pages, fragments, tabs or the
 * VIP center. createViewHolder caches one holder per item view and registers this adapter as the
 * content layout's click listener, which is the route from a tap to handleItemClick.
 */
package com.zaltatro.android.msgcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.NavigationMoreUtils;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.audiobook.ProgramNavFragment;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.msgcenter.callback.ChildMsgCallback;
import com.zaltatro.android.msgcenter.notify.NotifyTextUtils;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.android.useraccount.IdentityAuthFragment;
import com.zaltatro.android.useraccount.VIPInfoFragment;
import com.zaltatro.common.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.MsgTypeHelper;
import com.zaltatro.common.msgcenter.commonui.adapter.BaseMsgItemAdapter;
import com.zaltatro.common.msgcenter.commonui.callback.MsgCallback;
import com.zaltatro.common.msgcenter.entity.Jump;
import com.zaltatro.common.msgcenter.entity.MsgFamilyHelper;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;
import com.zaltatro.common.msgcenter.stat.MsgEventTracker;
import com.zaltatro.common.msgcenter.util.TimeFormatter;
import com.zaltatro.common.skinpro.color.SkinColorUtils;
import com.zaltatro.common.utils.ApkInfoReader;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.framework.musicfees.VipJumpUtils;
import com.zaltatro.framework.musicfees.ui.MyAssetMainFragment;
import com.zaltatro.framework.router.PageRouter;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.kpi.KpiEvent;
import com.zaltatro.framework.statistics.kpi.KpiReporter;
import com.zaltatro.uilib.widget.imageview.KGUIImageView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class SystemMsgAdapter<T extends MsgSystemEntity> extends BaseMsgItemAdapter<T> implements View.OnClickListener {

    /**
     * Host fragment, used to start activities and to reach the navigation host for jump types 25
     * and 27.
     */
    protected AbsFrameworkFragment fragment;
    protected MsgCallback callback;
    /**
     * Tab container switched by jump types 8 and 9.
     */
    private MainFragmentContainer fragmentContainer;
    /**
     * Source given at construction; only value 2 changes behavior, by giving the VIP jump request
     * code 2014.
     */
    private int sourceType;
    private final String flexoWebFragmentClass = "com.zaltatro.android.app.flexowebview.KGFelxoWebFragment";
    private final String radioListFragmentClass = "com.zaltatro.android.netmusic.radio.RadioListFragment";
    private final String coolGroupFragmentClass = "com.zaltatro.android.kuqun.main.CoolGroupMainFragment";
    private int[] screenSize;
    private HashMap<String, Integer> pageIndexes = new HashMap<String, Integer>();

    public SystemMsgAdapter(AbsFrameworkFragment fragment,
            MainFragmentContainer fragmentContainer,
            final ChildMsgCallback callback, int source) {
        super(fragment.getActivity());
        this.callback = callback;
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.fragmentContainer = fragmentContainer;
        this.sourceType = source;
        screenSize = DisplayUtils.getScreenSize(this.context);
    }

    @Override
    public View createView(LayoutInflater inflater, T entity) {
        // Every entity gets the same row layout, inflated with no parent, so the root's layout
        // attributes are not applied as layout params.
        return inflater.inflate(R.layout.kg_child_message_center_item, null);
    }

    @Override
    public void bindView(BaseMsgItemAdapter.ViewHolder hd, T entity, int position) {
        SystemMsgAdapter.ItemViewHolder hd1 = (SystemMsgAdapter.ItemViewHolder) hd;
        String date_time = TimeFormatter.format(entity.addtime, true, false);
        hd1.timeView.setText(date_time);
        // Full rendering happens only for the kid_system, kid_comment and empty tags, and only
        // these rows get the entity tag here that handleItemClick reads.
        if (("".equals(entity.tag)
                || "kid_system".equals(entity.tag)
                || "kid_comment".equals(entity.tag)
                || "".equals(entity.tag))) {
            hd1.contentLayout.setTag(itemTagKey, entity);
            // The message body is parsed into a second entity whose fields supply the title,
            // detail text, avatar URL and image URL; the outer entity is the fallback for title
            // and detail.
            MsgSystemEntity msgSystemEntity = NotifyTextUtils.parseSystemEntity(entity.message);
            // The button title is applied first, and a non-empty jump title overwrites it; e.g.
            // button "Open" and jump "Join now" leave "Join now" on the button.
            showActivityMessage(hd1, entity.button != null ? entity.button.title : null);
            Jump jump = MsgFamilyHelper.getJump(entity);
            if (jump != null && !android.text.TextUtils.isEmpty(jump.title)) {
                showActivityMessage(hd1, jump.title);
            }
            // The parsed title wins; an empty one falls back to the entity's own title, and if
            // both are empty the title view is hidden.
            String title = msgSystemEntity.getRealTitle();
            if (NumberFormatUtils.isEmpty(title)) {
                title = entity.getRealTitle();
            }
            hd1.titleView.setText(title);
            hd1.titleView.setVisibility(NumberFormatUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            // A non-empty parsed value also makes the detail view visible, while the fallback
            // branch only sets the text.
            if (msgSystemEntity.picUrl != null && !android.text.TextUtils.isEmpty(msgSystemEntity.picUrl)) {
                hd1.detailView.setText(msgSystemEntity.picUrl);
                hd1.detailView.setVisibility(View.VISIBLE);
            } else {
                hd1.detailView.setText(entity.picUrl);
            }
            Glide.with(context).load(msgSystemEntity.jumpUrl).placeholder(com.zaltatro.android.child.R.drawable.djh).error(com.zaltatro.android.child.R.drawable.djh).into(hd1.avatarView);
            // The image is shown only for non-empty parsed content; a failed load shows a skin
            // color at 8% alpha instead.
            if (!NumberFormatUtils.isEmpty(msgSystemEntity.content)) {
                hd1.imageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(msgSystemEntity.content).error(new android.graphics.drawable.ColorDrawable(SkinColorUtils.withAlpha(com.zaltatro.android.child.R.color.cj, 0.08f))).into(hd1.imageView);
            } else {
                hd1.imageView.setVisibility(View.GONE);
            }
        } else {
            // Other tags get special treatment only when the message type is unsupported: the
            // title hides and the detail says this version can't show the message and asks for an
            // upgrade.
            if (!MsgTypeHelper.isSupported(entity.msgtype)) {
                hd1.titleView.setVisibility(View.GONE);
                hd1.detailView.setText("当前版本暂不支持此消息，请升级后查看。");
            }
        }
    }

    /**
     * Shows the action button with the given label on a rounded, skin-colored background, or hides
     * the button when the label is empty.
     */
    private void showActivityMessage(SystemMsgAdapter<T>.ItemViewHolder hd, String activityMsg) {
        if (!NumberFormatUtils.isEmpty(activityMsg)) {
            hd.contentLayout.findViewById(R.id.activity_msg_layout).setVisibility(View.VISIBLE);
            hd.actionButton.setVisibility(View.VISIBLE);
            BackgroundDrawableBuilder.create().setCornerRadius(18).setColor(context.getResources().getColor(com.zaltatro.android.child.R.color.skin_common_widget)).applyTo(hd.actionButton);
            hd.actionButton.setText(activityMsg);
            // Not clickable, so a touch on the button isn't consumed by it and goes to the content
            // layout's listener as a row tap.
            hd.actionButton.setClickable(false);
        } else {
            hd.actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches a tap; only the content layout id is handled, and a view with no stored entity is
     * ignored.
     */
    public void handleItemClick(View v) {
        MsgSystemEntity msg = (MsgSystemEntity)v.getTag(itemTagKey);
        if (v.getId() == R.id.msg_content_layout) {
            if (msg == null) {
                return;
            }
            // Grade-upgrade messages only post an event and return before the click is tracked.
            if ("uupgrade".equals(msg.tag)) {
                EventBus.getDefault().post(new MessageUserGradeFragment.GradeUpgradeEvent());
                return;
            }
            // Every other tapped message is tracked with action 4 and the current time before any
            // navigation.
            MsgEventTracker.track(msg, 4, System.currentTimeMillis(),"");
            // For babu messages, an installed app with a launch intent is started directly;
            // otherwise handling falls through to the normal jump logic.
            if (TextUtils.equals("babu",msg.tag)){
                if (ApkInfoReader.isPackageInstalled(fragment.getActivity(),"")){
                    Intent intent = DisplayUtils.getLaunchIntent(fragment.getActivity(),"");
                    if (intent!=null){
                        BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.BABU_APP_LAUNCH));
                        fragment.startActivity(intent);
                        return;
                    }
                }
            }
            // Empty-tag messages in jump mode 1 open the jump's URL as a web page titled from the
            // jump params, and jumpType is never consulted; a missing jump or missing params
            // passes null for both.
            if ("".equals(msg.tag) && MsgFamilyHelper.getJumpMode(msg) == 1) {
                Jump jump = MsgFamilyHelper.getJump(msg);
                Jump.Params params = null;
                final String dest;
                if (jump != null) {
                    params = jump.params;
                }
                if (params != null) {
                    dest = params.url;
                } else {
                    dest = null;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("EXTRA_CHECK_OFFLINE_PKG", false);
                bundle.putString("web_title", params != null ? params.title : null);
                ChildManager.openWebPage(dest, "", false, false, bundle);
                return;
            }
            Bundle bundle = new Bundle();
            Intent intent = null;
            // jumpType picks the destination; 0, 10 and 13 do nothing, and any unlisted value
            // shows the upgrade toast.
            switch (msg.jumpType) {
                case 3:
                {
                    // -1 marks "no album", so a missing button or empty value skips navigation;
                    // e.g. value "123" opens album 123 and reports KPI 1042, while a non-numeric
                    // value throws NumberFormatException, which nothing here catches.
                    int albumId = -1;
                    if (msg.button != null && !TextUtils.isEmpty(msg.button.value)) {
                        albumId = Integer.valueOf(msg.button.value);
                    }
                    if (albumId != -1) {
                        bundle.putInt("albumid", albumId);
                        ActivityLauncher.startFragment(AlbumDetailFragment.class, bundle);
                        KpiReporter.report(new KpiEvent(1042, 0));
                    }
                }
                    break;
                case 7:
                    ActivityLauncher.startFragment(ProgramNavFragment.class, bundle);
                    break;
                case 1:
                    // Web jumps need the button, whose value is the page URL.
                    if (msg.button == null) {
                        break;
                    }
                    if (TextUtils.equals("babu",msg.tag)){
                        BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.BABU_WEB_OPEN));
                    }
                    bundle.putString("web_url", msg.button.value);
                    // A null title or the literal string "null" counts as missing, so the page
                    // opens with its title bar hidden and no back arrow.
                    if (msg.button.title != null && !"null".equals(msg.button.title)) {
                        bundle.putString("web_title", msg.button.title);
                    } else {
                        bundle.putBoolean("is_hide_titlebar", true);
                        bundle.putBoolean("is_show_title_back_arrow", false);
                    }
                    ActivityLauncher.startFragment(KGFelxoWebFragment.class, bundle);
                    break;
                case 8:
                    // Selects tab 1 before switching to the container so it shows on that tab;
                    // case 9 does the same with tab 2.
                    fragmentContainer.setCurrentTab(1);
                    ActivityLauncher.switchToFragment(MainFragmentContainer.class, null);
                    break;
                case 9:
                    fragmentContainer.setCurrentTab(2);
                    ActivityLauncher.switchToFragment(MainFragmentContainer.class, null);
                    break;
                case 10:
                case 13:
                    break;
                case 11:
                    PageRouter.getInstance().open("", bundle);
                    break;
                case 12:
                    // Cases 12, 17 and 28 replace the shared bundle with a fresh one before
                    // filling it.
                    bundle = new Bundle();
                    bundle.putString("web_url", "http://events.example/2015/html/hardware/hardware.html");
                    bundle.putString("web_title", "");
                    ActivityLauncher.startFragment(KGFelxoWebFragment.class, bundle);
                    break;
                case 14: {
                    /**跳转vip中心*/
                    String url = msg.button != null ? msg.button.value : null;
                    // With a URL, the VIP page opens through VipJumpUtils, using request code 2014
                    // only when sourceType is 2 and -1 otherwise; without one, the VIP center
                    // opens with 2014.
                    if (!TextUtils.isEmpty(url)) {
                        intent = new Intent(context, VIPInfoFragment.class);
                        VipJumpUtils.getInstance().setIntent(intent).setFrom(1).setUrl(url).setRequestCode((sourceType == 2) ? 2014 : -1).start(context);
                    } else {
                        NavigationMoreUtils.openVipCenter(context, 2014);
                    }
                }
                break;
                case 15:
                    // 跳转月流量信息
                    NavigationMoreUtils.startMonthlyTrafficActivity(context);
                    break;
                case 16: // 去我的资产
                    // Passes the current user id as a string under uid.
                    bundle.putString("uid", String.valueOf(EnvironmentHelper.getUserId()));
                    ActivityLauncher.startFragment(MyAssetMainFragment.class, bundle);
                    break;
                case 17:
                    bundle = new Bundle();
                    bundle.putBoolean("from_msg_center", true);
                    NavigationUtils.navigateWithArgs(ActivityLauncher.getCurrentFragment(), bundle);
                    break;
                case 25:
                    NavigationUtils.navigateFromFragment(fragment, true);
                    break;
                case 27:
                    NavigationUtils.navigateToPage(fragment.getNavigationHost(), 7,
                            -1);
                    break;
                case 28: // 去实名
                    bundle = new Bundle();
                    bundle.putBoolean("extra_key_load_auth_info", false);
                    ActivityLauncher.startFragment(IdentityAuthFragment.class, bundle);
                    break;
                case 0:
                    break;
                default:
                    ToastUtil.makeText(context, "当前版本暂不支持此消息，请升级后查看。", 0).show();
                    break;
            }
        }
    }

    @Override
    public BaseMsgItemAdapter.ViewHolder createViewHolder(View itemView) {
        // The holder is cached on the item view's tag, so a recycled view keeps its holder and the
        // click listener is attached only once.
        SystemMsgAdapter.ItemViewHolder hd = (SystemMsgAdapter.ItemViewHolder) itemView.getTag();
        if (hd == null) {
            hd = new SystemMsgAdapter.ItemViewHolder(itemView);
            hd.contentLayout.setOnClickListener(this);
            itemView.setTag(hd);
        }

        return hd;
    }

    @Override
    public void onClick(View v) {
        // Analytics failures are swallowed so the tap is still handled.
        try {
            DataCollector.getInstance().onViewClick(v);
        } catch (Throwable ignored) {
        }
        handleItemClick(v);
    }

    /**
     * Looks up a row's views once and styles the row background and the content bubble.
     */
    public class ItemViewHolder extends BaseMsgItemAdapter.ViewHolder {
        ImageView avatarView;

        TextView titleView;

        TextView detailView;

        Button actionButton;

        TextView timeView;

        View contentLayout;

        KGUIImageView imageView;

        public ItemViewHolder(View viewGroup) {
            viewGroup.setBackground(SystemMsgAdapter.this.context.getResources().getDrawable(com.zaltatro.android.child.R.drawable.aly));
            avatarView = (ImageView) viewGroup.findViewById(R.id.msg_avatar);
            titleView = (TextView) viewGroup.findViewById(R.id.msg_title);
            detailView = (TextView) viewGroup.findViewById(R.id.msg_detail);
            actionButton = (Button) viewGroup.findViewById(R.id.activity_msg_button);
            timeView = (TextView) viewGroup.findViewById(R.id.child_sys_msg_timestamp);
            contentLayout = viewGroup.findViewById(R.id.msg_content_layout);
            imageView = (KGUIImageView) viewGroup.findViewById(R.id.activity_msg_img);
            // The content bubble gets the input-box skin color, with one corner radius of 0 and
            // three of 15dp.
            BackgroundDrawableBuilder.create().setColor(SystemMsgAdapter.this.context.getResources().getColor(com.zaltatro.android.child.R.color.skin_Input_box)).setCornerRadii(0f, DisplayUtils.dpToPx(15f),
                    DisplayUtils.dpToPx(15f), DisplayUtils.dpToPx(15f)).applyTo(contentLayout);
        }
    }
}
