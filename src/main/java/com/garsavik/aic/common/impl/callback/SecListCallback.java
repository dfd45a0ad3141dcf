/*
 * Delivers a section bean on success; errors come through the inherited onFailed.
 */
package com.garsavik.aic.common.impl.callback;

import com.garsavik.aic.common.bean.SectionBean;

public interface SecListCallback extends BasicsCallback {

    void onSuccess(SectionBean sectionBean);
}
