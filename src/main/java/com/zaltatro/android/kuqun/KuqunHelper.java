package com.zaltatro.android.kuqun;

/**
 * The kuqun (group chat) room the user is in, as the car and widget cards show it; the state is
 * KuqunManager's.
 */
public class KuqunHelper {

    private static final KuqunHelper INSTANCE = new KuqunHelper();

    public static KuqunHelper getInstance() {
        return INSTANCE;
    }

    public boolean isInKuqun() {
        return KuqunManager.getInstance().isInKuqun();
    }

    public String getName() {
        return KuqunManager.getInstance().getKuqunName();
    }

    public String getCoverUrl() {
        return KuqunManager.getInstance().getKuqunImageUrl();
    }
}
