/*
 * Routes a click on a common popup ad to a destination chosen by the model's jump type. Each click
 * first reports a click event for the ad id, then parses jump_type and switches on it; each branch
 * either builds a Bundle for a fragment or page launcher, or calls a helper, tagging the
 * navigation with an identifier path under one fixed root. Types 3 and 5 do part of their work on
 * the RxJava io scheduler and finish on the main thread; the other branches run on the caller's
 * thread. A jump type that matches no case does nothing beyond the report.
 */
package com.zaltatro.android.cpm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.ads.stat.AdStatReporter;
import com.zaltatro.android.ads.stat.model.AdStatEvent;
import com.zaltatro.android.advertise.utils.AdUrlBuilder;
import com.zaltatro.android.advertise.utils.AdUrlParser;
import com.zaltatro.android.app.NavigationMoreUtils;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.fanxing.live.KanLiveFragmentOut;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.page.AppPageLauncher;
import com.zaltatro.android.app.router.ExtraParamParser;
import com.zaltatro.android.cpm.model.FXCommonCPMModel;
import com.zaltatro.android.kuqun.KuqunEntry;
import com.zaltatro.android.kuqun.KuqunUtils;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.business.unicom.UnicomManager;
import com.zaltatro.common.business.unicom.util.UnicomAuth;
import com.zaltatro.common.business.unicom.utils.UnicomProxyUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.diversion.DiversionIdParser;
import com.zaltatro.fanxing.diversion.FxDiversionFilterHelper;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.framework.musicfees.MusicFeesHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.wequick.small.g;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds only static methods and no fields, so nothing carries over from one click to the next.
 */
public class CpmJumpHandler {

    /**
     * Returns 0 for null or empty input without logging, and logs then returns 0 for text
     * Integer.parseInt rejects, such as "12a", " 5" or "3000000000". Zero is therefore also the
     * default: a missing jump_type takes the H5 branch, and a missing listen_type matches neither
     * the singer nor the album page.
     */
    private static int parseIntOrZero(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            KGLog.printException(e);
        }
        return 0;
    }

    /**
     * Builds the web URL from the model's url, its id and the same "mobile_window" slot label used
     * in the click report, and passes the caller's identifier through unchanged.
     */
    private static void openH5Page(AbsFrameworkFragment fragment, FXCommonCPMModel model, String identifier) {
        Bundle data = new Bundle();
        data.putString("web_url", AdUrlBuilder.build(model.getUrl(), model.getId(), "mobile_window"));
        data.putString("web_title", model.getTitle());
        data.putString("key_identifier", identifier);
        data.putBoolean("key_use_identifier_source", false);
        fragment.startFragment(KGFelxoWebFragment.class, data);
    }

    public static void onCpmClick(final AbsFrameworkFragment fragment, final FXCommonCPMModel model) {

        // Reported before any routing, so a click is counted even when the chosen branch ends up
        // opening nothing, as with listen_type 3 or a kuqun id of 0 in case 7.
        AdStatReporter.report(new AdStatEvent(model.getId(), "click", "mobile_window"));

        // Root of the source path; most branches append a suffix, while the album page, the pay
        // pages and case 8 pass the root as it is.
        String identifier = "/资源位/通用弹窗";

        switch (parseIntOrZero(model.getJump_type())) {
            case 0: // 跳转H5页面
                // A non-empty deeplink is tried first as an ACTION_VIEW intent. Any exception, for
                // example when no activity handles the scheme, falls back to the H5 page with the
                // same identifier, so the user still lands somewhere.
                if (TextUtils.isEmpty(model.getDeeplink())) {
                    openH5Page(fragment, model, identifier + "/H5");
                } else {
                    try {
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getDeeplink())));
                    } catch (Exception e) {
                        KGLog.printException(e);
                        openH5Page(fragment, model, identifier + "/H5");
                    }
                }
                break;
            case 1: // 跳转到歌手页或专辑页
                // Only 1 (singer page) and 2 (album page) are handled; any other value, including
                // 0 from unparsable text, opens nothing.
                int listenType = parseIntOrZero(model.getListen_type());
                if (listenType == 1) {
                    Bundle data = new Bundle();
                    data.putString("singer_search", model.getListen_name());
                    // A missing or unparsable singer id is sent as 0.
                    data.putInt("singer_id_search", parseIntOrZero(model.getSinger_id()));
                    data.putString("key_identifier", identifier + "/歌手");
                    data.putBoolean("key_use_identifier_source", false);
                    fragment.startFragment(SingerDetailFragment.class, data);
                } else if (listenType == 2) {
                    Bundle data = new Bundle();
                    data.putInt("albumid", parseIntOrZero(model.getSource_id()));
                    data.putString("mTitle", model.getListen_name());
                    data.putString("mTitleClass", model.getListen_name());
                    data.putInt("singerid", parseIntOrZero(model.getSinger_id()));
                    data.putBoolean("open_from_player", true);
                    data.putString("key_identifier", identifier);
                    data.putBoolean("key_use_identifier_source", false);
                    fragment.startFragment(AlbumDetailFragment.class, data);
                }
                break;
            case 2:
                // A non-empty url takes priority over user_page. Without one, user_page 1 and 2
                // open different pay pages and any other value opens nothing.
                if (!TextUtils.isEmpty(model.getUrl())) {
                    MusicFeesHelper.openPayPageWithUrl(fragment.getHostContext(), 1, "", -1, false, model.getUrl(), "", identifier);
                } else {
                    switch (model.getUser_page()) {
                        case 1:
                            MusicFeesHelper.openPayPage(fragment.getHostContext(), 1, 0, 0, identifier);
                            break;
                        case 2:
                            MusicFeesHelper.openPayPageWithType(fragment.getHostContext(), 1, 0, 0, 0, 0, "music");
                            break;
                    }
                }
                break;
            case 3:
                // The proxy state check, the settings write and the page URL lookup run on an io
                // thread, and only the resulting URL is handed to the main thread to open. An
                // error in either step is printed and no page is opened.
                rx.Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        if (UnicomProxyUtils.isProxyActive(UnicomManager.getInstance().getProxyState())) {
                            // The red-icon tip flag is cleared only when the proxy is already
                            // active; otherwise the setting is left untouched.
                            AppSettings.getInstance().putBoolean("MONTHLY_PROXY_SLIDERMENU_SHOW_RED_ICON_TIP", false);
                        }
                        return UnicomProxyUtils.getProxyPageUrl(fragment.getHostContext(), false);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        String url = (String) o;
                        NavigationMoreUtils.openUrl(url, fragment.getHostContext(), "", false);
                        // The visited flag is written only for matching URLs and only while it is
                        // still false, so repeated clicks do not write it again.
                        if (UnicomAuth.isUnicomUrl(url) && !UnicomManager.getInstance().isPageVisited()) {
                            UnicomManager.getInstance().setPageVisited(true);
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable throwable = (Throwable) o;
                        throwable.printStackTrace();
                    }
                });
                break;
            case 4:
                // Opens the flow settings page, then records two trace events in order: click,
                // then enter.
                NavigationUtils.startFlowSettingFragment(fragment);
                BackgroundServiceUtil.trace(new EasyTraceTask2(fragment.getHostContext(), EasyTraceIds.FLOW_SETTING_CLICK));
                BackgroundServiceUtil.trace(new EasyTraceTask2(fragment.getHostContext(), EasyTraceIds.FLOW_SETTING_ENTER));
                break;

            case 5://跳转到看唱
                // A kanchangid of 1001 switches the main container to tab 1 instead of opening a
                // page. Otherwise a url is required, and an empty url opens nothing.
                if (parseIntOrZero(model.getKanchangid()) == 1001) {
                    fragment.getMainFragmentContainer().switchToTab(1);
                } else if (!TextUtils.isEmpty(model.getUrl())) {
                    String expStr = AdUrlParser.parse(model.getUrl());
                    // Stays -1 when the url yields no experiment string, so the filter is then
                    // called with -1. For example, if AdUrlParser.parse returns an empty string,
                    // DiversionIdParser is never called.
                    long expID = -1;
                    if (!TextUtils.isEmpty(expStr)) {
                        expID = DiversionIdParser.parseId(expStr);
                    }
                    // A true result means the filter has taken over entry: it runs onContinue itself
                    // when entry goes ahead, and the direct path below must be skipped. A false
                    // result falls through to that same sequence. Any change to one copy must be
                    // made to the other.
                    if (FxDiversionFilterHelper.intercept(fragment.getHostContext(), expID, Source.TING_COMMON_DIALOG, new FxDiversionFilterHelper.Callback() {
                        @Override
                        public void onContinue() {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("flag_new_instance", true);
                            bundle.putString("source", "fx_click_ting_homepop_adsense");
                            // The live fragment is opened before the room lookup below completes,
                            // so it is shown first and the room is entered afterwards on the main
                            // thread.
                            fragment.startFragmentFromRecent(KanLiveFragmentOut.class, bundle);

                            // Because just emits as soon as it is subscribed,
                            // observeOn(Schedulers.io()) is what moves the following map step off
                            // the calling thread.
                            rx.Observable.just((Object) null)
                                    .observeOn(Schedulers.io())
                                    .map(new rx.functions.Func1() {
                                        @Override
                                        public Object call(Object o) {
                                            Method method = null;
                                            try {
                                                // The class and method are found by name at runtime,
                                                // so renaming LiveRoomFilter or changing the
                                                // enterKanLiveRoom(Context, String, Source)
                                                // signature shows up only as a logged exception
                                                // here, not as a compile error.
                                                net.wequick.small.a.f_2.a(KGCommonApplication.getContext()).c(g.ANDROIDFANXING);
                                                Class<?> clazz = Class.forName("com.zaltatro.fanxing.liveroom.activity.LiveRoomFilter");
                                                method = clazz.getDeclaredMethod("enterKanLiveRoom", Context.class, String.class, Source.class);
                                            } catch (NoSuchMethodException e) {
                                                KGLog.printException(e);
                                            } catch (ClassNotFoundException e) {
                                                KGLog.printException(e);
                                            } catch (IllegalArgumentException e) {
                                                KGLog.printException(e);
                                            } catch (Exception e) {
                                                KGLog.printException(e);
                                            }
                                            // Null is returned when any step above throws, after
                                            // the exception has been logged.
                                            return method;
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new rx.functions.Action1() {
                                        @Override
                                        public void call(Object o) {
                                            Method method = (Method) o;
                                            try {
                                                // The url is parsed again with AdUrlParser for each
                                                // call and passed as the String argument, together
                                                // with the same Source value that was given to the
                                                // filter.
                                                method.invoke(null, fragment.getHostContext(), AdUrlParser.parse(model.getUrl()), Source.TING_COMMON_DIALOG);
                                            } catch (IllegalAccessException e) {
                                                KGLog.printException(e);
                                            } catch (InvocationTargetException e) {
                                                KGLog.printException(e);
                                            }
                                        }
                                    }, new rx.functions.Action1() {
                                        @Override
                                        public void call(Object o) {
                                            Throwable throwable = (Throwable) o;
                                            // Errors from either the lookup or the invoke step end
                                            // here and are only printed; the fragment opened above
                                            // stays shown.
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                    })) {
                        // The filter owns the rest of this jump, including any later call to
                        // onContinue.
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("flag_new_instance", true);
                    bundle.putString("source", "fx_click_ting_homepop_adsense");
                    // Same bundle keys and values as in onContinue, so both paths open the live
                    // fragment in the same way.
                    fragment.startFragmentFromRecent(KanLiveFragmentOut.class, bundle);

                    // Same lookup and invoke sequence as inside onContinue. The class is resolved off
                    // the main thread and entered on it.
                    rx.Observable.just((Object) null)
                            .observeOn(Schedulers.io())
                            .map(new rx.functions.Func1() {
                                @Override
                                public Object call(Object o) {
                                    Method method = null;
                                    try {
                                        // Same name-based lookup as in onContinue; a change to the
                                        // class name or the method signature must be made in both
                                        // places.
                                        net.wequick.small.a.f_2.a(KGCommonApplication.getContext()).c(g.ANDROIDFANXING);
                                        Class<?> clazz = Class.forName("com.zaltatro.fanxing.liveroom.activity.LiveRoomFilter");
                                        method = clazz.getDeclaredMethod("enterKanLiveRoom", Context.class, String.class, Source.class);
                                    } catch (NoSuchMethodException e) {
                                        KGLog.printException(e);
                                    } catch (ClassNotFoundException e) {
                                        KGLog.printException(e);
                                    } catch (IllegalArgumentException e) {
                                        KGLog.printException(e);
                                    } catch (Exception e) {
                                        KGLog.printException(e);
                                    }
                                    return method;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new rx.functions.Action1() {
                                @Override
                                public void call(Object o) {
                                    Method method = (Method) o;
                                    try {
                                        // Invoked statically, with a null receiver, on the main
                                        // thread after the io-thread lookup has finished.
                                        method.invoke(null, fragment.getHostContext(), AdUrlParser.parse(model.getUrl()), Source.TING_COMMON_DIALOG);
                                    } catch (IllegalAccessException e) {
                                        KGLog.printException(e);
                                    } catch (InvocationTargetException e) {
                                        KGLog.printException(e);
                                    }
                                }
                            }, new rx.functions.Action1() {
                                @Override
                                public void call(Object o) {
                                    Throwable throwable = (Throwable) o;
                                    throwable.printStackTrace();
                                }
                            });
                }
                break;

            case 6://跳转到酷群首页
                // The message is built and logged only in debug builds.
                if (KGLog.isDebug()) {
                    KGLog.debug("torahlog FXCommonUtils", "jumpAdFragment --- 首页tabID:" + model.getKuqun_id());
                }
                // The kuqun id is passed without any check, unlike case 7, which requires it to be
                // positive.
                KuqunUtils.openKuqunPage(fragment, model.getKuqun_id(), identifier + "/酷群/首页");
                break;

            case 7://跳转到酷群详情页
                if (KGLog.isDebug()) {
                    KGLog.debug("torahlog FXCommonUtils", "jumpAdFragment --- 跳转kuqunID:" + model.getKuqun_id());
                }
                // An id of 0 or below opens nothing, although the click has already been reported.
                if (model.getKuqun_id() > 0) {
                    KuqunEntry.startChat(fragment, model.getKuqun_id(), identifier + "/酷群/详情页");
                }
                break;

            case 8:
                // Uses no model field; only the root identifier goes to the main page.
                Bundle bundle = new Bundle();
                bundle.putString("key_identifier", identifier);
                bundle.putBoolean("key_use_identifier_source", false);
                AppPageLauncher.startMainPage(bundle);
                break;

            case 9://跳转到电台详情页
                Bundle bundle1 = new Bundle();
                bundle1.putString("key_identifier", identifier + "/有声电台/详情页");
                bundle1.putBoolean("key_use_identifier_source", false);
                // The model's extra string is parsed into launch parameters, and the identifier is
                // sent in a separate bundle.
                AppPageLauncher.startDetailPage(fragment, ExtraParamParser.parse(model.getExtra()), false, bundle1);
                break;

            case 10://跳转到电台分类页
                Bundle bundle2 = new Bundle();
                bundle2.putString("key_identifier", identifier + "/有声电台/分类页");
                bundle2.putBoolean("key_use_identifier_source", false);
                AppPageLauncher.startCategoryPage(fragment, ExtraParamParser.parse(model.getExtra()), bundle2);
                break;

            case 11:
                // Unlike cases 9 and 10, no identifier bundle is passed; the parsed extra alone
                // decides what opens.
                ExtraParamParser.open(fragment, ExtraParamParser.parse(model.getExtra()));
                break;
        }

    }

}
