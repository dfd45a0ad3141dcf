package com.zaltatro.fanxing.core.common.toast;

/** The live pages' toasts under their other name; see the utils one. */
public class FxToastHelper extends com.zaltatro.fanxing.core.common.utils.FxToastHelper {
}
