/*
 * Gives each status saver test a mounted external storage and ways to fill it, plus helpers that
 * drive the UI. Files are created in a named folder under the storage root. idle advances the main
 * looper by 300 ms; cellImage and confirm call it, as the tests do, so posted layout and dialog
 * work has run before they assert. Menus, dialogs and chooser intents are read back through
 * Robolectric shadows.
 */
package com.calberia.playhdvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Storage, file and UI helpers shared by the status saver's tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class WpTestBase {
    /** The statuses folder as most of the code spells it. */
    static final String STATUSES = "Whatsapp/Media/.Statuses";
    /**
     * The external storage root, set again before every test by mountStorage.
     */
    File storage;

    @Before
    public void mountStorage() {
        // Must run before any storage is read; otherwise the code under test would see unmounted
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        storage = Environment.getExternalStorageDirectory();
    }

    File appFolder() {
        return new File(storage, "Play HD Video");
    }

    File file(String dir, String name) throws IOException {
        File folder = new File(storage, dir);
        // Creates the missing folders of the path and leaves existing ones as they are.
        folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        // The content is the file's own name, so no test file is empty.
        out.write(name.getBytes());
        out.close();
        return file;
    }

    static void idle() {
        // A fixed 300 ms rather than a plain idle, so work posted with a delay of up to 300 ms
        // also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static RecyclerView grid(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** The cell's image view at an adapter position, after a layout pass. */
    static View cellImage(RecyclerView grid, int position) {
        idle();
        // Throws if no holder is laid out at that position, for example a position past the item
        // count.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img);
    }

    static boolean selectionMenuShown(Activity activity, int actionId) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Selection mode is recognised by the action being visible while rate us is hidden.
        return menu.findItem(actionId).isVisible() && !menu.findItem(R.id.action_rate_us).isVisible();
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may come from the platform or from the support library. Their AlertDialog
        // classes are unrelated, so each needs its own cast, and any other dialog type makes the
        // cast fail.
        View button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
        idle();
    }

    /** The intent a chooser wraps. */
    static Intent chosen(Intent chooser) {
        // Intent.createChooser keeps the target intent under EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
