/*
 * Builds text colour swatches from colors. Each getView call inflates a new row, writes the
 * position's colour into the ImageView id, and installs a click listener that reads that id back
 * and passes it to the EditorOptionListener. Row 0 shows an icon instead of a swatch but still
 * reports colors[0].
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
 * Swatch list built from colors; a tap reports the stored value through onTextColorSelected, not
 * onTextBackgroundColorSelected.
 */
public final class ColorAdapter extends BaseAdapter {
    Context context;
    EditorOptionListener listener;
    private int[] colors;
    private int layoutId;

    public static String defaultLabel = "s";

    public ColorAdapter(Context context, int layoutId, int[] colors, EditorOptionListener listener) {
        this.context = context;
        this.listener = listener;
        this.layoutId = layoutId;
        this.colors = colors;
    }

    @Override
    public final int getCount() {
        // Row count equals the array length, so an empty array yields an empty list and a null one
        // throws.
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
        imageView.setId(colors[position]);
        // Only the first entry is drawn as an icon; every later entry paints its colour as the
        // view background.
        if(position == 0){
            imageView.setImageResource(R.drawable.pcpe_txt_14);
        }
        else
            imageView.setBackgroundColor(colors[position]);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTextColorSelected(imageView.getId());
            }
        });

        return view;
    }
}
