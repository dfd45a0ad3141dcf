package com.zaltatro.framework.statistics.kpi.entity;

/**
 * A fee dialog button's report: paid with coins, or the value of the button chosen.
 */
public class FeeInfo {

    private boolean coinPay;
    private int coinValue;

    public void setCoinPay(boolean coinPay) {
        this.coinPay = coinPay;
    }

    public boolean isCoinPay() {
        return coinPay;
    }

    public void setCoinValue(int coinValue) {
        this.coinValue = coinValue;
    }

    public int getCoinValue() {
        return coinValue;
    }
}
