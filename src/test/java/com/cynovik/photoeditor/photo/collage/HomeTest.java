/*
 * Robolectric tests of the moves between the home screen and the exit screen. Back on Act_Slash
 * starts AdExploreActivity, and the logo on that screen starts Act_Slash again; each screen
 * finishes itself as it leaves. The started screen is read from the intents that Robolectric
 * records, so it is never actually launched.
 */
package com.cynovik.photoeditor.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void backOnHomeOpensTheExitScreen() {
        Activity home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.onBackPressed();
        assertEquals(AdExploreActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitScreenLogoReturnsHome() {
        Activity exit = Robolectric.buildActivity(AdExploreActivity.class).setup().get();
        exit.findViewById(R.id.pcpe_img_appicon).performClick();
        assertEquals(Act_Slash.class.getName(),
                shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }
}
