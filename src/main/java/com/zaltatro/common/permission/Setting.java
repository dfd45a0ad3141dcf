package com.zaltatro.common.permission;

/** The app's page in the system settings, where the user can grant permissions by hand. */
public class Setting {
    /** Runs when the user comes back from the settings page. */
    public interface Action {
        void onAction();
    }
}
