package com.zaltatro.common.base;

public class FragmentStack {
    public Object fragments;
}
