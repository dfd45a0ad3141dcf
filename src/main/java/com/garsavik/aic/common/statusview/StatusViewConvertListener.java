package com.garsavik.aic.common.statusview;

/**
 * Sets up a state view (its retry button, say) once, when it is first inflated.
 */
public interface StatusViewConvertListener {

    void onConvert(ViewHolder holder);
}
