package com.zaltatro.android.download;

/** The downloaded accompaniments tab of the download manager page; it knows whether its tab is chosen. */
public class DownloadedAccompayFragment extends DownloadManagerBaseFragment {
    private boolean tabSelected;

    public void setTabSelected(boolean selected) {
        tabSelected = selected;
    }


    @Override
    protected void onSkinColorChanged() {
        super.onSkinColorChanged();
    }
}
