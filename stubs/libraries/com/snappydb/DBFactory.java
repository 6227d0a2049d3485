/*
 * Stand-in for SnappyDB's DBFactory (see DB.java): opens a database in a folder of the app's files.
 */
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {
    private static final String DEFAULT_NAME = "snappydb";

    public static DB open(Context context, String name) throws SnappydbException {
        File folder = new File(context.getFilesDir(), DEFAULT_NAME + File.separator + name);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new SnappydbException("Could not create " + folder);
        }
        return new DB(folder);
    }

    public static DB open(Context context) throws SnappydbException {
        return open(context, DEFAULT_NAME);
    }
}
