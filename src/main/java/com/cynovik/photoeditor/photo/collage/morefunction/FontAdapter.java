/*
 * Lists colour swatches for the text background. getView inflates a fresh row per position and
 * stores colors[position] as the ImageView id, and a click reads that id back and hands it to
 * onTextBackgroundColorSelected. BackgroundAdapter uses the same layout, view id and icon
 * drawables, so only the callback tells the two apart.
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

public final class FontAdapter extends BaseAdapter {
    Context context;
    EditorOptionListener listener;
    private int[] colors;
    private int layoutId;

    public FontAdapter(Context context, int[] colors, EditorOptionListener listener) {
        this.context = context;
        this.listener = listener;
        this.layoutId = R.layout.pcpe_file_asd_explore_16;
        this.colors = colors;
    }

    @Override
    public final int getCount() {
        // A null colors array throws here, so one must be supplied before the adapter is shown.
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
        // Positions 0 and 1 show icons instead of swatches, but their colors entries still become
        // the id passed to onTextBackgroundColorSelected.
        if(position==0){
            imageView.setImageResource(R.drawable.pcpe_txt_9);
        }else if(position==1){
            imageView.setImageResource(R.drawable.pcpe_txt_14);
        }
        else {
            // Entries from index 2 on paint their colour as the background; e.g. colors[3] =
            // 0xFF00FF00 shows a green square.
            imageView.setBackgroundColor(colors[position]);
        }
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onTextBackgroundColorSelected(imageView.getId());
            }
        });

        return view;
    }
}
