/*
 * Finds the launcher activity through the package manager instead of naming a class, so it follows
 * whatever the manifest marks as launcher. It walks the decor view tree for visible text, then
 * draws that view into a bitmap saved as a PNG.
 */
package com.pelmezo.multiplication_math_game_17x;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host: launches the manifest's launcher activity, prints
 * the texts on its screen and writes the screen to target/start-screen.png. Run by
 * `mvn -B test -Dtest=StartApp`; Surefire's default patterns leave it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass makes the loaded class a typed Activity class, throwing ClassCastException if
        // it is not one.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + launcher.getSimpleName() + ":");
        printTexts(screen);

        // The bitmap takes the decor view's size from the layout that setup() ran.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // try-with-resources closes the file even when compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Only shown TextViews with text are printed; buttons are TextViews too, so their labels
        // appear.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Visits children depth-first in their order, so the texts print roughly as laid out
            // in the tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
