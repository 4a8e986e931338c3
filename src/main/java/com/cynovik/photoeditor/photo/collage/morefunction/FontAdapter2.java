/*
 * Shows one text sample per font asset path. getView inflates a row, renders its TextView in the
 * typeface loaded from that path, and keeps the path as the view tag so the click handler can pass
 * it to onFontSelected. The listener receives the tag as an Object holding the path String.
 */
package com.cynovik.photoeditor.photo.collage.morefunction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynovik.photoeditor.photo.collage.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class FontAdapter2 extends BaseAdapter {
    Context context;
    EditorOptionListener listener;
    private String[] fonts;
    private int layoutId;
    private DisplayImageOptions displayOptions;

    public FontAdapter2(Context context, String[] fonts, EditorOptionListener listener) {
        this.context = context;
        this.listener = listener;
        this.layoutId = R.layout.pcpe_file_asd_explore_14;
        this.fonts = fonts;

        // Image loading options: a placeholder while loading, and the platform gallery icon on
        // failure or an empty URI.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.pcpe_img_20);
        builder.showImageOnFail(android.R.drawable.ic_menu_gallery);
        builder.showImageForEmptyUri(android.R.drawable.ic_menu_gallery);
        displayOptions = builder.build();
    }

    @Override
    public final int getCount() {
        // The number of rows is the number of font paths, so fonts must be non-null.
        return fonts.length;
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
                R.layout.pcpe_file_asd_explore_14, parent, false);

        final TextView textView = (TextView) view.findViewById(R.id.pcpe_txt_1545612);
        textView.setTag(fonts[position]);
        // A typeface is created from the assets on every getView call; a path that names no asset
        // makes createFromAsset throw.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(),fonts[position]));
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onFontSelected(textView.getTag());
            }
        });

        return view;
    }
}
