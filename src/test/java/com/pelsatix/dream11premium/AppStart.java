package com.pelsatix.dream11premium;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelsatix.dream11premium.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app (HomeActivity) under Robolectric on the stubs/ seed data, prints the texts on
 * screen and writes a screenshot to target/home.png. Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Reset first. A user left signed in by another run would send the app to the user screen
        // instead.
        Robo.reset();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Robo.idle();
        for (String text : Robo.texts(home)) {
            System.out.println(text);
        }
        View screen = home.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view. NATIVE graphics mode makes the
        // drawn pixels real.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or this throws FileNotFoundException.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
