package com.zaltatro.android.netmusic.search;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltatro.android.common.entity.Channel;

/**
 * What the search page's intercept rows (KtvListener) share with the page: the container they are added to, the
 * radio row's play button and channel, whether a ticket row was shown, the result tab's kind and the trace mode.
 */
public class SearchHost {
    private final ViewGroup resultContainer;
    private final boolean newTrace;
    private boolean radioMode;
    private ImageView radioPlayButton;
    private Channel radioChannel;
    private boolean ticketShown;
    private boolean followToastDisabled;
    /** The result tab's kind (0 the songs). */
    private int currentTabType;

    public SearchHost(ViewGroup resultContainer, boolean newTrace) {
        this.resultContainer = resultContainer;
        this.newTrace = newTrace;
    }

    public ViewGroup getResultContainer() {
        return resultContainer;
    }

    public boolean isNewTrace() {
        return newTrace;
    }

    /** Whether the rows show a radio (whose play button follows the player). */
    public void setRadioMode(boolean radioMode) {
        this.radioMode = radioMode;
    }

    public boolean isRadioShown() {
        return radioMode;
    }

    public boolean isRadioVisible() {
        return radioPlayButton != null && radioPlayButton.isShown();
    }

    public void setRadioPlayButton(ImageView radioPlayButton) {
        this.radioPlayButton = radioPlayButton;
    }

    public ImageView getRadioPlayButton() {
        return radioPlayButton;
    }

    public void setRadioChannel(Channel radioChannel) {
        this.radioChannel = radioChannel;
    }

    public Channel getRadioChannel() {
        return radioChannel;
    }

    public void setTicketShown(boolean ticketShown) {
        this.ticketShown = ticketShown;
    }

    /** Whether the "关注成功" tip is kept quiet (while the page shows its own). */
    public boolean isFollowToastDisabled() {
        return followToastDisabled;
    }

    public int getCurrentTabType() {
        return currentTabType;
    }
}
