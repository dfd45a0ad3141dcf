/*
 * Shows or hides the prompt panel on the player when a HornPromptEvent arrives, as long as the
 * fragment allows it. Showing a prompt also collapses whatever the ModeListener controls and hides
 * the top pop. The mini and full mode calls only hide the discovery tip. The extra-full mode call
 * hides the prompt through the same path with a null prompt.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.domain.PlayerDomainBase;
import com.zaltatro.android.app.player.event.HornPromptEvent;
import com.zaltatro.android.app.player.onlinehorn.PlayerOnlineHornPanel;
import com.zaltatro.android.app.player.toppop.TopPopPresenter;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.tip.DiscoveryTipManager;
import com.zaltatro.android.prompt.model.PromptInfo;
import com.zaltatro.common.utils.KGLog;

public class OnlineHornPresenter extends PlayerDomainBase {
    private PlayerFragment fragment;
    private PlayerOnlineHornPanel hornPanel;
    /**
     * Optional. It stays null until setModeListener is called, and updatePrompt checks for that.
     */
    private ModeListener modeListener;
    private TopPopPresenter topPopPresenter;

    public interface ModeListener {
        void onCollapsed();
    }

    @Override // com.zaltatro.android.app.player.domain.PlayerDomainBase
    protected String getTagName() {
        return getClass().getSimpleName();
    }

    public OnlineHornPresenter(PlayerOnlineHornPanel playerOnlineHornPanel, DelegateFragment delegateFragment, TopPopPresenter topPop) {
        this.hornPanel = playerOnlineHornPanel;
        // The caller must pass a PlayerFragment, or this cast throws.
        this.fragment = (PlayerFragment) delegateFragment;
        this.topPopPresenter = topPop;
    }

    public void showMiniMode() {
        if (KGLog.DEBUG) {
            KGLog.f("dev-log", "showMiniMode");
        }
        DiscoveryTipManager.getInstance().hideTip();
    }

    public void showFullMode() {
        if (KGLog.DEBUG) {
            KGLog.f("dev-log", "showFullMode");
        }
        DiscoveryTipManager.getInstance().hideTip();
    }

    public void showXFullMode() {
        if (KGLog.DEBUG) {
            KGLog.f("dev-log", "showXFullMode");
        }
        hidePrompt();
    }

    public void onEventMainThread(HornPromptEvent promptEvent) {
        // An event is applied when the page is resumed, or at any time if it does not need a
        // resumed page. A null prompt inside the event hides the panel.
        if (promptEvent != null && (this.fragment.isPageResume() || !promptEvent.requiresPageResume())) {
            updatePrompt(promptEvent.getPrompt());
        }
    }

    private void updatePrompt(PromptInfo promptInfo) {
        // A non-null prompt is still hidden when the fragment does not allow prompts. In that case
        // the text is set to null and the panel is hidden.
        boolean show = promptInfo != null && this.fragment.isPromptAllowed();
        // init runs on every update, before the text is set, for both showing and hiding.
        this.hornPanel.init(this.fragment.getContext());
        PlayerOnlineHornPanel playerOnlineHornPanel = this.hornPanel;
        if (!show) {
            promptInfo = null;
        }
        playerOnlineHornPanel.setPromptText(promptInfo);
        this.hornPanel.setPanelVisible(show, false);
        // Only showing a prompt closes the other two elements. Hiding leaves them as they are.
        if (show) {
            ModeListener modeListener = this.modeListener;
            if (modeListener != null) {
                modeListener.onCollapsed();
            }
            TopPopPresenter topPop = this.topPopPresenter;
            if (topPop != null) {
                topPop.hide();
            }
        }
    }

    public void hidePrompt() {
        // Goes through updatePrompt, which always hides for a null prompt.
        updatePrompt((PromptInfo) null);
    }

    public void setModeListener(ModeListener modeListener) {
        this.modeListener = modeListener;
    }

    public void onModeChanged(String mode) {
    }
}
