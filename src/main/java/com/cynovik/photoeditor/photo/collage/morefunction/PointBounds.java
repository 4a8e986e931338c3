/*
 * Finds the axis-aligned box around four x/y points, which StickerItem uses for hit testing.
 */
package com.cynovik.photoeditor.photo.collage.morefunction;

import android.graphics.RectF;

final class PointBounds {
	
	public static RectF computeBounds(float[] points){
		// Starting from an inverted infinite box lets the first point set all four edges; exactly
		// eight floats are read, so a shorter array throws.
		RectF pointBounds = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		
		// Points are x/y pairs, rounded to one decimal place.
		for(int i=1; i<8; i+=2){
			// E.g. 12.345 becomes Math.round(123.45f) = 123, then 12.3.
			float px = (float) Math.round(points[i-1]*10)/10;
			float py = (float) Math.round(points[i]*10)/10;
			pointBounds.left = (px < pointBounds.left ) ? px : pointBounds.left;
			pointBounds.top = (py < pointBounds.top) ? py : pointBounds.top;
			pointBounds.right = (px > pointBounds.right) ? px : pointBounds.right;
			pointBounds.bottom = (py > pointBounds.bottom) ? py : pointBounds.bottom;
		}
		pointBounds.sort();
		return pointBounds;
	}
}
