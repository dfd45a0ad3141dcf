package com.zaltatro.crash.util.format;

import java.io.PrintWriter;
import java.io.StringWriter;

/** A crash as text: its stack trace, the first skipLines lines left out, and its causes when full. */
public class CrashFormatter {

    public static String format(Throwable e, int skipLines, boolean full) {
        if (e == null) {
            return "";
        }
        StringWriter out = new StringWriter();
        if (full) {
            e.printStackTrace(new PrintWriter(out));
        } else {
            out.append(e.toString()).append('\n');
            for (StackTraceElement element : e.getStackTrace()) {
                out.append("\tat ").append(element.toString()).append('\n');
            }
        }
        String[] lines = out.toString().split("\n");
        StringBuilder text = new StringBuilder();
        for (int i = Math.max(0, skipLines); i < lines.length; i++) {
            text.append(lines[i]).append('\n');
        }
        return text.toString();
    }
}
