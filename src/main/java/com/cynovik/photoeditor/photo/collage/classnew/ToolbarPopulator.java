/*
 * Fills a layout with square, clickable swatches. populateIcons adds one ImageView per drawable in
 * AppSettings.iconResIds and reports the clicked resource through onBackgroundImageSelected.
 * populateColors adds one per color string in ColorPalette.colors and reports the parsed color
 * through onBackgroundColorSelected. Each view's id is its array index, and the handler reads the
 * static array when the click happens, so the array set by the latest call is the one used.
 */
package com.cynovik.photoeditor.photo.collage.classnew;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynovik.photoeditor.photo.collage.AppSettings;
import com.cynovik.photoeditor.photo.collage.R;
import com.cynovik.photoeditor.photo.collage.morefunction.EditorOptionListener;

import java.util.ArrayList;

public final class ToolbarPopulator
{
	public static int [] iconIds = null;
	public static String [] colorCodes = null;
	public static int [] drawableIds = null;
	public static ArrayList<ImageView> imageViews = new ArrayList<>();
	public static void populateIcons(Context context, LinearLayout layout, final EditorOptionListener listener)
	{
		// Each swatch is a square with this dimension in pixels as its side, plus a 5-pixel margin
		// on every side.
		int iconSize = (int) context.getResources().getDimension(R.dimen.pcpe_fontsixes);
		if (layout != null)
		{
			// The loop below still calls addView, so a null layout works only when the array is
			// empty.
			layout.removeAllViewsInLayout();
		}
		iconIds = AppSettings.iconResIds;
		// Both fields refer to the same array, so the drawable shown and the id reported always
		// match by index.
		drawableIds = AppSettings.iconResIds;
		for (int i = 0; i < iconIds.length; ++i)
		{
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
			layoutParams.setMargins(5, 5, 5, 5);
			final ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(layoutParams);
			imageView.setImageResource(drawableIds[i]);
			imageView.setId(i);
			imageView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					listener.onBackgroundImageSelected(iconIds[imageView.getId()]);
				}
			});
			layout.addView(imageView);
		}
	}
	public static void populateColors(Context context, LinearLayout layout, final EditorOptionListener listener)
	{
		int iconSize = (int) context.getResources().getDimension(R.dimen.pcpe_fontsixes);
		if (layout != null)
		{
			layout.removeAllViewsInLayout();
		}
		colorCodes = ColorPalette.colors;
		for (int i = 0; i < colorCodes.length; ++i)
		{
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
			layoutParams.setMargins(5, 5, 5, 5);
			final ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(layoutParams);
			// Color.parseColor throws IllegalArgumentException for a malformed string, which would
			// stop the loop partway through.
			imageView.setBackgroundColor(Color.parseColor(colorCodes[i]));
			// The id is the index into colorCodes, which is read again at click time.
			imageView.setId(i);
			imageView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					listener.onBackgroundColorSelected(Color.parseColor(colorCodes[imageView.getId()]));
				}
			});
			layout.addView(imageView);
		}
	}
}
