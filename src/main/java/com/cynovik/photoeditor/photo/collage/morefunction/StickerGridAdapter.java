package com.cynovik.photoeditor.photo.collage.morefunction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cynovik.photoeditor.photo.collage.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Grid of drawable resource ids; a tap reports the tapped resource id through onStickerSelected.
 */
public final class StickerGridAdapter extends BaseAdapter {
    Context context;
    EditorOptionListener listener;
    private int[] imageIds;
    private ImageLoader imageLoader;
    private int layoutId;
    private DisplayImageOptions displayOptions;

    public StickerGridAdapter(Context context, int[] imageIds, EditorOptionListener listener) {
        this.context = context;
        this.listener = listener;
        this.layoutId = R.layout.pcpe_file_asd_explore_16;
        this.imageIds = imageIds;
        // getInstance returns the process-wide loader; it must have been initialised with a
        // configuration before displayImage runs, or that call throws.
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // This placeholder shows while loading; the platform gallery icon replaces images that
        // fail or have an empty URI.
        builder.showImageOnLoading(R.drawable.pcpe_img_20);
        builder.showImageOnFail(android.R.drawable.ic_menu_gallery);
        builder.showImageForEmptyUri(android.R.drawable.ic_menu_gallery);
        displayOptions = builder.build();
    }

    public final void setImageIds(int[] imageIds) {
        this.imageIds = imageIds;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null array, whether from the constructor or from setImageIds, throws here.
        return imageIds.length;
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
        imageView.setId(imageIds[position]);
        imageLoader.displayImage("drawable://" + imageIds[position], imageView, displayOptions);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onStickerSelected(imageView.getId());
            }
        });

        return view;
    }
}
