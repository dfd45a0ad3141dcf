package com.zaltatro.common.skinpro.entity;

public class SkinInfo {

}
