/*
 * Fills a profile card with a user's music age, total listening minutes and hobby tags, and tells
 * a VisibilityListener whether the card ended up empty. Private info arrives by two asynchronous
 * paths. loadPrivateInfo reads a cached JSON copy, and only for the signed-in user.
 * refreshPrivateInfo fetches from the server and, for the signed-in user, rewrites that cache.
 * Both finish on the main thread by storing the result in privateInfo and calling blindViews,
 * while the listening time comes separately through setGuestInfo. The divider's visibility serves
 * as the card's overall flag for whether anything is shown.
 */
package com.zaltatro.android.userCenter.guesthead;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.child.R;
import com.zaltatro.android.useraccount.MusicAgeHelper;
import com.zaltatro.android.userCenter.newest.widget.UserCenterHobbyLayout;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.useraccount.entity.UserPrivateInfoResultInfo;
import com.zaltatro.common.useraccount.request.UserInfoFetcher;
import com.zaltatro.common.utils.DisplayUtils;

import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GuestHobbyCard extends GuestHeadBase {
    private View divider;
    private TextView ageText;
    private TextView listenTimeText;
    private UserCenterHobbyLayout hobbyLayout;

    /**
     * Last result bound to the views; blindViews treats null or an unsuccessful result as nothing
     * to show.
     */
    private UserPrivateInfoResultInfo privateInfo;
    private VisibilityListener listener;

    /**
     * Source of the listening minutes; it is set apart from privateInfo, so either one may arrive
     * first.
     */
    private GuestUserInfoEntity guestInfo;

    public GuestHobbyCard(Context context, final long guestId) {
        super(context, R.layout.b3i, guestId);

        // The divider is taken as the first child of the inflated root, and blindViews reads its
        // visibility to decide whether anything was shown.
        divider = rootView.getChildAt(0);
        ageText = (TextView) rootView.findViewById(R.id.in9);
        listenTimeText = (TextView) rootView.findViewById(R.id.in_);
        hobbyLayout = (UserCenterHobbyLayout) rootView.findViewById(R.id.ina);
    }

    @Override
    public void refreshSkin() {
        // Only tag views that implement SkinUpdatable are restyled; other children of the layout
        // are left as they are.
        if (hobbyLayout != null) {
            for (int i = 0; i < hobbyLayout.getChildCount(); i++) {
                View child = hobbyLayout.getChildAt(i);
                if (child instanceof SkinUpdatable) {
                    ((SkinUpdatable) child).updateSkin();
                }
            }
        }
    }

    public void loadPrivateInfo(final long guestId) {
        guestUserId = guestId;
        // The lookup runs on the IO scheduler and the binding on the main thread; the subscription
        // is kept in the base class's shared collection.
        Subscription s = rx.Observable.just(guestId).observeOn(Schedulers.io())
                .map(new Func1<Long, UserPrivateInfoResultInfo>() {
                    @Override
                    public UserPrivateInfoResultInfo call(Long userId) {
                        UserPrivateInfoResultInfo resultInfo = new UserPrivateInfoResultInfo();
                        // Only the signed-in user's own info is cached, so for any other id the
                        // fresh result object is returned unchanged and the subscriber binds it
                        // only if it reports success.
                        if (userId == EnvironmentHelper.getUserId()) {
                            String cacheJson = readCache("UserCenterPrivateInfo", guestId + "");
                            if (!TextUtils.isEmpty(cacheJson)) {
                                try {
                                    resultInfo=new Gson().fromJson(cacheJson,UserPrivateInfoResultInfo.class);
                                } catch (Exception e) {
                                    // A corrupt cache entry is marked unsuccessful so the
                                    // subscriber below skips it instead of binding bad data.
                                    resultInfo.setSuccess(false);
                                }
                            }
                        }
                        return resultInfo;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserPrivateInfoResultInfo>() {
                    @Override
                    public void call(UserPrivateInfoResultInfo result) {
                        // Unlike refreshPrivateInfo, an unsuccessful cache read never reaches
                        // blindViews, so it cannot tell the listener to hide the card.
                        if (result != null && result.isSuccess()) {
                            privateInfo = result;
                            blindViews();
                        }
                    }
                });
        subscriptions.add(s);
    }

    private void blindViews() {
        // With no usable data the card reports itself hidden and leaves the views untouched.
        if (privateInfo == null || !privateInfo.isSuccess()) {
            if (listener != null) {
                listener.onDisplayChanged(true);
            }
            return;
        }

        // The divider starts hidden and each section that shows content turns it back on, so at
        // the end its visibility says whether the card has any content.
        divider.setVisibility(View.GONE);
        // age
        if (TextUtils.isEmpty(privateInfo.getRegisterTime()) || TextUtils.isEmpty(privateInfo.getCurrentTime())) {
            ageText.setVisibility(View.GONE);
        } else {
            ageText.setVisibility(View.VISIBLE);
            // The music age is derived from the register time and the current time in the result,
            // so both must be present for the line to show.
            ageText.setText(String.format(Locale.getDefault(), "乐龄： %s",
                    MusicAgeHelper.getMusicAge(privateInfo.getRegisterTime(), privateInfo.getCurrentTime())));
            divider.setVisibility(View.VISIBLE);
        }

        // listen time
        updateListenTime();

        hobbyLayout.setVisibility(View.GONE);
        String hobbyData = privateInfo.getHobbies();
        if (!TextUtils.isEmpty(hobbyData)) {
            // Tags are split on commas, semicolons or the regex alert character, so
            // "rock,jazz;pop" gives three tags; a string made only of separators such as ",,"
            // yields an empty array because split drops trailing empty strings.
            String[] hobbies = hobbyData.split("[,;\\a]");
            if (hobbies.length == 0) {
                // No tags means the hobby row stays hidden, and the method returns before the
                // listener call at the end.
                return;
            }
            hobbyLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

            // Child 0 is kept and every tag added by an earlier bind is removed, so rebinding does
            // not duplicate tags.
            hobbyLayout.removeViews(1, hobbyLayout.getChildCount() - 1);

            for (String hobby : hobbies) {
                TextView hobbyTv = (TextView) LayoutInflater.from(hobbyLayout.getContext())
                        .inflate(R.layout.b3h, hobbyLayout, false);
                hobbyTv.setText(hobby);

                UserCenterHobbyLayout.LayoutParams layoutParams = (UserCenterHobbyLayout.LayoutParams) hobbyTv.getLayoutParams();
                // Each tag gets a 5dp right margin, converted to pixels for the current screen
                // density.
                layoutParams.rightMargin = DisplayUtils.dip2px(hobbyLayout.getContext(), 5.0F);

                hobbyLayout.addView(hobbyTv);
            }
        }
        if (listener != null) {
            // hidden is true only when no section turned the divider on.
            listener.onDisplayChanged(divider.getVisibility() != View.VISIBLE);
        }
    }

    private void updateListenTime() {
        if (listenTimeText == null) {
            return;
        }
        // This runs from both setGuestInfo and blindViews; minutes of zero or less hide the line,
        // and 125 minutes would read 听歌时长： 125分钟.
        if (guestInfo == null || guestInfo.getListenMinutes() <= 0) {
            listenTimeText.setVisibility(View.GONE);
            return;
        }

        listenTimeText.setText(String.format("听歌时长： %s分钟", Long.toString(guestInfo.getListenMinutes())));
        listenTimeText.setVisibility(View.VISIBLE);
        // Turning the divider on here also marks the card as having content when blindViews
        // reports to the listener.
        divider.setVisibility(View.VISIBLE);
    }

    public void refreshPrivateInfo(long userId) {
        // For the signed-in user the cached copy is shown first, and the network result below then
        // replaces it.
        if (userId == EnvironmentHelper.getUserId()) {
            loadPrivateInfo(userId);
        }
        Subscription s = rx.Observable.just(userId).observeOn(Schedulers.io())
                .map(new Func1<Long, UserPrivateInfoResultInfo>() {
                    @Override
                    public UserPrivateInfoResultInfo call(Long userId) {
                        UserInfoFetcher fetcher = new UserInfoFetcher();
                        // The user's own profile is fetched with the session token; other users go
                        // through the lookup that takes no token.
                        if (EnvironmentHelper.getUserId() == userId) {
                            return fetcher.fetchUserInfo(fragment.getContext(), userId, EnvironmentHelper.getUserToken());
                        }
                        return fetcher.fetchOtherUserInfo(fragment.getContext(), userId);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserPrivateInfoResultInfo>() {
                    @Override
                    public void call(UserPrivateInfoResultInfo result) {
                        if (result != null) {
                            // Any non-null result is bound, so an unsuccessful fetch still reaches
                            // blindViews and reports the card as hidden.
                            setPrivateInfo(result);
                            if(userId==EnvironmentHelper.getUserId()){
                                // The whole result is serialised to JSON under the same key and id
                                // that loadPrivateInfo reads.
                                writeCache("UserCenterPrivateInfo",EnvironmentHelper.getUserId()+"",new Gson().toJson(result));
                            }
                        }
                    }
                });
        subscriptions.add(s);
    }

    private void setPrivateInfo(UserPrivateInfoResultInfo result) {
        this.privateInfo = result;
        blindViews();
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public void setGuestInfo(GuestUserInfoEntity info) {
        this.guestInfo = info;
        // Only the listening line is refreshed; the listener is not told of the change until the
        // next blindViews.
        updateListenTime();
    }

    public interface VisibilityListener {
        void onDisplayChanged(boolean hidden);
    }
}
