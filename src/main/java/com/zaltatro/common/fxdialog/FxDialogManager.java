package com.zaltatro.common.fxdialog;

public class FxDialogManager {

}
