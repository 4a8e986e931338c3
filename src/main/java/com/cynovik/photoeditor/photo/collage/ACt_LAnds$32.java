package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.widget.LinearLayout;

import com.cynovik.photoeditor.photo.collage.morefunction.BackgroundAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

final class ACt_LAnds$32
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  final LinearLayout layout;
  
  ACt_LAnds$32(ACt_LAnds activity, LinearLayout layout)
  {
    this.activity = activity;
    this.layout = layout;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Shows the extra layout for the shadow tool.
    layout.setVisibility(0);
    activity.keyboardIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.styleIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.textColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    // The shadow icon is highlighted and the others reset.
    activity.shadowIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
    activity.backColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.alignIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.okIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    ACt_LAnds.hideKeyboard(activity, activity.textEditor);
    activity.textGrid.setVisibility(8);
    activity.colorGrid.setVisibility(8);
    activity.backColorGrid.setVisibility(8);
    // Only the colour id grid and outline layout stay visible among the option panels.
    activity.colorIdGrid.setVisibility(0);
    activity.linkLayout.setVisibility(8);
    activity.outlineLayout.setVisibility(0);
    // The shadow colour grid uses a BackgroundAdapter stored in the textFontAdapter field.
    activity.textFontAdapter = new BackgroundAdapter(activity, StickerCategory.colors, activity);
    activity.colorIdGrid.setAdapter(activity.textFontAdapter);
  }
}
