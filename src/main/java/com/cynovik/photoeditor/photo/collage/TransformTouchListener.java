package com.cynovik.photoeditor.photo.collage;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Touch listener for a collage item of the landscape editor: it drags, scales and rotates like
 * PhotoTouchListener, and selects the item in ACt_LAnds. It expects the touched view to be a
 * RelativeLayout whose child 0 shows a bitmap and whose child 1 is an ImageView.
 */
public final class TransformTouchListener extends PhotoTouchListener
{
	@Override
	protected void selectItem(View view)
	{
		// Every touch makes this item the global selection and resets the shared editing panels.
		ACt_LAnds.selectedImageView = (ImageView) ((RelativeLayout) view).getChildAt(1);
		ACt_LAnds.selectedBitmap = ((BitmapDrawable) ((ImageView) ((RelativeLayout) view).getChildAt(0)).getDrawable()).getBitmap();
		ACt_LAnds.borderSlider.setProgress(0);
		ACt_LAnds.rr_textpanel.setVisibility(View.VISIBLE);
		ACt_LAnds.rr_editpanel.setVisibility(View.VISIBLE);
		ACt_LAnds.sliderShown = false;
		ACt_LAnds.rl_editpanel.setVisibility(View.GONE);

		ACt_LAnds.isItemSelected = true;
		// Tutorial step 2 advances to step 3 on the first touch of an item. It is saved with
		// commit(), which writes synchronously on the UI thread.
		if (ACt_LAnds.preferences.getInt("tut", 0) == 2)
		{
			ACt_LAnds.tutorialNextHint.setVisibility(View.VISIBLE);
			ACt_LAnds.tutorialHintOne.setVisibility(View.GONE);
			ACt_LAnds.tutorialHintTwo.setVisibility(View.GONE);
			SharedPreferences.Editor editor = ACt_LAnds.preferences.edit();
			editor.putInt("tut", 3);
			editor.commit();
		}
	}
}
