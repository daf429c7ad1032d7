/*
 * Starts the app from its launcher intent and follows the screens it starts, up to four hops,
 * settling after each so requests finish. The visible texts of the last activity, plus those of
 * the most recent dialog if it is still showing, are written to target/start/screen.txt and
 * printed. The window is then drawn into a bitmap, with the dialog drawn centred over a darkened
 * layer, and saved as screen.png. NATIVE graphics mode makes the Canvas calls render actual
 * pixels.
 */
package com.daltato.machine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the program as the manifest names it (MyApp, then the launcher
 * activity) under Robolectric with the backend stand-in running, follows the screens it starts, and
 * writes what the last screen shows to target/start/screen.txt and screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // The loop stops when a screen starts nothing or after four screens; activity ends as the
        // last one built, and a null launch intent leaves it null so the window lookup below
        // throws.
        for (int hop = 0; intent != null && hop < 4; hop++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            // getNextStartedActivity consumes the intent, so each hop sees only what the current
            // activity started.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        // The latest dialog may come from an earlier screen; dialogRoot returns null unless it is
        // still showing.
        View dialog = dialogRoot(ShadowDialog.getLatestDialog());
        List<String> texts = new ArrayList<>(visibleTexts(root));
        if (dialog != null) texts.addAll(visibleTexts(dialog));
        File out = new File("target/start");
        out.mkdirs();
        Files.write(new File(out, "screen.txt").toPath(), String.join("\n", texts).getBytes("UTF-8"));
        System.out.println("Screen: " + activity.getClass().getName() + (dialog != null ? " with a dialog" : ""));
        for (String t : texts) System.out.println("  " + t);
        // Math.max keeps both sizes at least 1, because createBitmap rejects a zero size when the
        // window was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            // Centres the dialog: a 1080-wide root and an 800-wide dialog shift it right by (1080
            // - 800) / 2 = 140 px.
            canvas.translate((root.getWidth() - dialog.getWidth()) / 2f, (root.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        try (FileOutputStream f = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("Written: " + new File(out, "screen.png").getAbsolutePath());
    }
}
