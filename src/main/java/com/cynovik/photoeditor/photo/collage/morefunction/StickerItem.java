/*
 * Base for items placed on the canvas. Each subclass supplies a drawable, a draw routine and a
 * size, and must assign matrix in its constructor, because corners, centre and hit tests all map
 * through it. The flipped flag only changes the corner order in getCorners.
 */
package com.cynovik.photoeditor.photo.collage.morefunction;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class StickerItem {
	protected Matrix matrix;
	protected boolean flipped;
	private float[] values = new float[9];

	private float getMatrixValue(Matrix matrix, int valueIndex) {
		matrix.getValues(values);
		return values[valueIndex];
	}

	public abstract Drawable getDrawable();

	public abstract void draw(Canvas canvas);

	public final void setFlipped(boolean flipped){
		this.flipped = flipped;
	}

	public final boolean containsPoint(float x, float y) {
		Matrix uprightMatrix = new Matrix();
		// Undo the item's rotation so the hit test runs against an axis-aligned box.
		float angle = (float) - (Math.atan2(getMatrixValue(matrix,
				Matrix.MSKEW_X),
				getMatrixValue(matrix, Matrix.MSCALE_X)) * (180.0 / Math.PI));
		// For a rotation by θ the matrix holds MSCALE_X = s·cosθ and MSKEW_X = -s·sinθ, so angle
		// equals θ and this rotation by -θ undoes it; e.g. a 30° sticker is turned back by -30°,
		// and the scale s cancels in atan2.
		uprightMatrix.setRotate(-angle);
		float[] mappedCorners = new float[8];
		uprightMatrix.mapPoints(mappedCorners,getCorners());
		float[] mappedTouch = new float[2];
		float[] touchPoint = {x,y};
		uprightMatrix.mapPoints(mappedTouch, touchPoint);
		RectF uprightBounds = PointBounds.computeBounds(mappedCorners);
		// RectF.contains excludes the right and bottom edges, and the corners were rounded to one
		// decimal first.
		if(uprightBounds.contains(mappedTouch[0], mappedTouch[1])){
			return true;
		}

		return false;
	}

	public abstract int getWidth();
	public abstract int getHeight();

	public void release() {
	}

	public final boolean isFlipped() {
		return flipped;
	}

	public final Matrix getMatrix() {
		return matrix;
	}

	public final float[] getCorners() {
		float[] corners = new float[8];
		float points[];
		if (!flipped) {
			// Corner order is top-left, top-right, bottom-left, bottom-right; flipping swaps left
			// and right within each pair.
			points = new float[] { 0, 0, getWidth(), 0, 0, getHeight(),
					getWidth(), getHeight() };
		} else {
			points = new float[] { getWidth(), 0, 0, 0, getWidth(),
					getHeight(), 0, getHeight() };
		}
		matrix.mapPoints(corners, points);
		return corners;
	}

	public final PointF getCenter() {
		// Integer division happens before widening, so a width of 101 gives x = 50.
		return new PointF(getWidth()/2,getHeight()/2);
	}

	public final PointF getMappedCenter(){
		PointF center = getCenter();
		float[] centerPoint = {center.x, center.y};
		float[] mappedCenter = new float[2];
		matrix.mapPoints(mappedCenter, centerPoint);
		return new PointF(mappedCenter[0], mappedCenter[1]);
	}
}
