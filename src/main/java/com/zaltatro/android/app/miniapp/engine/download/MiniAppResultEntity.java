package com.zaltatro.android.app.miniapp.engine.download;

/**
 * The mini-app platform's answer to a package query (its card and package), read from JSON;
 * errcode tells why a query failed (2, 40101 and 40102: the app is off the shelf).
 */
public class MiniAppResultEntity {
    private int status;
    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MiniProgramBean miniProgram;

        public MiniProgramBean getMiniProgram() {
            return miniProgram;
        }

        public static class MiniProgramBean {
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
