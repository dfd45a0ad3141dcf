package com.zaltatro.common.permission;

import java.util.List;

public interface Action<T0> {
    void onAction(List<String> p0);
}
