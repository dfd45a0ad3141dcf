package com.zaltatro.android.business.mine.vipad.model;

import com.zaltatro.android.business.mine.vipad.entity.VipAdItem;

/**
 * What the mine page's VIP row shows: its message (or texts to pick one from), whether it has a
 * button and the button's text, its type (what a tap opens), how a click is recorded, and the
 * operations prompt it comes from.
 */
public class VipAdContent {
    private VipAdItem adItem;
    private boolean hasBtn;
    private String btnContent;
    private String mainMessage;
    private int type;
    private int reportType;
    private boolean fromClick;
    private String[] texts;

    public VipAdItem getAdItem() {
        return adItem;
    }

    public void setAdItem(VipAdItem adItem) {
        this.adItem = adItem;
    }

    public boolean hasBtn() {
        return hasBtn;
    }

    public void setHasBtn(boolean hasBtn) {
        this.hasBtn = hasBtn;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public String getMainMessage() {
        return mainMessage;
    }

    public void setMainMessage(String mainMessage) {
        this.mainMessage = mainMessage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public boolean isFromClick() {
        return fromClick;
    }

    public void setFromClick(boolean fromClick) {
        this.fromClick = fromClick;
    }

    public String[] getTexts() {
        return texts;
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
    }
}
