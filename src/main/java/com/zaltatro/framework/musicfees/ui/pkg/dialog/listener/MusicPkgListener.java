package com.zaltatro.framework.musicfees.ui.pkg.dialog.listener;

import com.zaltatro.framework.statistics.kpi.entity.KpiStatEntity;

/** The page behind a music package fee dialog: the price it shows, and what the user chose. */
public interface MusicPkgListener {

    /** The coin price of the download, in fen. */
    int getCoinPrice();

    /** The fee answer's price, in fen. */
    void setPrice(int price);

    void onClosed();

    /** A purchase was asked for; the code is the fee type that the dialog was shown for. */
    void onPurchase(KpiStatEntity statEntity, int feeCode);
}
