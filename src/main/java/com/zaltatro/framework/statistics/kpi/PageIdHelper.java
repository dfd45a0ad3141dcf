package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.base.page.PageIdRegistry;

/** The statistics page id of a page path, -1 when the path has none. */
public class PageIdHelper {

    public static int getPageId(String pagePath) {
        Integer id = pagePath == null ? null : PageIdRegistry.getInstance().getPageId(pagePath);
        return id == null ? -1 : id;
    }
}
