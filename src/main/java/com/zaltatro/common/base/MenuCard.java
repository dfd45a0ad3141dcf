package com.zaltatro.common.base;

public class MenuCard {
    public void getAdditionalContent() {
    }
}
