/*
 * Resolves the package manager's launch intent for the app's own package and checks that it names
 * Act_Slash. It then drives that activity through its whole lifecycle with the same intent. The
 * window's decor view is laid out at a fixed 720 by 1280 pixels and rendered into an ARGB bitmap,
 * and the view tree is walked depth-first for visible text.
 */
package com.cynovik.photoeditor.photo.collage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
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

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does: the manifest's launcher activity, with the Application.
 * Writes a PNG of the screen to target/screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void launcherOpensHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when no launcher activity is declared, so that
        // case fails here with a NullPointerException rather than an assertion message.
        assertEquals(Act_Slash.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(Act_Slash.class, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Exact specs force the 720 by 1280 size, so the layout matches the bitmap created below
        // whatever size the test display has.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // isShown needs the view and every ancestor to be VISIBLE, so texts in hidden containers
        // are skipped, but the recursion below still descends into those containers.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("screen text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
