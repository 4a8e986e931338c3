/*
 * Shows saved cut-outs in a grid: each cell loads the picture at its item's path through the
 * shared ImageLoader and shows the item's date as text. setItems swaps the list and redraws the
 * grid, and release empties the loader's memory cache.
 */
package com.cynovik.photoeditor.photo.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The grid of saved cut-outs: each picture with its date.
 */
public class CreationAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<CreationItem> items;

    public CreationAdapter(Context context, ArrayList<CreationItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list outright and has the grid rebind every visible cell.
     */
    public void setItems(ArrayList<CreationItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Frees the decoded thumbnails. */
    public void release() {
        // ImageLoader is a process-wide singleton, so this drops cached images for every other
        // user of it too.
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is rebound in place instead of inflating a new one.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.pcpe_file_creation_item, parent, false);
        ImageLoader.getInstance().displayImage("file://" + items.get(position).path,
                (ImageView) view.findViewById(R.id.pcpe_creation_img));
        ((TextView) view.findViewById(R.id.pcpe_creation_date)).setText(items.get(position).date);
        return view;
    }
}
