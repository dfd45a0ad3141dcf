package com.zaltatro.android.app.eq.entity;

import com.zaltatro.android.app.eq.entity.EqPresetEntity.PresetGroup.EqPresetItem;

import java.util.List;

/** The effect themes the effects service offers now (none when it can't be asked). */
public class EqPresetResult {
    private final List<EqPresetItem> items;

    public EqPresetResult(List<EqPresetItem> items) {
        this.items = items;
    }

    public List<EqPresetItem> getItems() {
        return items;
    }
}
