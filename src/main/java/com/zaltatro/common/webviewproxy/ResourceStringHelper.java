package com.zaltatro.common.webviewproxy;

import com.zaltatro.common.app.KGCommonApplication;

/** Reads a string resource of the app by its id, where no context is at hand. */
public class ResourceStringHelper {

    public static String getString(int id) {
        return KGCommonApplication.getContext().getString(id);
    }
}
