/*
 * Holds voice settings and the lookups for picking a reading voice. getVoiceId turns a list
 * position into a numeric code or a name, and getVoiceIcon and getVoiceDescription turn such a
 * string into a drawable or a label. Both lookups map each known string to an index from 0 to 8,
 * then switch on that index. Position 0 yields "1" or "YEWAN", and both strings from the same
 * position get the same icon.
 */
package com.zaltatro.android.aiRead.voice;

import com.zaltatro.android.child.R;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.config.ConfigManager;

public class VoiceConfig {
    /**
     * Read once, when the class loads, and defaults to 1 if the key is absent; a later change to
     * the stored setting is not seen unless this field is assigned again.
     */
    public static int engineType = ConfigManager.getInstance().getInt(AppConfigKeys.VOICE_ENGINE_TYPE, 1);
    public static int readTimeout = 5000;
    public static int pauseDuration = 1500;

    /**
     * Parallel to voiceNames and indexed by position 0 to 3; any other position makes getVoiceId
     * throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] voiceCodes = {"1", "0", "3", "4"};

    private static final String[] voiceNames = {"YEWAN", "WY", "LIBAI", "DAJI"};

    public static int scaleValue(int oa, int mode) {
        // Each division truncates: oa 50 gives 50*94*15 = 70500, /100 = 705, /100 = 7, so oa from
        // 0 to 100 lands in 0 to 14.
        if (mode == 1) {
            return (((oa * 94) * 15) / 100) / 100;
        }
        // Any other mode gives 6 plus 94 percent of oa: oa 50 gives 4700/100 = 47, + 6 = 53, and
        // oa 100 gives exactly 100.
        return ((oa * 94) / 100) + 6;
    }

    /**
     * Any type other than 1 selects the name list.
     */
    public static String getVoiceId(int type, int pos) {
        if (type == 1) {
            return voiceCodes[pos];
        }
        return voiceNames[pos];
    }

    public static int getVoiceIcon(String code) {
        char c;
        switch (code.hashCode()) {
            case 48:
                if (code.equals("0")) {
                    c = 3;
                    break;
                }
                c = '\uffff';
                break;
            case 49:
                if (code.equals("1")) {
                    c = 1;
                    break;
                }
                c = '\uffff';
                break;
            case 51:
                if (code.equals("3")) {
                    c = 5;
                    break;
                }
                c = '\uffff';
                break;
            case 52:
                if (code.equals("4")) {
                    c = 7;
                    break;
                }
                c = '\uffff';
                break;
            case 1444:
                if (code.equals("-1")) {
                    c = 0;
                    break;
                }
                c = '\uffff';
                break;
            case 2786:
                if (code.equals("WY")) {
                    c = 4;
                    break;
                }
                c = '\uffff';
                break;
            case 2090620:
                if (code.equals("DAJI")) {
                    c = '\b';
                    break;
                }
                c = '\uffff';
                break;
            case 72427853:
                if (code.equals("LIBAI")) {
                    c = 6;
                    break;
                }
                c = '\uffff';
                break;
            case 84334648:
                if (code.equals("YEWAN")) {
                    c = 2;
                    break;
                }
                c = '\uffff';
                break;
            default:
                c = '\uffff';
                break;
        }
        // Index pairs 1–2, 3–4, 5–6 and 7–8 each share a drawable, which matches the numeric code
        // and the name at the same array position; "-1" alone gets bsj.
        switch (c) {
            case 0:
                return R.drawable.bsj;
            case 1:
            case 2:
                return R.drawable.bsl;
            case 3:
            case 4:
                return R.drawable.bsk;
            case 5:
            case 6:
                return R.drawable.bsi;
            case 7:
            case '\b':
                return R.drawable.bsh;
            // Unknown codes reuse the drawable of "3" and "LIBAI".
            default:
                return R.drawable.bsi;
        }
    }

    public static String getVoiceDescription(String code) {
        char c;
        // Uses the same string-to-index mapping as getVoiceIcon, so both switches must change
        // together when a voice is added.
        switch (code.hashCode()) {
            case 48:
                if (code.equals("0")) {
                    c = 3;
                    break;
                }
                c = '\uffff';
                break;
            case 49:
                if (code.equals("1")) {
                    c = 1;
                    break;
                }
                c = '\uffff';
                break;
            case 51:
                if (code.equals("3")) {
                    c = 5;
                    break;
                }
                c = '\uffff';
                break;
            case 52:
                if (code.equals("4")) {
                    c = 7;
                    break;
                }
                c = '\uffff';
                break;
            case 1444:
                if (code.equals("-1")) {
                    c = 0;
                    break;
                }
                c = '\uffff';
                break;
            case 2786:
                if (code.equals("WY")) {
                    c = 4;
                    break;
                }
                c = '\uffff';
                break;
            case 2090620:
                if (code.equals("DAJI")) {
                    c = '\b';
                    break;
                }
                c = '\uffff';
                break;
            case 72427853:
                if (code.equals("LIBAI")) {
                    c = 6;
                    break;
                }
                c = '\uffff';
                break;
            case 84334648:
                if (code.equals("YEWAN")) {
                    c = 2;
                    break;
                }
                c = '\uffff';
                break;
            default:
                c = '\uffff';
                break;
        }
        // Unlike the icons, each index has its own label, so a numeric code and the name at the
        // same position get different text.
        switch (c) {
            case 0:
                return "作者推荐";
            case 1:
                return "标准男声";
            case 2:
                return "沉稳男声";
            case 3:
                return "标准女声";
            case 4:
                return "温柔女声";
            case 5:
                return "情感男声";
            case 6:
                return "洪亮男声";
            case 7:
                return "情感女声";
            case '\b':
                return "甜美女声";
            // Unknown codes get the same label as "1".
            default:
                return "标准男声";
        }
    }
}
