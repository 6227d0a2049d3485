/*
 * Stand-in for the Matisse image picker, which no registry serves here. It hands the choice to the
 * system's picker (ACTION_GET_CONTENT for images) and reads the chosen file paths back from the
 * result, keeping only those that the filters of the last request accept.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /**
     * The result's extra that carries the chosen file paths.
     */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    static List<Filter> filters = new ArrayList<>();

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (paths == null) {
            return null;
        }
        List<String> accepted = new ArrayList<>();
        for (String path : paths) {
            if (acceptedByFilters(path)) {
                accepted.add(path);
            }
        }
        return accepted;
    }

    private static boolean acceptedByFilters(String path) {
        for (Filter filter : filters) {
            if (!filter.accept(path)) {
                return false;
            }
        }
        return true;
    }
}
