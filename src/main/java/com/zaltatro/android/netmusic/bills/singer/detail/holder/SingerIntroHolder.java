/*
 * Builds the singer intro as a single spannable text. For a user entity of type 1 that is marked
 * to show detail, it first adds labeled lines: the nickname with an optional VIP icon, the gender,
 * the identity tags and the signature. It then always appends the description. The line cap starts
 * at 5 and grows by an estimate of the wrapped lines in each line of that profile block. Each line
 * is measured with the view's paint against the screen width minus 30dp. The static builders
 * return CharSequences carrying IconSpan images and ClickSpan handlers. buildTagList decides which
 * identity tags exist, and buildIdentityTags renders them, with tag clicks and the VIP-icon click
 * reporting EasyTrace events.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.holder;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.utils.CommentTopic;
import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.activity.AbsBaseFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.widget.IconSpan;
import com.zaltatro.android.netmusic.bills.singer.detail.model.entity.SingerIntroData;
import com.zaltatro.android.netmusic.bills.singer.detail.widget.text.ClickSpan;
import com.zaltatro.android.netmusic.bills.singer.detail.widget.text.SpanTouchTextView;
import com.zaltatro.android.userCenter.newest.entity.UserDetail;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.fanxing.core.common.utils.FxStringUtil;
import com.zaltatro.framework.musicfees.vip.MusicFeeHelper;
import com.zaltatro.framework.musicfees.vip.MusicFeeResult;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SingerIntroHolder extends BaseDetailHolder {

    /**
     * Created in initViews, so initViews must run before bindData or measureLines.
     */
    private SpanTouchTextView introView;

    public SingerIntroHolder(DelegateFragment fragment) {
        super(fragment, R.layout.bu7);
    }

    @Override
    protected void initViews() {
        super.initViews();
        introView = (SpanTouchTextView) findView(R.id.kaq);
        // Initial cap of 8 lines; bindData replaces it with a computed count.
        introView.setMaxLines(8);
    }

    public void bindData(SingerIntroData repository) {
        // Base line budget of 5 for the description, before lines measured for the profile block
        // are added.
        int parprahCount = 5;
        SpannableStringBuilder content = new SpannableStringBuilder();
        final GuestUserInfoEntity entity = repository.getEntity();

        // Profile lines appear only for user type 1 with isShowDetail set. Otherwise only the
        // description is shown, within 5 lines.
        if(entity != null && entity.getUserType() == 1 && entity.isShowDetail()) {
            //昵称
            if(!NumberFormatUtils.isEmpty(entity.getNickName())) {
                // The click listener is attached only through the VIP icon span that
                // buildNicknameSpan may add. With no icon, the nickname line has no click
                // handling.
                content.append(secondaryColorSpan("昵称：")).append(buildNicknameSpan(entity, new View.OnClickListener() {
                    public void handleClick(View view) {
                        EasyTraceTask2 task = new EasyTraceTask2(EasyTraceEvents.NICKNAME_ICON_CLICK);
                        task.setSvar2(String.valueOf(entity.getUserId()));
                        task.setSource(fragment.getSourcePath());

                        StatisticsReporter.report(task);

                    }

                    @Override
                    public void onClick(View view) {
                        try {
                            DataCollector.getInstance().trackClick(view);
                        } catch (Throwable e) {
                        }
                        handleClick(view);
                    }
                })).append("\n");
            }
            // 性别
            String genderText = null;
            // Gender 1 and gender 0 map to fixed labels, and any other value maps to the
            // undisclosed label. genderText is therefore never empty, and the gender line is
            // always added.
            if(entity.getGender() == 1) {
                genderText = "男";
            }
            else if(entity.getGender() == 0) {
                genderText = "女";
            }
            else {
                genderText = "保密";
            }
            if(!FxStringUtil.isEmpty(genderText)) {
                content.append(secondaryColorSpan("性别：")).append(genderText).append("\n");
            }

            //身份标签
            CharSequence tagsSpan = buildIdentityTags(getFragment(), entity, new UserDetail.UserTag.TagClickListener() {
                @Override
                public void onTagClick() {
                    EasyTraceTask2 task = new EasyTraceTask2(EasyTraceEvents.AUTH_TAG_CLICK);
                    task.setSvar2(String.valueOf(entity.getUserId()));
                    task.setSource(fragment.getSourcePath());

                    StatisticsReporter.report(task);
                }
            });
            // buildIdentityTags returns an empty string when there are no tags, so the section
            // header is skipped.
            if(!FxStringUtil.isEmpty(tagsSpan)) {
                content.append(secondaryColorSpan("认证信息：\n")).append(tagsSpan).append("\n");
            }

            //个性签名
            if(!FxStringUtil.isEmpty(entity.getSignature())) {
                content.append(secondaryColorSpan("个性签名：")).append(entity.getSignature()).append("\n");
            }

            // Lines are counted on the plain text, so each icon span counts only as the character
            // it sits on.
            String contentText = content.toString();

            if(!FxStringUtil.isEmpty(contentText)) {
                if(contentText.contains("\n")){
                    // split drops trailing empty strings, so the final newline adds no extra part.
                    // The tags header ends with its own newline and is measured as a separate
                    // line.
                    String[] parprahs = contentText.split("\n");
                    if(parprahs != null && parprahs.length > 0) {
                        for (int i = 0; i < parprahs.length; i++) {
                            String paragraph = parprahs[i];
                            parprahCount += measureLines(paragraph);
                        }
                    }
                }
                else {
                    parprahCount += measureLines(contentText);
                }
            }
        }


        // The description is appended after the profile block has been counted. The description
        // itself is not measured and relies on the base budget of 5.
        content.append(secondaryColorSpan("歌手介绍：")).append(repository.getDescription());
        introView.setText(content);
        // Replaces the initial 8-line cap. For example, four single-line profile lines give 5 + 4
        // = 9.
        introView.setMaxLines(parprahCount);


        view.setOnClickListener(repository.getClickListener());
    }

    /**
     * Estimates how many lines one paragraph wraps to. An empty paragraph gives 0, and without a
     * paint a non-empty paragraph counts as 1.
     */
    private int measureLines(String paragraph) {
        TextPaint paint = introView.getPaint();
        if(paint == null) {
            return FxStringUtil.isEmpty(paragraph) ? 0 : 1;
        }

        if(FxStringUtil.isEmpty(paragraph)) {
            return 0;
        }

        float paragraphWidth = paint.measureText(paragraph);
        float lineWidth = DisplayUtil.getScreenWidth(KGApplication.getContext()) - DisplayUtil.dip2px(KGApplication.getContext(), 30.0f);


        if (paragraphWidth > 0) {
            // This is a ceiling of width over line width: 1500px over 700px gives 2.14, the
            // non-zero remainder adds 1 to make 3.14, and the cast yields 3.
            float temp = paragraphWidth / lineWidth;
            //有余数，再为一行
            if (paragraphWidth % lineWidth != 0) {
                temp += 1;
            }
            return (int)temp;
        }

        return 1;
    }

    /**
     * Returns the nickname, followed by a space and the VIP icon span when buildFeeIcon returns
     * one.
     */
    public static CharSequence buildNicknameSpan(final GuestUserInfoEntity entity, final View.OnClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        CharSequence feeSpan = buildFeeIcon(entity, listener);

        if(!FxStringUtil.isEmpty(feeSpan)) {
            builder.append(entity.getNickName()).append(" ").append(feeSpan);
        }
        else {
            builder.append(entity.getNickName());
        }

        return builder;
    }

    /**
     * Returns a two-character span whose first character is drawn as the VIP icon and is
     * clickable. Returns null when MusicFeeHelper reports no icon.
     */
    public static CharSequence buildFeeIcon(final GuestUserInfoEntity entity, final View.OnClickListener listener) {
        MusicFeeResult result = MusicFeeHelper.getVipIcon(entity.getVipType(), entity.getMusicPackType(),entity.getVipLevel(),entity.getSuperVipType());
        if(result.hasIcon()) {
            SpannableString content = new SpannableString("- ");
            Drawable drawable = KGApplication.getContext().getResources().getDrawable(result.getIconRes());

            // A Drawable's bounds are empty until set, so they are set to its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            content.setSpan(new IconSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ClickSpan() {
                public void handleClick(View widget) {
                    // Opens a CommentTopic.Entry with fixed arguments first, then forwards to the
                    // caller's listener if there is one.
                    new CommentTopic.Entry(null, 2029, -1).onClick(widget);
                    if(listener != null) {
                        listener.onClick(widget);
                    }
                }

                @Override
                public void onSpanClick(View widget) {
                    try {
                        DataCollector.getInstance().trackClick(widget);
                    } catch (Throwable e) {
                    }
                    handleClick(widget);
                }
            }, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return content;
        }

        return null;
    }

    public static CharSequence secondaryColorSpan(CharSequence charSequence) {
        SpannableString content = new SpannableString(charSequence);
        // Colors the whole label with the secondary skin text color, using the 0.7f factor.
        content.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT, 0.7f)), 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    /**
     * Renders each non-null tag as an 18dp-square icon followed by its label, one tag per line.
     * Returns an empty string, not null, when the list is null or empty.
     */
    public static CharSequence buildIdentityTags(final AbsBaseFragment fragment, final GuestUserInfoEntity entity, final UserDetail.UserTag.TagClickListener listener) {

        List<UserDetail.UserTag> tagList = buildTagList(fragment, entity, listener);

        if(!CollectionUtils.isEmpty(tagList)) {
            SpannableStringBuilder tagsSpan = new SpannableStringBuilder();

            for (int i = 0; i < tagList.size(); i++) {

                final UserDetail.UserTag tag = tagList.get(i);
                if(tag == null) {
                    continue;
                }

                // The leading dash is the character the icon replaces, and the trailing space
                // separates the label from what follows.
                final String text = "- " + tag.label + " ";
                SpannableString tagSpan = new SpannableString(text);

                Drawable drawable = KGApplication.getContext().getResources().getDrawable(tag.iconRes);
                int size = DisplayUtil.dip2px(KGApplication.getContext(), 18.0f);
                drawable.setBounds(0, 0, size, size);

                tagSpan.setSpan(new IconSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Only tags that have a listener get a click span. The span covers the icon
                    // and the label but not the trailing space.
                    if(tag.listener != null) {
                        tagSpan.setSpan(new ClickSpan() {
                            public void handleClick(View widget) {
                                if(tag.listener != null) {
                                    tag.listener.onTagClick();
                                }
                            }

                            @Override
                            public void onSpanClick(View widget) {
                                try {
                                    DataCollector.getInstance().trackClick(widget);
                                } catch (Throwable e) {
                                }
                                handleClick(widget);
                            }
                        }, 0, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                tagsSpan.append(tagSpan);
                // No newline follows the last tag because bindData appends its own.
                if(i < tagList.size() - 1) {
                    tagsSpan.append("\n");
                }
            }

            return tagsSpan;
        }



        return "";
    }

    /**
     * Returns null for a null entity. Otherwise the tags come in this order: kids singer or
     * resident singer (kids wins if both), tarento, the account tag for auth type 3, then the
     * student tag.
     */
    public static List<UserDetail.UserTag> buildTagList(final AbsBaseFragment fragment, final GuestUserInfoEntity entity, final UserDetail.UserTag.TagClickListener listener) {
        if(entity == null) {
            return null;
        }

        // Opens the student-auth page from settings, or a built-in address when none is
        // configured, then calls the caller's listener.
        final UserDetail.UserTag.TagClickListener studentListener = new UserDetail.UserTag.TagClickListener() {
            @Override
            public void onTagClick() {
                String url = SettingsManager.getInstance().getStudentAuthUrl();


                KugouWebUtils.openWebPage(fragment.getContext(), "在校学生认证", TextUtils.isEmpty(url) ? "http://www2.student-auth.example/apps/studentAccount/html/upload.html" : url);
                if(listener != null) {
                    listener.onTagClick();
                }
            }
        };

        boolean isKidsSinger;
        boolean isResidentSinger;
        boolean isTarento;

        isKidsSinger = entity.getKidsSingerFlag() == 1;
        isResidentSinger = entity.getResidentSingerFlag() == 1;
        // Student authentication counts only at status 2.
        boolean isStudentAuth = entity.getStudentAuthStatus() == 2;
        isTarento = entity.isTarento();

        List<UserDetail.UserTag> tagList = new ArrayList<>();

        // 驻场歌手、儿歌歌手、达人标签
        if ((isResidentSinger || isKidsSinger || isTarento)) {

            // The kids-singer tag takes precedence; the resident tag is added only for users who
            // are not kids singers. Both use the singer title when it is set, otherwise a default
            // label.
            if (isKidsSinger) {
                UserDetail.UserTag tag = new UserDetail.UserTag();
                String singerInfo = entity.getSingerTitle();
                tag.iconRes = R.drawable.cyx;
                tag.label = TextUtils.isEmpty(singerInfo) ? "乐听儿歌人" : singerInfo;

                tagList.add(tag);
            }
            else if (isResidentSinger) {
                UserDetail.UserTag tag = new UserDetail.UserTag();
                String singerInfo = entity.getSingerTitle();
                tag.iconRes = R.drawable.cyy;
                tag.label =  TextUtils.isEmpty(singerInfo) ? "入驻艺人" : singerInfo;
                tagList.add(tag);
            }

            if (isTarento) {
                UserDetail.UserTag tag = new UserDetail.UserTag();
                String text = entity.getTarentoTitle();
                tag.iconRes = com.zaltatro.common.R.drawable.auth_crown_icon_tarento;
                // An empty tarento title falls back to one of two default labels, chosen by
                // DisplayUtils.isSuperTitleEnabled.
                tag.label  = android.text.TextUtils.isEmpty(text)?(DisplayUtils.isSuperTitleEnabled()?"乐听超人":"乐听达人"):text;
                tagList.add(tag);
            }
        }

        // 账号标签
        if (entity.getAccountAuthType() == 3) {
            UserDetail.UserTag tag = new UserDetail.UserTag();
            tag.iconRes = com.zaltatro.common.R.drawable.auth_crown_icon_tarento;
            // The account number is appended only when no singer or tarento tag applies. For
            // example, a plain type-3 account shows the label followed by its number.
            if (!(isResidentSinger || isKidsSinger || isTarento)) {
                tag.label = "乐听号" + entity.getAccountNumber();
            } else {
                tag.label = "乐听号";
            }
            tagList.add(tag);
        } else if (entity.getAccountAuthType() == 1) {
            UserDetail.UserTag tag = new UserDetail.UserTag();
            tag.label = ("乐听号");
            tag.visible = false;
        }

        //在校学生认证标签
        if (isStudentAuth) {

            UserDetail.UserTag tag = new UserDetail.UserTag();
            tag.iconRes = R.drawable.b5n;
            // With a school name, the label names the school and clicks go to studentListener.
            // Without one, the tag gets an empty label and no listener, so buildIdentityTags
            // renders only its icon, unclickable.
            if (!TextUtils.isEmpty(entity.getSchoolName())) {
                tag.label = (String.format(Locale.getDefault(),"已认证：%s学生", entity.getSchoolName()));
                tag.setListener(studentListener);
            } else {
                tag.label = "";
            }

            tagList.add(tag);

        }

        return tagList;

    }

}
