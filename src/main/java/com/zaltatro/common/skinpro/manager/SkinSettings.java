package com.zaltatro.common.skinpro.manager;

public class SkinSettings {

}
