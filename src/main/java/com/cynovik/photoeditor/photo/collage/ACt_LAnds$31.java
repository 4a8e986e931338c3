package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.widget.LinearLayout;

import com.cynovik.photoeditor.photo.collage.morefunction.FontAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

final class ACt_LAnds$31
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  final LinearLayout layout;
  
  ACt_LAnds$31(ACt_LAnds activity, LinearLayout layout)
  {
    this.activity = activity;
    this.layout = layout;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Visibility 0 is View.VISIBLE; this tool shows the extra layout.
    layout.setVisibility(0);
    activity.keyboardIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.styleIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.textColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.shadowIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    // The back colour icon is highlighted and the others reset, marking the active tool.
    activity.backColorIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
    activity.alignIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.okIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    ACt_LAnds.hideKeyboard(activity, activity.textEditor);
    // Only the back colour grid and link layout stay visible among the option panels.
    activity.textGrid.setVisibility(8);
    activity.colorGrid.setVisibility(8);
    activity.backColorGrid.setVisibility(0);
    activity.colorIdGrid.setVisibility(8);
    activity.linkLayout.setVisibility(0);
    activity.outlineLayout.setVisibility(8);
    // A new adapter is built on every tap, so earlier selections in the grid are not kept.
    activity.backColorAdapter = new FontAdapter(activity, StickerCategory.colors, activity);
    activity.backColorGrid.setAdapter(activity.backColorAdapter);
  }
}
