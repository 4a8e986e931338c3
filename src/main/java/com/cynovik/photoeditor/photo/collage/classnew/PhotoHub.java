/*
 * Fills the given LinearLayout with a three-column GridView of image file paths read from
 * MediaStore, newest first, and hands a tapped cell's path to the listener. The paths list is
 * shared by the adapter and the click handler, so refresh() rewrites it in place and then notifies
 * the adapter.
 */
package com.cynovik.photoeditor.photo.collage.classnew;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * A grid of the device's photos, newest first, laid into the given layout. A tap reports the
 * photo's file path.
 */
public final class PhotoHub
{
	public interface PhotoHubListener
	{
		void onPhotoSelected(String path);
	}

	/**
	 * Backing list of the adapter; grid positions index straight into it.
	 */
	private final ArrayList<String> paths = new ArrayList<>();
	private final ArrayAdapter<String> adapter;

	public PhotoHub(LinearLayout layout, final PhotoHubListener listener)
	{
		final Context context = layout.getContext();
		// Cell side is a third of the screen width, matching the three columns.
		final int size = context.getResources().getDisplayMetrics().widthPixels / 3;
		adapter = new ArrayAdapter<String>(context, 0, paths)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// Reuses a recycled cell when the grid passes one; layout params and scale type
				// are set again either way.
				ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(context);
				imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// ImageLoader takes a URI, so the plain file path gets the file scheme prefix.
				ImageLoader.getInstance().displayImage("file://" + paths.get(position), imageView);
				return imageView;
			}
		};
		GridView grid = new GridView(context);
		grid.setNumColumns(3);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				listener.onPhotoSelected(paths.get(position));
			}
		});
		layout.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Loads the list once here; later changes in the media store need another refresh().
		refresh();
	}

	/** Reads the photo list again. */
	public void refresh()
	{
		paths.clear();
		// Only the DATA column, the file path, is read; descending DATE_ADDED puts the newest
		// first.
		Cursor cursor = adapter.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the grid empty.
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				paths.add(cursor.getString(0));
			}
			cursor.close();
		}
		// Needed because paths was changed directly rather than through the adapter's own methods.
		adapter.notifyDataSetChanged();
	}
}
