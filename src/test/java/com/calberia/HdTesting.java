/*
 * Robolectric helpers for the com.calberia tests. They place real files under the emulated
 * external storage and drain the main looper while background work posts its results. They also
 * search a view tree by visible text, standing in for finding views by id.
 */
package com.calberia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the com.calberia tests. */
final class HdTesting {

    /** Mounts external storage and returns the download folder <storage>/<app_name>/ (created). */
    static File downloadFolder() {
        // The storage is marked mounted first so that it counts as available to the code under
        // test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // mkdirs() returns false when the folder already exists. The result is ignored, so calling
        // this from each @Before is harmless.
        folder.mkdirs();
        return folder;
    }

    static File write(File folder, String name) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file holds its own name as content, so files are non-empty and differ from one
            // another.
            out.write(name.getBytes());
        }
        return file;
    }

    /** Runs the main looper while background work (AsyncTask, Glide) finishes. */
    static void settle() throws InterruptedException {
        // The loop runs 40 rounds with a 15 ms sleep each, about 0.6 s in all. idle() runs the
        // queued main-thread tasks, and the sleep gives background threads time to post more. Work
        // still running after that is not waited for.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
    }

    /** The texts of every visible TextView (buttons included) under view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view ends the walk for its whole subtree, so the children of a GONE parent are
        // never collected.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Buttons extend TextView, which is how labels such as NEXT and SKIP show up here.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The visible view under root whose text is text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // The search is depth-first in child order, so the first match wins. It returns null when
        // nothing visible matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
