package com.zaltatro.android.splash.cache;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of records kept as JSON in one file of the app's files folder; the subclass turns the
 * records into text and back. A file that is missing or can't be read loads as an empty list.
 */
public abstract class JsonDataStore<T> {

    private final String fileName;

    protected JsonDataStore(String fileName) {
        this.fileName = fileName;
    }

    private File file() {
        return new File(KGCommonApplication.getContext().getFilesDir(), fileName);
    }

    protected synchronized List<T> load() {
        File file = file();
        try {
            if (file.exists()) {
                return deserialize(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            KGLog.error(e);
        }
        return new ArrayList<T>();
    }

    protected synchronized void save(List<T> data) {
        try (FileOutputStream out = new FileOutputStream(file())) {
            out.write(serialize(data).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            KGLog.error(e);
        }
    }

    protected synchronized void clear() {
        file().delete();
    }

    protected abstract String serialize(List<T> data) throws JSONException;

    protected abstract List<T> deserialize(String data) throws JSONException;
}
