package com.zaltatro.common.business.unicom.entity;

/** The package page's header picture: valid when the carrier gave one; its code names the image. */
public class UnicomBannerResult {

    /** One header picture, named by its image code. */
    public static class Banner {
        private final String code;

        public Banner(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    private final Banner result;

    public UnicomBannerResult(Banner result) {
        this.result = result;
    }

    public boolean isValid() {
        return result != null;
    }

    public Banner getResult() {
        return result;
    }
}
