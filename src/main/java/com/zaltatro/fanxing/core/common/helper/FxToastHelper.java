package com.zaltatro.fanxing.core.common.helper;

/** The live code's toast helper under its helper package's name (FxToastHelper of core.common.utils). */
public class FxToastHelper extends com.zaltatro.fanxing.core.common.utils.FxToastHelper {
}
