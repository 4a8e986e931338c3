package com.cynovik.photoeditor.photo.collage.cutpeast;

import android.content.Context;

/**
 * Converts sizes in dp to pixels of the screen.
 */
public final class DimenUtils {
    public static int dpToPx(Context context, int dp) {
        // This rounds to the nearest pixel: 16dp at density 2.625 gives 42.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
