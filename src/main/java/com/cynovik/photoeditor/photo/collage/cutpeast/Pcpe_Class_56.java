/*
 * Shows the cut-out from ACt_Eraser.finalBitmap on a colored canvas and lets the user add a
 * blurred shadow outline with a seek bar. The background color comes from preset buttons or a
 * color dialog. The canvas is then captured, trimmed to its non-transparent content and written as
 * a PNG under DCIM. The shadow is built on a worker thread and shown when its progress dialog is
 * dismissed, while saving runs in an AsyncTask that opens Act_Slash on success. Bitmaps are shared
 * through static fields here, in ACt_Eraser and in AppSettings.
 */
package com.cynovik.photoeditor.photo.collage.cutpeast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cynovik.photoeditor.photo.collage.Act_Slash;
import com.cynovik.photoeditor.photo.collage.AppSettings;
import com.cynovik.photoeditor.photo.collage.R;
import com.cynovik.photoeditor.photo.collage.utils.LoadingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Pcpe_Class_56 extends Activity implements View.OnClickListener {
	 /**
	  * Banner ad, loaded only when online and otherwise collapsed to zero height; it is paused,
	  * resumed and destroyed together with the activity.
	  */
	 private AdView adView;
	Typeface typeface;
	ImageView previewView;
	private SeekBar blurSeekBar;

	/**
	 * Current canvas background, also handed to the color dialog as its starting color.
	 */
	private int selectedColor = Color.WHITE;

	/**
	 * canvasLayout is the view that gets captured on save; lengthLayout is used here only to post
	 * the sizing runnable.
	 */
	private RelativeLayout lengthLayout, canvasLayout;

	public static Bitmap sourceBitmap;
	
	private LoadingDialog loadingDialog;
	/**
	 * Set to the eraser's result in onCreate; createBlurShadow rescales it to the input size and
	 * uses it to shape the outset shadow.
	 */
	private Bitmap maskBitmap;

	private boolean pending = false;
	private int screenWidth, canvasHeight;

	/**
	 * Slide-up is used to open panels and slide-down to close them.
	 */
	private Animation slideUpAnimation, slideDownAnimation;
	private RelativeLayout startPanel, optionsPanel;
	private LinearLayout toolPanel;
	/**
	 * What the preview shows: either the plain cut-out or the last shadow result, which may be
	 * null if building it failed; onCreate also sizes canvasLayout from it.
	 */
	public static Bitmap currentBitmap;
	
	
	
	/**
	 * Builds a blurred outline around the cut-out's alpha shape, limited to the mask, then draws
	 * the cut-out's outer 2 * blurRadius band on top; returns null on any exception or out of memory.
	 */
	final Bitmap createBlurShadow(Bitmap bitmap, int blurRadius) {
		try {
		   
		 
		    // Receives the outset shadow reshaped by the mask.
		    Bitmap maskedOutset = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
		    
		   
		    // The rescaled mask replaces the field, so later calls start from this size; false
		    // turns off filtering while scaling.
		    maskBitmap = Bitmap.createScaledBitmap(maskBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
		    Bitmap blurred = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
			// extractAlpha keeps only the alpha channel, so the blur follows the cut-out's shape
			// and not its colors.
			Bitmap alpha= bitmap.extractAlpha();
			 Canvas blurCanvas = new Canvas();
			 blurCanvas.setBitmap(blurred);
			 Paint blurPaint = new Paint();
				blurPaint.setAntiAlias(true);
			// The blur radius is the seek bar progress; for example, progress 10 blurs 10 px
			// around the shape's edge.
			blurPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
			 blurCanvas.drawBitmap(alpha, 0, 0, blurPaint);
			 Bitmap[] shadows=new Bitmap[2];
		  
			Bitmap insetShadow = Bitmap.createBitmap(blurred.getWidth(), blurred.getHeight(), blurred.getConfig());
			int inDistance = blurRadius;
			   // Shrinks the blur by blurRadius on each side and draws it at (blurRadius,
			   // blurRadius), so a smaller copy sits centered; for example, 500x400 with radius 10
			   // becomes 480x380 at (10, 10). A radius of half a side or more gives a non-positive
			   // size, and createScaledBitmap throws, which ends in the null return.
			   Bitmap scaledShadow = Bitmap.createScaledBitmap(blurred, blurred.getWidth() - inDistance * 2, blurred.getHeight() - inDistance * 2, true);
			   Canvas shadowCanvas = new Canvas();
			   shadowCanvas.setBitmap(insetShadow);
			
			   shadowCanvas.drawBitmap(scaledShadow, blurRadius, blurRadius, null);
			   shadows[0] = insetShadow;
			   
			   Bitmap outsetShadow = Bitmap.createBitmap(blurred.getWidth(), blurred.getHeight(), blurred.getConfig());
			   int outDistance=blurRadius;
			  	// Grows the blur by blurRadius on each side and draws it at (-blurRadius,
			  	// -blurRadius), so the larger copy stays centered and its overflow is cut off; for
			  	// example, 500x400 with radius 10 scales to 520x420.
			  	scaledShadow = Bitmap.createScaledBitmap(blurred, blurred.getWidth() + outDistance * 2, blurred.getHeight() + outDistance * 2, true);
			   // The same canvas is reused, now drawing into the outset bitmap.
			   shadowCanvas.setBitmap(outsetShadow);

			   shadowCanvas.drawBitmap(scaledShadow, -outDistance, -outDistance, null);
			   shadows[1] =outsetShadow;
			   Canvas maskCanvas = new Canvas();
			 	maskCanvas.setBitmap(maskedOutset);
			 	Paint maskPaint = new Paint();
			 	maskPaint.setAntiAlias(true);
			 	maskCanvas.drawBitmap(shadows[1], 0, 0, maskPaint);
			 	// SRC_IN keeps the mask's pixels only where the outset shadow already has alpha,
			 	// scaled by that alpha.
			 	maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			 	maskCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
			 	
			 	Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
			 	Canvas resultCanvas = new Canvas();
			 	resultCanvas.setBitmap(result);
			 	 Paint resultPaint = new Paint();
				   resultPaint.setAntiAlias(true);
				   
				   //draw border
				   resultCanvas.drawBitmap(shadows[0], 0, 0, resultPaint);
				   // Again with SRC_IN, the masked outset shows only inside the smaller inset
				   // shadow, which forms the border.
				   resultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				   
				   //draw content
				   resultCanvas.drawBitmap(maskedOutset, 0, 0, resultPaint);
				   
			    	// The cut-out drawn on top is read from the eraser's static bitmap, not from
			    	// the bitmap argument; the one caller passes that same bitmap.
			    	Bitmap cutOut = ACt_Eraser.finalBitmap;
			    	
			    	//crop eraser map
		

			    	Bitmap edgeBand = Bitmap.createBitmap(cutOut.getWidth(), cutOut.getHeight(), cutOut.getConfig());
				    Canvas bandCanvas = new Canvas();
				    bandCanvas.setBitmap(edgeBand);
				    bandCanvas.drawBitmap(cutOut, 0, 0, null);
				    final int cutOutWidth = edgeBand.getWidth();
				    final int cutOutHeight = edgeBand.getHeight();
				    Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				    // DST_OUT erases the destination under the rectangle, leaving a frame 2 *
				    // blurRadius wide; for example, 500x400 with radius 10 clears (20, 20) to
				    // (480, 380).
				    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
				    int bandWidth =(blurRadius * 2);

				    		bandCanvas.drawRect(bandWidth, bandWidth, cutOutWidth - bandWidth, cutOutHeight - bandWidth, clearPaint);
				    clearPaint.setXfermode(null);
				    if (edgeBand != null)
				    	resultCanvas.drawBitmap(edgeBand, 0, 0, null);
				    
				    // The two shadow layers are freed once they are composited into the result.
				    shadows[0].recycle();
				    shadows[1].recycle();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		}
	}

	

	 
    /**
     * Shows the panel and slides it in; the listener then removes the tool bar once the slide
     * ends.
     */
    private void slideInPanel(RelativeLayout panel) {
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(slideUpAnimation);

        slideUpAnimation.setAnimationListener(new HideToolPanelListener());
    }

    /**
     * The panel is not hidden here; ShowPanelListener does that when the slide-out ends.
     */
    private void slideOutPanel(RelativeLayout panel) {
        panel.startAnimation(slideDownAnimation);
        slideDownAnimation.setAnimationListener(new ShowPanelListener());
    }
    
    /**
     * Used for every slide-out: both startPanel and optionsPanel are set GONE whichever one was
     * animated, and the tool bar returns as soon as the slide starts.
     */
    final class ShowPanelListener implements Animation.AnimationListener {

        @Override
        public final void onAnimationEnd(Animation animation) {
            optionsPanel.setVisibility(View.GONE);
            startPanel.setVisibility(View.GONE);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {

        }

        @Override
        public final void onAnimationStart(Animation animation) {
            toolPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for every slide-in: the tool bar is removed only after the panel has arrived.
     */
    final class HideToolPanelListener implements Animation.AnimationListener {

        @Override
        public final void onAnimationEnd(Animation animation) {
            toolPanel.setVisibility(View.GONE);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {

        }

        @Override
        public final void onAnimationStart(Animation animation) {

        }
    }
    @Override
		public void onClick(View view) {
			// One listener serves the layout's panel toggles, save, the color dialog and fifteen
			// preset color buttons.
			int id = view.getId();
			switch (id) {
			case R.id.pcpe_rel_start:
				 slideInPanel(startPanel);
				break;
			case R.id.pcpe_sb_imgbtn1:
				slideOutPanel(optionsPanel);
				break;
			case R.id.pcpe_sb_imgbtn2:
				
				try {
					// Captures canvasLayout at its layout size, including its background and the
					// preview; draw() renders the view without the 0.9 scale set on it in
					// onCreate.
					Bitmap viewBitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);

					Canvas canvas = new Canvas(viewBitmap);
					canvasLayout.draw(canvas);
					AppSettings.editedBitmap = viewBitmap;
					loadingDialog = new LoadingDialog(Pcpe_Class_56.this);
					loadingDialog.setMessage("Please Wait...");
					loadingDialog.show();
					// The task trims and writes the capture in the background; the loading dialog
					// stays until onPostExecute dismisses it.
					new SaveImageTask(Pcpe_Class_56.this, AppSettings.editedBitmap).execute();
				} catch (Exception e) {
					// If the capture fails, for example because the layout has zero size, the
					// error is only logged and nothing is saved.
					e.printStackTrace();
				}
				break;

			case R.id.pcpe_sb_imgbtn3:
				AmbilWarnaDialog colorPickDialog = new AmbilWarnaDialog(
						Pcpe_Class_56.this, selectedColor, new ColorPickListener());
				colorPickDialog.show();
				break;

			case R.id.pcpe_sb_imgbtn4:
				slideOutPanel(startPanel);
				break;

			case R.id.pcpe_sb_button_1:
			case R.id.pcpe_sb_button_2:
			case R.id.pcpe_sb_button_3:
			case R.id.pcpe_sb_button_4:
			case R.id.pcpe_sb_button_5:
			case R.id.pcpe_sb_button_6:
			case R.id.pcpe_sb_button_7:
			case R.id.pcpe_sb_button_8:
			case R.id.pcpe_sb_button_9:
			case R.id.pcpe_sb_button_10:
			case R.id.pcpe_sb_button_11:
			case R.id.pcpe_sb_button_12:
			case R.id.pcpe_sb_button_13:
			case R.id.pcpe_sb_button_14:
			case R.id.pcpe_sb_button_15:
				// Each preset button holds its color as a string tag that Color.parseColor reads,
				// for example "#FF0000" for red.
				selectedColor = Color.parseColor(view.getTag().toString());
				canvasLayout.setBackgroundColor(selectedColor);
				break;

			case R.id.pcpe_sb_rel3:
				slideInPanel(optionsPanel); 
				break;

			}
		}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, which is the order Android
		// requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pcpe_file_asd_explore_24);
		
		if (AppSettings.isOnline(getApplicationContext())) {
			 adView = (AdView) findViewById(R.id.mainLayout1);
			    final AdRequest adRequest =new AdRequest.Builder()
			         .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")       
			         .tagForChildDirectedTreatment(true)
			         .build();
			    adView.loadAd(adRequest);
		} else {
			 // Offline, the banner stays in the layout but with zero height, so it takes no space.
			 adView = (AdView) findViewById(R.id.mainLayout1);
	    	 adView.getLayoutParams().height = 0;
		}


		previewView = (ImageView) findViewById(R.id.pcpe_sb_img2);
		lengthLayout = (RelativeLayout) findViewById(R.id.pcpe_sb_lenght);

		toolPanel = (LinearLayout) findViewById(R.id.pcpe_sb_lin1); 
		optionsPanel = (RelativeLayout) findViewById(R.id.pcpe_sb_rel4);
		startPanel = (RelativeLayout) findViewById(R.id.pcpe_rel_start2);
		canvasLayout = (RelativeLayout) findViewById(R.id.pcpe_sb_rel1);
		try {
			// Both the shadow mask and the displayed bitmap start out as the eraser's result.
			maskBitmap = ACt_Eraser.finalBitmap;
			currentBitmap = ACt_Eraser.finalBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		int screenHeight = displayMetrics.heightPixels;

	
		screenWidth = displayMetrics.widthPixels;

		canvasHeight = screenHeight - DimenUtils.dpToPx(this, 105);
		// Posting waits until layout has run; canvasLayout then gets the bitmap's pixel size and
		// is shown at 90 % scale, so a 1000x800 bitmap displays at 900x720.
		lengthLayout.post(new Runnable() {
			@SuppressLint("NewApi")
			@Override
			public void run() {
				previewView.setImageBitmap(currentBitmap);
				canvasLayout.getLayoutParams().width = currentBitmap.getWidth();
				canvasLayout.getLayoutParams().height = currentBitmap.getHeight();
				canvasLayout.setScaleX(0.9f);
				canvasLayout.setScaleY(0.9f);
			
			}
		});

		

		// Touches are handled on the preview's parent frame by a TouchDragListener with scaleMode
		// turned on.
		RelativeLayout previewFrame = (RelativeLayout) previewView.getParent();
		TouchDragListener touchDragListener = new TouchDragListener();
		touchDragListener.scaleMode = true;
		previewFrame.setOnTouchListener(touchDragListener);




		blurSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_1);
		// Progress 0 is the value that means no shadow.
		blurSeekBar.setProgress(0);

		ProgressSeekListener progressSeekListener = new ProgressSeekListener();
		blurSeekBar.setOnSeekBarChangeListener(progressSeekListener);

		TextView shadowLabel = (TextView) findViewById(R.id.pcpe_sb_txt1);
		shadowLabel.setTypeface(typeface);

		slideUpAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animationiup);
		slideDownAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animationdonsd);
	}	 
    /**
     * Only the release of the thumb does any work, so dragging does not rebuild the shadow at each
     * step.
     */
    final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        	// At 0 the plain cut-out is shown again without any background work.
        	if(seekBar.getProgress()==0){
        		previewView.setImageBitmap(currentBitmap=ACt_Eraser.finalBitmap);
        		
        	}else{
        	 // A one-element array lets the worker thread hand its result to the dismiss listener,
        	 // since lambdas and inner classes capture only effectively final locals.
        	 Bitmap[] shadowed = new Bitmap[1];
        	 Pcpe_Class_56 activity = Pcpe_Class_56.this;
	            final Bitmap cutOut = ACt_Eraser.finalBitmap;
	            final int progress = seekBar.getProgress();
	            final ProgressDialog dialog = new ProgressDialog(activity, 2);
	            dialog.setTitle("Please Wait");
	            dialog.setMessage("Processing image...");
	            dialog.setIndeterminate(false);
	            dialog.setCancelable(false);
	            dialog.show();
	            new Thread(new Runnable() {
	                @Override
	                public final void run() {
	                    // The shadow is built off the UI thread; dismissing a dialog from another
	                    // thread is posted back to the dialog's thread, so onDismiss runs on the
	                    // UI thread.
	                    shadowed[0] = activity.createBlurShadow(cutOut, progress);
	                    dialog.dismiss();
	                }
	            }).start();
	            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
	                @Override
	                public final void onDismiss(DialogInterface dialogInterface) {
	                    // A null result clears the preview and leaves currentBitmap null.
	                    activity.previewView.setImageBitmap(currentBitmap=shadowed[0]);
	                }
	            });
        	}
        	}
    }

	    /**
	     * OK in the color dialog replaces the background color; cancel keeps the current one.
	     */
	    final class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

        @Override
        public final void onCancel(AmbilWarnaDialog picker) {
        }

        @Override
        public final void onOk(AmbilWarnaDialog picker, int color) {
            selectedColor = color;
            canvasLayout.setBackgroundColor(selectedColor);
        }
    }
	    
		/**
		 * Trims and writes the capture in doInBackground, then reports the result and navigates in
		 * onPostExecute on the UI thread; saved carries the outcome between the two.
		 */
		public final class SaveImageTask extends AsyncTask
		{
		
		    private Context context;
		    private boolean saved;
		    private int width;
			private int height;

			public SaveImageTask(Context cntxt, Bitmap bitmap)
			{
				context = cntxt;
				// The size is recorded at construction, and a zero width or height makes
				// doInBackground skip all work, so saved stays false.
				width = bitmap.getWidth();
				height = bitmap.getHeight();
				AppSettings.editedBitmap = bitmap;
			}

		    @Override
		    protected Object doInBackground(Object[] params)
		    { 	
		    	if(width!=0&&height!=0){
					Bitmap bitmap = AppSettings.editedBitmap;
					// Minimum bounds start at the full size and maximum bounds at 0, so every
					// content pixel can narrow them; a pixel counts as content when its whole ARGB
					// int is nonzero.
					int left = bitmap.getWidth();
					int top = bitmap.getHeight();
					int right = 0;
					int bottom = 0;
					// bounding box of the non-transparent pixels
					for (int x = 0; x < bitmap.getWidth(); x++) {
						for (int y = 0; y < bitmap.getHeight(); y++) {
							int pixel = bitmap.getPixel(x, y);
							if (pixel != 0) {
								if (top > y)
									top = y;
								if (bottom < y)
									bottom = y;
								if (left > x)
									left = x;
								if (right < x)
									right = x;
							}
						}
					}

					// right and bottom are inclusive indices, so the last content column and row count too.
					int trimWidth = right - left + 1;
					// Example: content in columns 10 to 109 and rows 5 to 54 gives a 100x50 crop
					// at (10, 5).
					int trimHeight = bottom - top + 1;
					// With no content nothing is cropped and the full capture is saved.
					if(trimWidth>0&&trimHeight>0)
					AppSettings.editedBitmap = Bitmap.createBitmap(bitmap, left, top, trimWidth,trimHeight);
					// The name is a string-resource prefix plus the current epoch milliseconds, so
					// saves made in different milliseconds get different names.
					AppSettings.fileName = context.getString(R.string.cutpeastnames) + "_"+ Calendar.getInstance().getTimeInMillis();
					this.saved = saveToFile(AppSettings.editedBitmap);
					}
		        return null;
		    }
		    
		    private boolean saveToFile(Bitmap bitmap)
		    {
		    	// Writes into DCIM/ plus the cutpeastnames folder on external storage, creating
		    	// that folder when it is missing.
		    	String extStorageDirectory = Environment.getExternalStorageDirectory().toString(); 
		    	 String folderPath = extStorageDirectory+"/DCIM/"
		 				+ getApplicationContext().getResources().getString(
								R.string.cutpeastnames); 
		    	 folderPath = folderPath + "/";
		        try {
		        	File dir = new File(folderPath);
		 			if (!dir.exists()) {
		 				dir.mkdirs();
		 			}
		            FileOutputStream outputStream = null;
		            // The PNG is compressed into memory first and written in one call; PNG is
		            // lossless, so the quality value 100 has no effect.
		            final ByteArrayOutputStream pngBytes = new ByteArrayOutputStream();
		            // The scan intent carries the file's URI so the media scanner indexes the new
		            // image once it is broadcast.
		            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					
		            String imageName =  AppSettings.fileName+".png";
		            File file = new File(folderPath,imageName);
		            Uri contentUri = Uri.fromFile(file);
		            intent.setData(contentUri);
		            file.createNewFile();
		            outputStream = new FileOutputStream(file, true);
		            bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngBytes);
		            byte[] bytes = pngBytes.toByteArray();
		            outputStream.write(bytes);
		            outputStream.close();
					// The scan broadcast is sent once the file is written.
					sendBroadcast(intent);
		         
		        } catch (FileNotFoundException fileNotFoundException) {
		        	// Either I/O failure is logged and reported as false, which onPostExecute
		        	// shows as a failure toast.
		        	fileNotFoundException.printStackTrace();
		        	return false;
		        } catch (IOException e) {
		        	e.printStackTrace();
		        	return false;
		        }
		        return true;
		    }
		   
		    @Override
		    protected void onPostExecute(Object result)
		    {	
		    	// The loading dialog is closed before the result is reported, whether or not the
		    	// save succeeded.
		    	if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
		    	
		        if(this.saved)
		        {	  
		        	Toast.makeText(context, "Save Photo in Your Creations. Now You More Photo Edit In Photo Editor...", Toast.LENGTH_LONG).show();
		        	// On success launchMode is set to 2 before Act_Slash starts, and this activity
		        	// finishes; on failure the user stays here with a short toast.
		        	AppSettings.launchMode = 2;
		        	Intent home = new Intent(context,Act_Slash.class);
					context.startActivity(home);
					finish();
				}
		        else
		            Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show();  
		        super.onPostExecute(result);
		    }
		   
		    @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		    }
		} 
		
	    @Override
		public void onDestroy() {
			// The banner is destroyed before the activity's own teardown.
			if (adView != null)
	  	      adView.destroy();
			 
			super.onDestroy();
		}

		@Override
		public void onPause() {
			// The banner is paused before super.onPause.
			if (adView != null)
	            adView.pause();
			super.onPause();
		}


		@Override
		public void onResume() {
			super.onResume();
			 // The banner is resumed after super.onResume, the reverse of the order used in
			 // onPause.
			 if (adView != null)
		            adView.resume();
		}
	    
}
