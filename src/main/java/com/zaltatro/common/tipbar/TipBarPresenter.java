/*
 * Takes a TextView at construction and a tip string through showTip.
 */
package com.zaltatro.common.tipbar;

import android.widget.TextView;

public class TipBarPresenter {
    public TipBarPresenter(TextView a0) {
    }

    public void showTip(String tip) {
    }
}
