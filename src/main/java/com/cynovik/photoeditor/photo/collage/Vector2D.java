package com.cynovik.photoeditor.photo.collage;

import android.graphics.PointF;

/**
 * A 2D vector (the span between two fingers) with the angle helper used for rotation.
 */
public class Vector2D extends PointF
{
	public Vector2D()
	{
		super();
	}
	public Vector2D(float x, float y)
	{
		super(x, y);
	}
	/**
	 * Signed angle in degrees that turns a onto b, wrapped into -180..180. Positive is clockwise on
	 * screen (y grows downwards). Both vectors are normalized on copies, so the callers' vectors
	 * keep their lengths.
	 */
	public static float angleBetween(Vector2D a, Vector2D b)
	{
		Vector2D from = normalized(a);
		Vector2D to = normalized(b);
		// Each atan2 lies in -180..180 degrees, so their difference needs at most one wrap.
		double degrees = Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
		// The raw difference lies in -360..360; for example 350 becomes -10
		if (degrees > 180.0)
			degrees -= 360.0;
		else if (degrees < -180.0)
			degrees += 360.0;
		return (float) degrees;
	}
	private static Vector2D normalized(Vector2D v)
	{
		float length = v.length();
		// A zero vector stays zero; atan2(0, 0) is 0
		if (length == 0f)
			return new Vector2D();
		// atan2 only uses the direction, so scaling to unit length does not change the angle.
		return new Vector2D(v.x / length, v.y / length);
	}
}
