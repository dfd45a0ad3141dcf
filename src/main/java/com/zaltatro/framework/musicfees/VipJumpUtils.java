/*
 * Builds and fires a jump to the VIP page. create returns a new VipJumpEntity, and getInstance
 * does the same on every call, so no builder is shared. The chained setters only store values, and
 * start then picks one of two routes. Without a url it opens the native VIP page through
 * NavigationUtils with only the tab and the source; with a url it packs every stored value into a
 * Bundle and routes to the web activity.
 */
package com.zaltatro.framework.musicfees;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.router.PageRouter;

/**
 * Opens the VIP page from a fee prompt, a message or an ad: a builder of where it opens (tab,
 * sub tab, a page url of its own) and who sent the user there (source, pay source, request code).
 */
public class VipJumpUtils {

    public static VipJumpEntity create() {
        return new VipJumpEntity();
    }

    public static VipJumpEntity getInstance() {
        return create();
    }

    public static class VipJumpEntity {
        /**
         * Holds the putExtra values, which only the url route of start reads.
         */
        private final Bundle extras = new Bundle();
        private Intent intent;
        private String url;
        private int tab;
        private int subTab;
        private int source;
        private int sourceType;
        private int from;
        /**
         * Fallback source: start sends the source when it is not 0, else this code, so a jump with
         * neither set reports -1. For example, source 0 with request code 5 reports 5, and source
         * 3 reports 3.
         */
        private int requestCode = -1;
        private boolean fromDownload;

        public VipJumpEntity setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public VipJumpEntity setUrl(String url) {
            this.url = url;
            return this;
        }

        public VipJumpEntity setTab(int tab) {
            this.tab = tab;
            return this;
        }

        public VipJumpEntity setTabIndex(int tab) {
            return setTab(tab);
        }

        public VipJumpEntity setSubTab(int subTab) {
            this.subTab = subTab;
            return this;
        }

        public VipJumpEntity setSource(int source) {
            this.source = source;
            return this;
        }

        public VipJumpEntity setPayFrom(int payFrom) {
            return setSource(payFrom);
        }

        public VipJumpEntity setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public VipJumpEntity setFrom(int from) {
            this.from = from;
            return this;
        }

        public VipJumpEntity setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public VipJumpEntity setFromDownload(boolean fromDownload) {
            this.fromDownload = fromDownload;
            return this;
        }

        /** The VIP page's section to open on ({@code VipPageTag}). */
        public VipJumpEntity setPageTag(String pageTag) {
            return putExtra("vip_page_tag", pageTag);
        }

        public VipJumpEntity putExtra(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        /** Opens the page: the given url, else the VIP page on the chosen tab. */
        public void start(Context context) {
            // A null context falls back to the application's context.
            Context target = context == null ? KGCommonApplication.getContext() : context;
            // TextUtils.isEmpty treats null and "" alike, so both take the native route, where
            // subTab, sourceType, from, fromDownload, the extras and the intent are ignored.
            if (TextUtils.isEmpty(url)) {
                NavigationUtils.openVipPage(target, tab, source != 0 ? source : requestCode);
                return;
            }
            // Works on a copy, so the keys added below never land in the builder's own extras and
            // a second start begins from the same state.
            Bundle bundle = new Bundle(extras);
            if (intent != null && intent.getExtras() != null) {
                bundle.putAll(intent.getExtras());
            }
            // These keys are written after the merges, so they win over any same-named key from
            // putExtra or the intent; the intent's extras in turn win over putExtra.
            bundle.putString("web_url", url);
            bundle.putBoolean("extra_full_page", true);
            bundle.putInt("vip_tab_id", tab);
            bundle.putInt("vip_sub_tab_id", subTab);
            bundle.putInt("vip_source", source != 0 ? source : requestCode);
            bundle.putInt("vip_source_type", sourceType);
            bundle.putInt("vip_from", from);
            bundle.putBoolean("vip_from_download", fromDownload);
            PageRouter.getInstance().startActivity(target, "kugou@common@KGFlexoWebActivity", bundle);
        }

        public void jump(Context context) {
            start(context);
        }
    }
}
