package com.zaltatro.common.skinpro.manager;

public class SkinColorProvider {
    public static SkinColorProvider getInstance() { return null;
    }
}
