/*
 * Wraps a Drawable as a sticker that StickerItem can hit-test and transform: its matrix places the
 * drawable, and the drawable's intrinsic size fixes both the drawn rectangle and the width and
 * height used for corners.
 */
package com.cynovik.photoeditor.photo.collage.morefunction;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableItem extends StickerItem {
    Drawable drawable;
    private Rect bounds;

    public DrawableItem(Drawable drawable){
        this.drawable = drawable;
        matrix = new Matrix();
        // Bounds are captured once from the intrinsic size; a null drawable throws here.
        bounds = new Rect(0, 0, this.drawable.getIntrinsicWidth(),
                this.drawable.getIntrinsicHeight());
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final void draw(Canvas canvas) {
        // save and restore keep the item's matrix from leaking into whatever the canvas draws
        // next.
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public final int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public final void release() {
        super.release();
        if(drawable!=null){
            drawable = null;
        }
    }
}
