/*
 * Wraps a non-cancelable, full-screen Dialog that shows an animated drawable and an optional
 * message. The constructor casts its Context to Activity to inflate the layout, so it must be
 * given an Activity, and the layout's image must hold an AnimationDrawable. setMessage fills the
 * text and makes it visible, and dismiss stops the animation before closing the dialog.
 */
package com.cynovik.photoeditor.photo.collage.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovik.photoeditor.photo.collage.R;

public final class LoadingDialog
{
	public Dialog dialog;
	public AnimationDrawable animation;
	public TextView messageText;
	private Context context;
	private ImageView animationView;

	public LoadingDialog(Context context)
	{
		this.context = context;
		dialog = new Dialog(this.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(((Activity) this.context).getLayoutInflater().inflate(R.layout.pcpe_file_asd_explore_9, null));
		// Not cancelable, so back presses leave it open until dismiss is called.
		dialog.setCancelable(false);

		animationView = (ImageView) dialog.findViewById(R.id.pcpe_img6);
		messageText = (TextView) dialog.findViewById(R.id.pcpe_txt123);
		animation = (AnimationDrawable) animationView.getDrawable();
		// With the view as its callback, the drawable can invalidate the view so each frame is
		// redrawn.
		animation.setCallback(animationView);
		animation.setVisible(true, true);
	}

	public void setMessage(String message)
	{
		messageText.setText(message);
		messageText.setVisibility(View.VISIBLE);
	}

	/** Shows the dialog and starts its animation, unless it is already showing. */
	public void show()
	{
		if (!dialog.isShowing())
		{
			animation.start();
			dialog.show();
		}
	}

	public void dismiss()
	{
		animation.stop();
		dialog.dismiss();
	}
}
