package com.zaltatro.android.userCenter.guesthead;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.common.delegate.DelegateFragment;

import rx.subscriptions.CompositeSubscription;

/**
 * One card of a user's page (head, playlist, works, programs, videos, hobbies): its layout, inflated once, the
 * user it shows, its loads (cancelled when the page releases it), and the last answers the cards keep for the
 * signed-in user's own page. A card finds its views in initViews, which runs as the layout is made.
 */
public class GuestHeadBase {

    protected final Context context;
    protected final ViewGroup rootView;
    /** Whether the card has shown content; a later empty answer then leaves it shown. */
    protected boolean hasContent;
    protected long guestUserId;
    protected DelegateFragment fragment;
    protected final CompositeSubscription subscriptions = new CompositeSubscription();
    /** The user whose page shows the card, and whether that is someone else than the signed-in user. */
    protected final long ownerId;
    protected final boolean isGuest;
    /** The same user and state under the names the head card reads. */
    protected final long userId;
    protected final boolean guestPage;
    /** The page's tab the card stands for (its section), as the page's jump tab names it. */
    private int tab = -1;
    private View tabSection;
    private final SharedPreferences cache;
    private boolean released;

    public GuestHeadBase(Context context, int layoutId, long userId) {
        this.context = context;
        guestUserId = userId;
        ownerId = userId;
        isGuest = userId != com.zaltatro.common.environment.EnvironmentHelper.getUserId();
        this.userId = userId;
        guestPage = isGuest;
        cache = context.getApplicationContext().getSharedPreferences("guest_card_cache", Context.MODE_PRIVATE);
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
        initViews();
    }

    protected void initViews() {
    }

    /** The card's section stands for the page's tab. */
    protected void setupTab(int tab, View section) {
        this.tab = tab;
        this.tabSection = section;
    }

    /** The card's section when it stands for the given tab, else null. */
    public View getTabSection(int tab) {
        return tab == this.tab ? tabSection : null;
    }

    /** The page that shows the card: the card's requests run for it. */
    public void setFragment(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public View getContentView() {
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    /** The answer a card kept under its name for a user, or null. */
    protected String readCache(String name, String userId) {
        return cache.getString(name + "_" + userId, null);
    }

    protected void writeCache(String name, String userId, String json) {
        cache.edit().putString(name + "_" + userId, json).apply();
    }

    public void refresh() {
    }

    public void refreshSkin() {
    }

    public void release() {
        released = true;
        subscriptions.clear();
    }

    /** Whether the page has let the card go: a late answer then touches no view. */
    protected boolean isReleased() {
        return released;
    }

    protected boolean isDetached() {
        return isReleased();
    }

    public void onDestroy() {
        subscriptions.clear();
    }
}
