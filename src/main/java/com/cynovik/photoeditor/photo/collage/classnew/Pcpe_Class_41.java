/*
 * Full-screen activity that hands its layout to a PhotoHub with itself as listener and returns the
 * path that PhotoHub reports to the caller. A reported path goes back under the "path" extra with
 * RESULT_OK, and back navigation returns RESULT_CANCELED. A banner ad is requested when
 * AppSettings.isOnline is true, otherwise it is collapsed to zero height. Any exception in that ad
 * setup is swallowed, so PhotoHub is still created afterward.
 */
package com.cynovik.photoeditor.photo.collage.classnew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cynovik.photoeditor.photo.collage.AppSettings;
import com.cynovik.photoeditor.photo.collage.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Pcpe_Class_41 extends Activity implements PhotoHub.PhotoHubListener
{
	/**
	 * Static across instances and reset to 0 whenever the activity is created.
	 */
	public static int currentIndex = 0;
	private AdView adView;
	private LinearLayout photoHubLayout;
	private PhotoHub hubController;
	@Override
	public void onBackPressed()
	{
		setResult(Activity.RESULT_CANCELED);
		finish();
		super.onBackPressed();
	}
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pcpe_file_asd_explore_5);
		// adView stays null if a failure occurs before it is assigned, which is why the lifecycle
		// methods check it.
		try
		{
			if (AppSettings.isOnline(getApplicationContext()))
			{
				adView = (AdView) findViewById(R.id.mainLayout1);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
				adView.loadAd(adRequest);
			}
			else
			{
				adView = (AdView) findViewById(R.id.mainLayout1);
				adView.getLayoutParams().height = 0;
			}
		}
		catch (Exception exception)
		{
		}
		photoHubLayout = (LinearLayout) findViewById(R.id.pcpe_lin_photo_hub);
		hubController = new PhotoHub(photoHubLayout, this);
		currentIndex = 0;
	}

	@Override
	public void onDestroy()
	{
		AppSettings.release();
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		if (adView != null)
		{
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (adView != null)
		{
			adView.resume();
		}
	}
	@Override
	public final void onPhotoSelected(String selectedImagePath)
	{
		Intent intent = new Intent();
		// The caller reads the chosen file path from this "path" extra.
		intent.putExtra("path", selectedImagePath);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
