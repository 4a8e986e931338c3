/*
 * Decodes an image file into a bitmap scaled down toward a requested size and then turned upright
 * from its EXIF orientation. decodeSampled first reads only the image bounds. It picks a
 * power-of-two sample size from those bounds and the target size, comparing against swapped target
 * sides for quarter-turn photos, and decodes the pixels with it. applyExifRotation then reads the
 * EXIF tag a second time and rotates the decoded bitmap when needed.
 */
package com.cynovik.photoeditor.photo.collage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class SampledBitmapDecoder
{
	public static Bitmap decodeSampled(String filePath, Point desiredSize)
	{
		try
		{
			FileInputStream boundsStream = new FileInputStream(filePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// This pass reads only the dimensions into outWidth and outHeight. The stream is
			// consumed, so a second stream is opened for the real decode; both are closed below.
			BitmapFactory.decodeStream(boundsStream, null, options);

			// Stays 0 if EXIF cannot be read, and 0 matches no rotate constant, so the unswapped
			// comparison below is used.
			int exifOrientation = 0;
			try
			{
				ExifInterface exif = new ExifInterface(filePath);
				exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
			}
			catch (IOException e)
			{
			}

			int targetWidth = desiredSize.x;
			int targetHeight = desiredSize.y;
			int inSampleSize = 1;
			int photoWidth = options.outWidth;
			int photoHeight = options.outHeight;

			// Images rotated by 90 or 270 degrees are compared with swapped target dimensions
			if ((photoWidth > targetHeight || photoHeight > targetWidth) &&
					(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 || exifOrientation == ExifInterface.ORIENTATION_ROTATE_270))
			{
				// Example: a 4000x3000 photo tagged ROTATE_90 with target 800x1200 gives
				// round(3.33)=3 and round(3.75)=4, so 3, which the snapping below turns into 2.
				int widthRatio = Math.round((float) photoWidth / targetHeight);
				int heightRatio = Math.round((float) photoHeight / targetWidth);
				inSampleSize = Math.min(widthRatio, heightRatio);
			}
			else if (photoWidth > targetWidth || photoHeight > targetHeight)
			{
				int widthRatio = Math.round((float) photoWidth / targetWidth);
				int heightRatio = Math.round((float) photoHeight / targetHeight);
				inSampleSize = Math.min(widthRatio, heightRatio);
			}

			// Ratios of 16 and up give 16, 8 to 15 give 8, 4 to 7 give 4, and 3 gives 2; 2 or less
			// is kept as it is.
			if (inSampleSize >= 16)
			{
				inSampleSize = 16;
			}
			else if (inSampleSize >= 8)
			{
				inSampleSize = 8;
			}
			else if (inSampleSize >= 4)
			{
				inSampleSize = 4;
			}
			else if (inSampleSize > 2)
			{
				inSampleSize = 2;
			}

			options.inSampleSize = inSampleSize;
			options.inJustDecodeBounds = false;
			InputStream pixelStream = new FileInputStream(filePath);
			Bitmap decoded = BitmapFactory.decodeStream(pixelStream, null, options);
			decoded = applyExifRotation(decoded, filePath);
			try
			{
				pixelStream.close();
				boundsStream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			return decoded;
		}
		catch (FileNotFoundException e)
		{
			// Reached when the file cannot be opened, so callers must handle a null result.
			return null;
		}
	}
	private static Bitmap applyExifRotation(Bitmap bitmap, String filePath)
	{
		try
		{
			ExifInterface exif = new ExifInterface(filePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			Matrix matrix = new Matrix();
			float rotationDegree = 0f;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
			{
				rotationDegree = 90f;
			}
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
			{
				rotationDegree = 180f;
			}
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
			{
				rotationDegree = 270f;
			}

			// Mirrored or unknown orientation values also end here and return the bitmap
			// unrotated.
			if (rotationDegree == 0f)
			{
				return bitmap;
			}

			matrix.postRotate(rotationDegree);
			// The input bitmap is recycled only after the rotated copy exists. Callers must use the
			// returned bitmap.
			Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			bitmap.recycle();
			return rotatedBitmap;
		}
		catch (Exception e)
		{
			// Any failure, such as unreadable EXIF data or a null bitmap, returns the input
			// unrotated.
			return bitmap;
		}
	}
}
