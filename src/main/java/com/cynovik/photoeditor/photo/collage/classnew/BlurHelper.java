/*
 * Blurs a bitmap with the RenderScript intrinsic blur after shrinking it to 40 percent on each
 * side, which makes the blur cheaper. Each call creates and destroys its own RenderScript context,
 * script and allocations.
 */
package com.cynovik.photoeditor.photo.collage.classnew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurHelper
{
	@SuppressLint("NewApi")
	public static Bitmap blurBitmap(Context context, Bitmap inputBitmap, float blurRadius)
	{
		// A 1000x500 input becomes 400x200 before blurring, and the returned bitmap keeps that
		// smaller size.
		float scaleFactor = 0.40f;
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(inputBitmap, Math.round(inputBitmap.getWidth() * scaleFactor),
				Math.round(inputBitmap.getHeight() * scaleFactor), false);
		Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
		RenderScript renderScript = RenderScript.create(context);
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
		Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
		Allocation outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
		// The intrinsic accepts radii above 0 and up to 25, and setRadius throws for other values.
		blurScript.setRadius(blurRadius);
		blurScript.setInput(inputAllocation);
		blurScript.forEach(outputAllocation);
		// The result is copied back, so the returned bitmap holds the blur, and the RenderScript
		// objects are then released.
		outputAllocation.copyTo(blurredBitmap);
		inputAllocation.destroy();
		outputAllocation.destroy();
		blurScript.destroy();
		renderScript.destroy();
		return blurredBitmap;
	}
}
