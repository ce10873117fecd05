/*
 * Mounts external storage, resolves the launcher entry declared in the manifest and launches that
 * activity with the same intent. It then lets queued main-thread work finish and draws the decor
 * view into a bitmap, saved as a PNG named after the activity class.
 */
package com.calberia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: resolves the launcher activity from the
 * manifest as a device would, starts it and writes a PNG of its screen to target/screens/.
 * Run it with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Marks external storage as mounted, as on a device, so storage checks in the started code
        // find it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the intent to the app's own package keeps resolution to this app's launcher
        // activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Returns null if no launcher activity is declared, and the next line then throws.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // Making the intent explicit lets the activity receive the same component intent a
        // launcher would send.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // asSubclass throws if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Runs posted work so that the drawn screen shows the settled state, not the first frame.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // The size comes from the layout pass done during setup. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + type.getSimpleName() + ".png");
        // The path is relative to the working directory. mkdirs creates the folder on the first
        // run and changes nothing when it already exists.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + type.getName() + "; screen written to " + out.getAbsolutePath());
    }
}
