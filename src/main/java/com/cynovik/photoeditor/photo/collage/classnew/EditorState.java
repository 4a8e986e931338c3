/*
 * Package-private static bitmaps and a default caption shared within this package.
 */
package com.cynovik.photoeditor.photo.collage.classnew;

import android.graphics.Bitmap;

public final class EditorState
{
	static Bitmap bitmapOne;
	static Bitmap pendingSticker;
	static Bitmap bitmapThree;
	static String defaultText = "Photo Text";
}
