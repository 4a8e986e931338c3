/*
 * Stand-in for androidx.core's ContextCompat (androidx.core is not served here): the one call this
 * app makes, handed on to the platform.
 */
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
