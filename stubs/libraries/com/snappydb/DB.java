/*
 * Stand-in for SnappyDB's DB: SnappyDB is served, but its native library is built for Android
 * devices only and cannot load here. This one keeps each key as a JSON file in the database's
 * folder, so what is put is read back, also after close and open.
 */
package com.snappydb;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;

public class DB {
    private final File folder;
    private final Gson gson = new Gson();
    private boolean open = true;

    DB(File folder) {
        this.folder = folder;
    }

    public boolean isOpen() {
        return open;
    }

    public void put(String key, Object value) throws SnappydbException {
        checkOpen();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(folder, key)), StandardCharsets.UTF_8)) {
            gson.toJson(value, writer);
        } catch (IOException e) {
            throw new SnappydbException("Could not write " + key, e);
        }
    }

    public <T> T getObject(String key, Class<T> type) throws SnappydbException {
        return read(key, type);
    }

    @SuppressWarnings("unchecked")
    public <T> T[] getObjectArray(String key, Class<T> type) throws SnappydbException {
        return read(key, (Class<T[]>) Array.newInstance(type, 0).getClass());
    }

    public void close() {
        open = false;
    }

    private <T> T read(String key, Class<T> type) throws SnappydbException {
        checkOpen();
        File file = new File(folder, key);
        if (!file.exists()) {
            throw new SnappydbException("Key not found: " + key);
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            throw new SnappydbException("Could not read " + key, e);
        }
    }

    private void checkOpen() throws SnappydbException {
        if (!open) {
            throw new SnappydbException("Database is closed");
        }
    }
}
