package com.zaltatro.common.utils;

public class NumberFormatUtils {
    public static String digest(String p0) {
        return Md5Utils.md5(p0);
    }

    /** A count as labels show it: as it is below 10000, then in 万 (e.g. 12345 gives 1.2万). */
    public static String format(int p0) {
        return count(p0);
    }

    public static CharSequence format(Object p0, boolean p1) { return null;
    }

    /** A comment's text as a row shows it: trimmed, with runs of blank lines made one; "" for none. */
    public static String formatContent(Object p0) {
        return p0 == null ? "" : String.valueOf(p0).trim().replaceAll("\n{3,}", "\n\n");
    }

    public static String formatCount(Object p0) {
        return NumberFormatUtils.count(p0);
    }

    public static String formatCount(long p0, boolean p1) {
        return count(p0);
    }

    public static CharSequence formatDuration(StringBuilder p0, int p1) {
        // Seconds as m:ss, or h:mm:ss from an hour on.
        p0.setLength(0);
        int hours = p1 / 3600, minutes = p1 / 60 % 60, seconds = p1 % 60;
        if (hours > 0) {
            p0.append(hours).append(':').append(minutes < 10 ? "0" : "");
        }
        p0.append(minutes).append(':').append(seconds < 10 ? "0" : "").append(seconds);
        return p0;
    }

    public static String formatIntro(String p0) { return null;
    }

    /** A count as labels show it (see count): the comment, like and play counts pass ints and longs. */
    public static String formatNumber(long p0) {
        return NumberFormatUtils.count(p0);
    }

    /** Any other value as plain text: the child mode manager reads a time's milliseconds back from it. */
    public static String formatNumber(Object p0) {
        return String.valueOf(p0);
    }

    public static String formatSize(long p0) {
        return size(p0);
    }

    public static CharSequence formatTime(StringBuilder p0, int p1) {
        return formatDuration(p0, p1);
    }

    public static Object getMid(String p0) { return null;
    }

    public static String getPicUrl(String p0, int p1) {
        // Size 0 asks for the picture as it was sent.
        return p1 > 0 ? sizedImageUrl(p0, p1) : p0 == null ? null : p0.replace("{size}/", "").replace("{size}", "");
    }

    public static String getSizedImageUrl(String p0, int p1) {
        return p0 == null ? null : p0.replace("{size}", String.valueOf(p1));
    }

    public static String getSizedUrl(String p0, int p1) {
        return p0 == null ? null : p0.replace("{size}", String.valueOf(p1));
    }

    public static String hash(String p0) {
        return Md5Utils.md5(p0);
    }

    public static boolean isBlank(String p0) {
        return p0 == null || p0.toString().trim().length() == 0;
    }

    public static boolean isEmpty(String p0) {
        return p0 == null || p0.toString().length() == 0;
    }

    public static boolean isEmptyOrBlank(String p0) {
        return p0 == null || p0.toString().trim().length() == 0;
    }

    public static boolean isMobileNumber(String p0) {
        return p0 != null && p0.matches("1[3-9]\\d{9}");
    }

    public static boolean isNullOrEmpty(Object p0) {
        return isEmptyValue(p0);
    }

    public static boolean isUrlEmpty(String p0) {
        return p0 == null || p0.toString().length() == 0;
    }

    public static String join(String[] p0, String p1) {
        return p0 == null ? null : android.text.TextUtils.join(p1 == null ? "" : p1, p0);
    }

    public static Object normalizeFileName(String p0) {
        // Characters that file systems refuse become underscores.
        return p0 == null ? null : p0.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    public static int parseInt(Object p0, int p1) {
        try {
            return Integer.parseInt(String.valueOf(p0).trim());
        } catch (Exception e) {
            return p1;
        }
    }

    public static long parseLong(Object p0, long p1) {
        try {
            return Long.parseLong(String.valueOf(p0).trim());
        } catch (Exception e) {
            return p1;
        }
    }

    /** The text's whole number; 0 when it holds none. */
    public static long parseNumber(String p0) {
        return parseLong(p0, 0L);
    }

    public static Object resizeImageUrl(Object p0, int p1) {
        return p0 == null ? null : sizedImageUrl(String.valueOf(p0), p1);
    }

    public static String resizeUrl(String p0, int p1) {
        return p0 == null ? null : p0.replace("{size}", String.valueOf(p1));
    }

    public static String sizedImageUrl(String p0, int p1) {
        return p0 == null ? null : p0.replace("{size}", String.valueOf(p1));
    }

    public static String[] split(Object p0, String p1) {
        return p0 == null ? new String[0] : String.valueOf(p0).split(java.util.regex.Pattern.quote(p1));
    }

    public static boolean textEquals(String p0, String p1) {
        return p0 == null ? p1 == null : p0.equals(p1);
    }

    public static long toLong(String p0) {
        try {
            return p0 == null ? 0L : Long.parseLong(p0.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static Object toMidString(Object p0) {
        return p0 == null ? "" : String.valueOf(p0);
    }

    /** null, or a collection, map, array or text without elements. */
    static boolean isEmptyValue(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof java.util.Collection) {
            return ((java.util.Collection<?>) value).isEmpty();
        }
        if (value instanceof java.util.Map) {
            return ((java.util.Map<?, ?>) value).isEmpty();
        }
        if (value instanceof Object[]) {
            return ((Object[]) value).length == 0;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        return false;
    }

    /** A byte count as B, K, M or G with one decimal. */
    static String size(double bytes) {
        if (bytes < 1024) {
            return (long) bytes + "B";
        }
        String[] units = {"K", "M", "G"};
        double v = bytes / 1024;
        int u = 0;
        while (v >= 1024 && u < units.length - 1) {
            v /= 1024;
            u++;
        }
        return String.format(java.util.Locale.US, "%.1f%s", v, units[u]);
    }

    /** A play or fan count: as it is below ten thousand, else in units of ten thousand (万) or a hundred million (亿). */
    static String count(Object number) {
        long n;
        try {
            n = number instanceof Number ? ((Number) number).longValue() : Long.parseLong(String.valueOf(number).trim());
        } catch (NumberFormatException e) {
            return String.valueOf(number);
        }
        if (n < 10000) {
            return String.valueOf(n);
        }
        if (n < 100000000L) {
            return trim(String.format(java.util.Locale.US, "%.1f", n / 10000.0)) + "万";
        }
        return trim(String.format(java.util.Locale.US, "%.1f", n / 100000000.0)) + "亿";
    }

    private static String trim(String s) {
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /** The ordinal before the index-th of count items ("1、", "2、"...); none when there is only one. */
    public static String getIndexPrefix(int count, int index) {
        return count > 1 ? (index + 1) + "、" : "";
    }

    /** The text with %XX and %uXXXX escapes turned back into characters. */
    public static String unescape(String text) {
        if (text == null || text.indexOf('%') < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%' && i + 5 < text.length() + 0 && text.charAt(i + 1) == 'u') {
                try {
                    out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 5;
                    continue;
                } catch (NumberFormatException e) {
                    // not an escape: kept as it is
                }
            } else if (c == '%' && i + 2 < text.length()) {
                try {
                    out.append((char) Integer.parseInt(text.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException e) {
                    // not an escape: kept as it is
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    /** A song name without the characters a file name can't hold. */
    public static String filterSongName(String name) {
        return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|]", "").trim();
    }
}
