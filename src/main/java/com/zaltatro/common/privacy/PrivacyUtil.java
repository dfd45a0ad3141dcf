/*
 * Holds helpers around the privacy notice: opening policy pages, showing the built-in default
 * notice, turning policy HTML into text whose links are PrivacyLinkSpans, and reading consent from
 * PrivacyManager. showPrivacyDialog pairs DEFAULT_POLICY with PrivacyNoticeDialog, which calls
 * buildClickableText while creating its view. The consent getters all read the one stored flag.
 * The dialog sets that flag to false on agreement and to true when the default notice is refused.
 * Each getter applies its own default or negation to it.
 */
package com.zaltatro.common.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.zaltatro.common.utils.BrowserUtil;
import com.zaltatro.common.utils.KGLog;

import java.util.Arrays;
import java.util.List;

public class PrivacyUtil {

    /**
     * Mixes web page URLs and bundled asset file paths.
     */
    private static final String[] PRIVACY_URLS = {"https://activity.songs.example/privacy/v-ce68ea9f/index.html", "https://activity.songs.example/privacy/v-4c15b0c5/index.html", "https://activity.songs.example/privacy/v-146b2f9f/index.html", "file:///android_asset/html/privacy.html", "file:///android_asset/html/service.html", "file:///android_asset/html/children.html"};
    /**
     * A fixed-size list view over the same array, in the same order.
     */
    public static final List<String> URL_LIST = Arrays.asList(PRIVACY_URLS);
    /**
     * Built once at class load, so its first argument is the load time in seconds and stays fixed
     * for the life of the process; its HTML content carries the links that buildClickableText
     * converts.
     */
    private static final PrivacyPolicyInfo DEFAULT_POLICY = new PrivacyPolicyInfo(System.currentTimeMillis() / 1000, "协议与政策", 1, "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;感谢您信任并使用星河童谣！星河童谣由星河示例集团（以下简称“我们”）研发和运营，我们将通过<a href=https://activity.songs.example/privacy/v-ce68ea9f/index.html>《星河童谣用户服务协议》</a>和<a href=https://activity.songs.example/privacy/v-4c15b0c5/index.html>《星河童谣隐私政策》</a>帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利。在使用过程中，请您特别关注：<br<br><p>1. 为向您提供音视频的播放、推荐、发布内容、会员服务、评论互动、用户注册等相关服务，我们会根据您使用服务的具体功能需要，收集必要的用户个人信息；您可以通过<a href=https://h5.songs.example/voo/v-41d8e5fa/index.html>《星河童谣APP个人信息收集清单》</a>，了解我们个人信息收集的情况。</p><p>2. 基于您对系统权限的授权同意，我们可能会获取您的设备信息（以保障您账号与交易安全）、麦克风权限（在线唱歌、朗读）等，您有权拒绝或取消授权；您可以通过<a href=https://h5.songs.example/privacy/v-bac202d8/index.html>《应用权限说明》</a>查看我们调用应用权限的情况。</p><p>3. 我们会采取业界先进的安全措施保护您的信息安全。</p><p>4. 未经您同意，我们不会主动与第三方共享或对外提供您的个人信息。您可以通过<a href=https://h5.songs.example/privacy/v-6be67341/index.html>《星河童谣第三方共享信息清单》</a>了解我们接入第三方SDK及与第三方共享个人信息的情况。</p><p>5. 您可以查询、更正、删除您的个人信息，我们也提供账号注销的渠道。</p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;您可以通过阅读完整版<a href=https://activity.songs.example/privacy/v-ce68ea9f/index.html>《星河童谣用户服务协议》</a>和<a href=https://activity.songs.example/privacy/v-4c15b0c5/index.html>《星河童谣隐私政策》</a>了解详细信息。如果您是14周岁以下的未成年人，您需要和您的监护人一起仔细阅读<a href=https://activity.songs.example/privacy/v-146b2f9f/index.html>《星河童谣儿童隐私政策》</a>，并在征得您的监护人同意后，使用我们的产品、服务或向我们提供个人信息。<br><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;请您务必在使用本软件前仔细阅读上述文件，如您同意，请点击“同意”后开始使用我们的服务。", "", true);

    public static void openPrivacyDetail(Context context, String str, String str2) {
        // str is the title and str2 the URL; the in-app activity receives both as extras, while
        // the browser path uses only the URL.
        if (!BrowserUtil.useSystemBrowser()) {
            Intent intent = new Intent(context, PrivacyDetailActivity.class);
            intent.putExtra("url", str2);
            intent.putExtra("title", str);
            context.startActivity(intent);
            return;
        }
        Intent intent2 = new Intent();
        intent2.setAction("android.intent.action.VIEW");
        // This is the value of Intent.FLAG_ACTIVITY_NEW_TASK, which lets startActivity work from a
        // Context that is not an activity.
        intent2.addFlags(268435456);
        intent2.setData(Uri.parse(str2));
        context.startActivity(intent2);
    }

    public static void openPrivacyLink(Context context, String str, String str2) {
        openPrivacyDetail(context, str, str2);
    }

    public static void showPrivacyDialog(Activity activity, Runnable runnable) {
        // The isNewInstall argument is always true on this path.
        PrivacyNoticeDialog privacyNoticeDialog = new PrivacyNoticeDialog(activity, DEFAULT_POLICY, runnable, true);
        // The dialog is created before this check, but it is never shown for a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        privacyNoticeDialog.show();
    }

    // Replaces the HTML links with clickable spans labelled by the link text without the book-title marks
    public static Spanned buildClickableText(Context context, String str, boolean z, int i) {
        // Flag 0 is the legacy mode on API 24 and later; older versions use the one-argument form.
        Spanned fromHtml = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(str, 0) : Html.fromHtml(str);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromHtml);
        // The span array is fetched once before the loop, so removing and adding spans inside it
        // does not change what is iterated.
        for (URLSpan uRLSpan : (URLSpan[]) spannableStringBuilder.getSpans(0, fromHtml.length(), URLSpan.class)) {
            int spanStart = spannableStringBuilder.getSpanStart(uRLSpan);
            int spanEnd = spannableStringBuilder.getSpanEnd(uRLSpan);
            int spanFlags = spannableStringBuilder.getSpanFlags(uRLSpan);
            if (KGLog.isDebug) {
                KGLog.logWithTag("PrivacyUtil", "start: " + spanStart + ", end: " + spanEnd + ", flags: " + spanFlags);
            }
            spannableStringBuilder.removeSpan(uRLSpan);
            String url = uRLSpan.getURL();
            // Keeps the removed span's range and flags; for example, link text "《A》" at 5..8
            // becomes a span over 5..8 labelled "A" that still carries the original URL.
            spannableStringBuilder.setSpan(new PrivacyLinkSpan(context, spannableStringBuilder.subSequence(spanStart, spanEnd).toString().replace("《", "").replace("》", ""), url, z, i), spanStart, spanEnd, spanFlags);
        }
        return spannableStringBuilder;
    }

    public static boolean isPrivacyAgreed() {
        // Returns the raw flag, which is true when it was never written; agreeing in the dialog
        // makes it false, and refusing the default notice stores true.
        return PrivacyManager.getInstance().isNewInstallPrevAgree(true);
    }

    /** The user agreed to the privacy policy (see {@link PrivacyManager#hasAgreed(boolean)}). */
    public static boolean hasAgreed() {
        // With a default of false, this is true only after agreeing has stored the flag as false.
        return PrivacyManager.getInstance().hasAgreed(false);
    }

    public static boolean isAgreed() {
        // Gives the same result as hasAgreed.
        return hasAgreed();
    }

    public static boolean needShowPrivacy() {
        // True before any choice is made and also after a refusal.
        return !hasAgreed();
    }

    /** The user refused the policy. */
    public static boolean isPrivacyDenied() {
        // With a default of false, this is true only after a refusal has stored the flag as true.
        return PrivacyManager.getInstance().isNewInstallPrevAgree(false);
    }

    public static boolean needsPrivacyAgreement() {
        // Negates the raw flag, so it is true only after agreeing has stored false, and false
        // before any choice is made.
        return !isPrivacyAgreed();
    }
}
