package com.zaltatro.common.base.page;

public class PageIdRegistry {
    public static PageIdRegistry getInstance() { return null;
    }

    public Integer getPageId(String p0) { return null;
    }
}
