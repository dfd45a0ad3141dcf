/*
 * Creates every view of the layer in the constructor and stacks them in one FrameLayout, so later
 * children draw over earlier ones. The tab container goes first, then the vertical bar container
 * (panel above the navigation bar), then the full-size menu panel. The tabs' play ring passes
 * clicks to the navigation bar and opens the menu panel on a long press. Menu picks go straight to
 * PlaybackServiceUtil and FavoriteManager. attach puts the layer into a container once; the other
 * methods toggle visibility or refresh the navigation bar and the panel.
 */
package com.zaltatro.android.app.additionalui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zaltatro.android.app.additionalui.menupanel.MenuPanel;
import com.zaltatro.android.app.additionalui.panel.AdditionalPanel;
import com.zaltatro.android.app.additionalui.playingbar.BottomTabView;
import com.zaltatro.android.app.additionalui.playingbar.PlayingBarController;
import com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens;
import com.zaltatro.common.base.ktvplayingbar.KtvPlayingBar;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * Builds the layer over the main pages (AdditionalLayout): the panel and the playing bar and, above
 * them, the bottom tabs; the main screen shows or hides its parts. A long press on the tabs' play
 * ring opens the menu panel over them (next, play/pause, favourite, the progress), and the finger
 * released over a button picks it.
 */
public class AdditionalUiManager extends AdditionalUiController {

    public AdditionalLayout additionalLayout;
    public BottomTabView bottomTabView;
    public PlayingBarController playingBar;

    /**
     * The navigation bar whose root view sits under the panel in barContainer; ring clicks,
     * refreshes and getPlayingBar all go to it.
     */
    private final NavigationDimens navigationBar;
    private final AdditionalPanel panel;
    private final LinearLayout barContainer;
    private final FrameLayout tabContainer;
    private final MenuPanel menuPanel;
    private int favoriteVersion;
    private KtvPlayingBar ktvPlayingBar;

    public AdditionalUiManager(Activity activity, NavigationDimens.PlayingBarCallback callback, NavigationDimens.OnPlayingBarClickListener listener) {
        additionalLayout = new AdditionalLayout(activity);
        navigationBar = new NavigationDimens(activity);
        panel = new AdditionalPanel(activity);
        playingBar = new PlayingBarController(activity);
        bottomTabView = new BottomTabView(activity);
        barContainer = new LinearLayout(activity);
        barContainer.setOrientation(LinearLayout.VERTICAL);
        // The panel is added first, so in this vertical container it sits above the navigation
        // bar.
        barContainer.addView(panel.getView());
        barContainer.addView(navigationBar.getRootView());
        tabContainer = new FrameLayout(activity);
        tabContainer.addView(bottomTabView);
        // The tab row stands beside the bars' container, above it (its bottom margin follows the bars' height).
        additionalLayout.addView(tabContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        additionalLayout.addView(barContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        // Added last and sized MATCH_PARENT, the menu panel lies over the whole layer, tabs and
        // bars included.
        menuPanel = new MenuPanel(activity);
        menuPanel.setMenuItemClickListener(menuItemListener);
        additionalLayout.addView(menuPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View playRing = bottomTabView.getAvatarWidget();
        playRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationBar.onRingClick(v);
            }
        });
        playRing.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The panel's height is read from the tab container at the moment of the press, so
                // it matches the tabs as they are laid out then.
                menuPanel.setPanelHeight(tabContainer.getHeight());
                menuPanel.expand();
                // Returning true consumes the long press, so releasing the finger does not also
                // fire the ring's click.
                return true;
            }
        });
        // The finger that opened the panel stays on the ring: its moves and release go to the panel.
        playRing.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (menuPanel.getVisibility() == View.VISIBLE) {
                    menuPanel.handleTouch(event);
                }
                // Returning false leaves the event to the ring's own click and long-click
                // handling, which needs the down and up events too.
                return false;
            }
        });
    }

    private final MenuPanel.MenuItemListener menuItemListener = new MenuPanel.MenuItemListener() {
        @Override
        public void onLayoutUpdated() {
        }

        @Override
        public void onCloseClick(View view) {
        }

        @Override
        public void onSeekFinished() {
        }

        @Override
        public void onNextClick(View view) {
            PlaybackServiceUtil.playNext();
        }

        @Override
        public void onToggleClick(View view) {
            // Toggles on the service's current state: playing pauses, and anything else starts
            // playback.
            if (PlaybackServiceUtil.isPlaying()) {
                PlaybackServiceUtil.pause();
            } else {
                PlaybackServiceUtil.play();
            }
        }

        @Override
        public void onFavClick(View view) {
            KGMusicWrapper current = PlaybackServiceUtil.getCurKGMusicWrapper();
            // With no current song the favourite tap does nothing.
            if (current != null) {
                FavoriteManager.getInstance().toggleFavorite(null, current.getKGMusic(), "播放圈", null);
            }
        }
    };

    public void attach(Activity activity, ViewGroup container) {
        // A view can have only one parent, so the layer is added once; later calls, or a null
        // container, leave it as it is.
        if (container != null && additionalLayout.getParent() == null) {
            container.addView(additionalLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public NavigationDimens getPlayingBar() {
        return navigationBar;
    }

    public AdditionalPanel getPanel() {
        return panel;
    }

    public View getTabContainer() {
        return tabContainer;
    }

    public View getBarContainer() {
        return barContainer;
    }

    /** Shows the AI read-aloud bar above the playing bar. */
    public void addAiPlayBar(com.zaltatro.android.aiRead.playbar.AiReadPlayBar bar) {
        if (bar != null && bar.getParent() == null) {
            // Index 0 puts the AI bar above the panel and the navigation bar; a bar that already
            // has a parent is not added again.
            barContainer.addView(bar, 0);
        }
    }

    public void addKtvPlayingBar(KtvPlayingBar bar) {
        ktvPlayingBar = bar;
    }

    public void setAdditionalVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden layer takes no space in its container.
        additionalLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomTabShown(boolean shown) {
        tabContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void dismissPopups() {
        panel.collapse();
    }

    public void onSkinChanged() {
        // The tabs recolour first, then refresh redraws the navigation bar and the panel.
        bottomTabView.updateSkin();
        refresh();
    }

    @Override
    public void refreshViews() {
        // Unlike the parent's version, which only counts, this override redraws the navigation bar
        // and the panel.
        refresh();
    }

    @Override
    public void refreshFavorite() {
        favoriteVersion++;
        // Only the navigation bar's buttons are refreshed; the panel is left untouched.
        navigationBar.refreshButtons();
    }

    public void refresh() {
        navigationBar.refresh();
        panel.refresh();
    }
}
