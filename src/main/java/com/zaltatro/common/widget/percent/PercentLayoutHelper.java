package com.zaltatro.common.widget.percent;

public class PercentLayoutHelper {
    public static class PercentLayoutInfo {
        public Object bottomMarginPercent;

        public Object heightPercent;

        public Object includeMarginWidthRatio;

        public Object topMarginPercent;
    }
}
