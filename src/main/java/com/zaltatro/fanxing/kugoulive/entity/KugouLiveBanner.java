/*
 * Holds one banner from the live server: the picture address, plus a nested JsonObj that says
 * where a tap goes. JsonObj in turn holds the page's params in a ParamsObj. Nothing in these
 * classes sets a field. Each getter returns the field as held, which is null, or 0 for the ints,
 * when the field was never set.
 */
package com.zaltatro.fanxing.kugoulive.entity;

/**
 * A live home banner: its picture, and the page it jumps to (jsonStr) with that page's params.
 */
public class KugouLiveBanner {

    private String pic_url;
    /**
     * May be null; the home page then ignores a tap on the banner.
     */
    private JsonObj jsonStr;

    public String getPic_url() {
        return pic_url;
    }

    public JsonObj getJsonStr() {
        return jsonStr;
    }

    /**
     * The home page jumps by the address when redirectUrl is not empty; otherwise it hands the
     * whole banner to LiveJumpHelper.jumpByBanner.
     */
    public static class JsonObj {
        private int pageType;
        private int subPageId;
        private ParamsObj params;
        private String redirectUrl;

        public int getPageType() {
            return pageType;
        }

        public int getSubPageId() {
            return subPageId;
        }

        public ParamsObj getParams() {
            return params;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        /**
         * Ids such as mvId, roomId, fxUserId and concertId are held as text, so a caller needing a
         * number must parse it. Only typeId and concertType are ints, and they read 0 when absent.
         */
        public static class ParamsObj {
            private String mvId;
            private String roomId;
            private String tag;
            private String typeName;
            private int typeId;
            private String fxUserId;
            private String concertId;
            private int concertType;
            private String enterRoomCondition;
            private String isPushToHome;
            private String starNum;
            private String startTime;
            private String summaryContent;
            private String coverImg;
            private String launcherInfo;

            public String getMvId() {
                return mvId;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getTag() {
                return tag;
            }

            public String getTypeName() {
                return typeName;
            }

            public int getTypeId() {
                return typeId;
            }

            public String getFxUserId() {
                return fxUserId;
            }

            public String getConcertId() {
                return concertId;
            }

            public int getConcertType() {
                return concertType;
            }

            public String getEnterRoomCondition() {
                return enterRoomCondition;
            }

            public String getIsPushToHome() {
                return isPushToHome;
            }

            public String getStarNum() {
                return starNum;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getSummaryContent() {
                return summaryContent;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public String getLauncherInfo() {
                return launcherInfo;
            }
        }
    }
}
