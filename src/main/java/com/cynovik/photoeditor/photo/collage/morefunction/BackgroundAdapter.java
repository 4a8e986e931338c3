/*
 * Supplies one swatch view per entry of colors for a list or grid: getCount sizes the list from
 * the array, getView inflates a fresh row for each position, and the click handler sends that
 * entry's colour back to the EditorOptionListener. The colour travels through the ImageView's id
 * rather than a field, so the value set in getView is the value the listener later receives.
 */
package com.cynovik.photoeditor.photo.collage.morefunction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cynovik.photoeditor.photo.collage.R;

/**
 * Swatch list of the text shadow colours, each painted as a background color; a tap reports the
 * entry through onTextShadowColorSelected.
 */
public final class BackgroundAdapter extends BaseAdapter {
    Context context;
    EditorOptionListener listener;
    private int[] colors;
    private int layoutId;

    public BackgroundAdapter(Context context, int[] colors, EditorOptionListener listener) {
        this.context = context;
        this.listener = listener;
        this.layoutId = R.layout.pcpe_file_asd_explore_16;
        this.colors = colors;
    }

    @Override
    public final int getCount() {
        // colors must be non-null before the adapter is attached, since its length sizes the list.
        return colors.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.pcpe_file_asd_explore_16, parent, false);
        final ImageView imageView = (ImageView) view.findViewById(R.id.pcpe_img121564798641);

        // Storing the colour as the view id lets the click listener recover it without capturing
        // position; e.g. colors[2] = 0xFFFF0000 makes the id, and later the reported colour,
        // 0xFFFF0000.
        imageView.setId(colors[position]);
        if(position==0){
            imageView.setImageResource(R.drawable.pcpe_txt_9);
        }else if(position==1){
            imageView.setImageResource(R.drawable.pcpe_txt_14);
        }
        else {
            imageView.setBackgroundColor(colors[position]);
        }
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onTextShadowColorSelected(imageView.getId());
            }
        });

        return view;
    }
}
