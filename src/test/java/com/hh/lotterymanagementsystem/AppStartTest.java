/*
 * Robolectric test that the launcher hands off to Login. It then renders Login, with its language
 * dialog, into target/screenshot.png.
 */
package com.hh.lotterymanagementsystem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Login;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The launcher opens Login; a screenshot of the first screen is left in target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensLogin() throws Exception {
        // setup() runs the lifecycle through resume, so by the next line MainActivity's onCreate
        // has already started Login and finished.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());

        // Login is built from the recorded intent, so it starts exactly as the launcher asked.
        Login login = Robolectric.buildActivity(Login.class, next).setup().get();
        View root = login.languageDialog.getWindow().getDecorView();
        View screen = login.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
                // The dialog's window is drawn after the screen onto the same canvas, so it
                // appears on top in the image.
                root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
