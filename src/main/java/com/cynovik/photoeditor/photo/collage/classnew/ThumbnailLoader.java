/*
 * Loads an image file as a bitmap sampled down toward a target size and turned upright by its EXIF
 * orientation. With a null path, loadBitmap uses the DATA column of the first row that MediaStore
 * returns for external images. It reads the bounds first, chooses a power-of-two sample size with
 * the target sides swapped for quarter-turn images, decodes with that size, and passes the result
 * to applyExifRotation.
 */
package com.cynovik.photoeditor.photo.collage.classnew;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;

import java.io.IOException;

public final class ThumbnailLoader
{
	public static Bitmap loadBitmap(Context context, int targetWidth, int targetHeight, String imagePath)
	{
		if (imagePath == null)
		{
			// Only the first row of the unfiltered query is used, so the choice depends on the
			// provider's default order.
			Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor.moveToFirst())
			{
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				imagePath = cursor.getString(columnIndex);
			}
			cursor.close();
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);

		int exifOrientation = 0;
		try
		{
			exifOrientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		}
		catch (IOException e)
		{
		}

		int sampleSize = 1;
		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;

		if ((imageHeight > targetWidth || imageWidth > targetHeight) && (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90
				|| exifOrientation == ExifInterface.ORIENTATION_ROTATE_270))
		{
			// Example: height 3000 and width 4000 tagged ROTATE_90 with target 1000 wide and 600
			// high gives round(3.0)=3 and round(6.67)=7, so 3, which snaps to 2.
			sampleSize = Math.min(Math.round((float) imageHeight / targetWidth), Math.round((float) imageWidth / targetHeight));
		}
		else if (imageHeight > targetHeight || imageWidth > targetWidth)
		{
			sampleSize = Math.min(Math.round((float) imageHeight / targetHeight), Math.round((float) imageWidth / targetWidth));
		}

		// Caps the sample at 16 and rounds it down to a power of two: 8 to 15 give 8, 4 to 7 give
		// 4, and 3 gives 2, while 2, 1 or 0 stay as they are.
		if (sampleSize >= 16)
		{
			sampleSize = 16;
		}
		else if (sampleSize >= 8)
		{
			sampleSize = 8;
		}
		else if (sampleSize >= 4)
		{
			sampleSize = 4;
		}
		else if (sampleSize > 2)
		{
			sampleSize = 2;
		}

		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		// If the decode returns null, the rotation step hands that null back.
		return applyExifRotation(BitmapFactory.decodeFile(imagePath, options), imagePath);
	}
	private static Bitmap applyExifRotation(Bitmap bitmap, String imagePath)
	{
		try
		{
			ExifInterface exif = new ExifInterface(imagePath);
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

			// Mirrored or unknown orientation values also land here, so the bitmap is returned as
			// decoded.
			if (rotationDegree == 0f)
			{
				return bitmap;
			}

			matrix.postRotate(rotationDegree);
			// A 90 or 270 degree turn swaps the result's width and height, and the true flag
			// filters pixels while rotating.
			Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			bitmap.recycle();
			return rotatedBitmap;
		}
		catch (Exception e)
		{
			return bitmap;
		}
	}
}
