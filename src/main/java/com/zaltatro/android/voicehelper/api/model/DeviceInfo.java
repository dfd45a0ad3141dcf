package com.zaltatro.android.voicehelper.api.model;

import java.util.List;

/**
 * A smart device's info from the voice helper's service: its brand and product, whether it has a
 * light, and its one-shot keys (each key's actions, and the action chosen for each).
 */
public class DeviceInfo {
    private String brandName;
    private Product product;
    private Light light;
    private Oneshot oneshot;

    public String getBrandName() {
        return brandName;
    }

    public Product getProduct() {
        return product;
    }

    public Light getLight() {
        return light;
    }

    public Oneshot getOneshot() {
        return oneshot;
    }

    /** The action of value {@code value} now does what {@code customValue} names. */
    public void setOneshotCustomValue(int value, int customValue) {
        if (oneshot == null || oneshot.configs == null) {
            return;
        }
        for (Oneshot.Config config : oneshot.configs) {
            if (config.actions == null) {
                continue;
            }
            for (Oneshot.Config.Action action : config.actions) {
                if (action.value == value) {
                    action.customValue = customValue;
                }
            }
        }
    }

    public static class Product {
        private String name;
        private String devicepic;

        public String getName() {
            return name;
        }

        public String getDevicepic() {
            return devicepic;
        }
    }

    public static class Light {
        private boolean enable;

        public boolean isEnable() {
            return enable;
        }
    }

    public static class Oneshot {
        private boolean enable;
        private List<Config> configs;

        public boolean isEnable() {
            return enable;
        }

        public List<Config> getConfigs() {
            return configs;
        }

        /** One key of the device and its actions (press, double press, ...). */
        public static class Config {
            private String keyName;
            private List<Action> actions;

            public String getKeyName() {
                return keyName;
            }

            public List<Action> getActions() {
                return actions;
            }

            public static class Action {
                private String action;
                private int value;
                private int customValue;
                private boolean custom;

                public String getAction() {
                    return action;
                }

                public int getValue() {
                    return value;
                }

                /** What the action does: a key of OneshotValues.labels. */
                public int getCustomValue() {
                    return customValue;
                }

                public boolean canCustom() {
                    return custom;
                }
            }
        }
    }
}
