/*
 * Supplies the main page's KtvMainSpread data and a Handler for posting work.
 */
package com.zaltatro.ktv.android.main.activity;

import android.os.Handler;

import com.zaltatro.dto.sing.main.KtvMainSpread;

public interface MainSpreadProvider {

    KtvMainSpread getSpread();

    Handler getHandler();
}
