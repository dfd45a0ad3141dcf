package com.zaltatro.android.app.miniapp.engine.download;

/**
 * The package service's answer about one mini-app (its card and current package), read from JSON.
 */
public class QueryResultEntity {
    private int status;
    private int errcode;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Whether a newer package should be fetched in the background. */
        private boolean pushUpdate;
        private MiniProgram miniProgram;
        private Info info;

        public boolean isPushUpdate() {
            return pushUpdate;
        }

        public MiniProgram getMiniProgram() {
            return miniProgram;
        }

        public Info getInfo() {
            return info;
        }

        /** The current package: its version and where to download it. */
        public static class Info {
            private String version;
            private String url;

            public String getVersion() {
                return version;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class MiniProgram {
            private String name;
            private String desc;
            private String icon;
            private int type;
            private int official;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }

            public int getType() {
                return type;
            }

            public int getOfficial() {
                return official;
            }
        }
    }
}
