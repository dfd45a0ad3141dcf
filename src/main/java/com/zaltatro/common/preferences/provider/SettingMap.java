package com.zaltatro.common.preferences.provider;

import java.util.HashMap;

/** A batch of settings, key to value, that SettingsManager.save writes together. */
public class SettingMap extends HashMap<String, Object> {
}
