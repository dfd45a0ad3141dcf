package com.zaltatro.common.utils;

public class NumberFormatUtils {
    public static String digest(String text) {
        return Md5Utils.md5(text);
    }

    /** A count as labels show it: as it is below 10000, then in 万 (e.g. 12345 gives 1.2万). */
    public static String format(int count) {
        return count(count);
    }

    public static CharSequence format(Object count, boolean flag) { return null;
    }

    /** A comment's text as a row shows it: trimmed, with runs of blank lines made one; "" for none. */
    public static String formatContent(String content) {
        return content == null ? "" : String.valueOf(content).trim().replaceAll("\n{3,}", "\n\n");
    }

    public static String formatCount(Object count) {
        return NumberFormatUtils.count(count);
    }

    public static String formatCount(long count, boolean flag) {
        return count(count);
    }

    public static CharSequence formatDuration(StringBuilder builder, int totalSeconds) {
        // Seconds as m:ss, or h:mm:ss from an hour on.
        builder.setLength(0);
        int hours = totalSeconds / 3600, minutes = totalSeconds / 60 % 60, seconds = totalSeconds % 60;
        if (hours > 0) {
            builder.append(hours).append(':').append(minutes < 10 ? "0" : "");
        }
        builder.append(minutes).append(':').append(seconds < 10 ? "0" : "").append(seconds);
        return builder;
    }

    public static String formatIntro(String intro) { return null;
    }

    /** A count as labels show it (see count): the comment, like and play counts pass ints and longs. */
    public static String formatNumber(long count) {
        return NumberFormatUtils.count(count);
    }

    /** Any other value as plain text: the child mode manager reads a time's milliseconds back from it. */
    public static String formatNumber(Object number) {
        return String.valueOf(number);
    }

    public static String formatSize(long size) {
        return size(size);
    }

    /** A play position or duration in milliseconds (as the players give it), as formatDuration shows it. */
    public static String formatTime(StringBuilder builder, int millis) {
        return formatDuration(builder, millis / 1000).toString();
    }

    public static Object getMid(String text) { return null;
    }

    public static String getPicUrl(String url, int size) {
        // Size 0 asks for the picture as it was sent.
        return size > 0 ? sizedImageUrl(url, size) : url == null ? null : url.replace("{size}/", "").replace("{size}", "");
    }

    public static String getSizedImageUrl(String url, int size) {
        return url == null ? null : url.replace("{size}", String.valueOf(size));
    }

    public static String getSizedUrl(String url, int size) {
        return url == null ? null : url.replace("{size}", String.valueOf(size));
    }

    public static String hash(String text) {
        return Md5Utils.md5(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.toString().length() == 0;
    }

    public static boolean isEmptyOrBlank(String text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isMobileNumber(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    public static boolean isNullOrEmpty(Object value) {
        return CollectionUtils.isEmptyValue(value);
    }

    public static boolean isUrlEmpty(String url) {
        return url == null || url.toString().length() == 0;
    }

    public static String join(String[] parts, String separator) {
        return parts == null ? null : android.text.TextUtils.join(separator == null ? "" : separator, parts);
    }

    public static String normalizeFileName(String fileName) {
        // Characters that file systems refuse become underscores.
        return fileName == null ? null : fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    public static int parseInt(Object value, int defValue) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long parseLong(Object value, long defValue) {
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /** The text's whole number; 0 when it holds none. */
    public static long parseNumber(String value) {
        return parseLong(value, 0L);
    }

    public static Object resizeImageUrl(Object url, int size) {
        return url == null ? null : sizedImageUrl(String.valueOf(url), size);
    }

    public static String resizeUrl(String url, int size) {
        return url == null ? null : url.replace("{size}", String.valueOf(size));
    }

    public static String sizedImageUrl(String url, int size) {
        return url == null ? null : url.replace("{size}", String.valueOf(size));
    }

    public static String[] split(Object value, String separator) {
        return value == null ? new String[0] : String.valueOf(value).split(java.util.regex.Pattern.quote(separator));
    }

    public static boolean textEquals(String text1, String text2) {
        return text1 == null ? text2 == null : text1.equals(text2);
    }

    public static long toLong(String value) {
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static Object toMidString(Object mid) {
        return mid == null ? "" : String.valueOf(mid);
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
