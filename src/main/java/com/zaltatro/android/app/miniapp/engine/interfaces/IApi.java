package com.zaltatro.android.app.miniapp.engine.interfaces;

import org.json.JSONObject;

/**
 * A group of host APIs that mini-app pages call by name.
 */
public interface IApi {

    /** The API names this group answers. */
    String[] apis();

    void invoke(String key, JSONObject param, IJSCallback callback);
}
