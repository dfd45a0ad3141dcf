/*
 * Reads the whole file, moves the keyword to the front, drops lines beyond MAX, and rewrites the
 * file in UTF-8. The methods are static synchronized, so saves within one process run one at a
 * time.
 */
package com.zaltatro.framework.netmusic;

import android.text.TextUtils;

import com.zaltatro.common.utils.KGLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The search history file: one keyword a line, newest first, without repeats, at most {@value #MAX} lines. */
public class SearchHistoryHelper {

    static final int MAX = 20;

    public static synchronized void saveKeyword(String path, String keyword) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(keyword) || keyword.trim().isEmpty()) {
            return;
        }
        // Newlines become spaces so the keyword stays on one line.
        String word = keyword.trim().replace('\n', ' ');
        File file = new File(path);
        List<String> lines = new ArrayList<>();
        try {
            if (file.exists()) {
                lines.addAll(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
            }
            // remove(Object) drops an equal line, so saving b over [a, b] gives [b, a].
            lines.remove(word);
            lines.add(0, word);
            while (lines.size() > MAX) {
                lines.remove(lines.size() - 1);
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // On an I/O error the failure is only logged; the caller is not told.
            KGLog.e("SearchHistoryHelper", "can't save history: " + e);
        }
    }
}
