/*
 * Draws a sticker image with a text layout laid over it, both under the same item matrix, so
 * moving or rotating the sticker carries the text with it. The image's intrinsic size drives the
 * width, height and corners that StickerItem uses for hit tests.
 */
package com.cynovik.photoeditor.photo.collage.morefunction;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;

public final class PictureSticker extends StickerItem {
    private Drawable drawable;
    private Rect bounds;
    private Rect textBounds;
    private StaticLayout textLayout;

    public PictureSticker(Drawable drawable, Rect textBounds, StaticLayout textLayout) {
        this.drawable = drawable;
        this.textBounds = textBounds;
        this.textLayout = textLayout;
        matrix = new Matrix();
        bounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if(drawable!=null) {
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
        canvas.restore();

        // The text pass opens its own save so its translate stays inside the item transform and is
        // undone before the next item draws.
        canvas.save();
        canvas.concat(matrix);

        // A text box spanning the full image width centres text in the image height: height 200
        // and layout 50 give y = 100 - 25 = 75. Otherwise text is centred in textBounds at x =
        // left: top 40, height 100 and layout 30 give 40 + 50 - 15 = 75.
        if(textBounds.width() == drawable.getIntrinsicWidth()){
            canvas.translate(0, drawable.getIntrinsicHeight()/2 - textLayout.getHeight()/2);
        }
        else {
            canvas.translate(textBounds.left,textBounds.top + textBounds.height()/2 - textLayout.getHeight()/2);
        }

        textLayout.draw(canvas);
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
