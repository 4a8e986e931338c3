/*
 * Shows the saved images from the app's DCIM subfolder as a grid, newest first, and lets the user
 * delete one or open it for editing. onResume rebuilds the list every time the activity comes to
 * the foreground. It filters the folder with ExtensionFilter, sorts with NewestFirstComparator,
 * labels each file with its modification time, and either creates the adapter once or hands it the
 * new list. A tap opens a two-button dialog: Delete removes the file and finishes the activity,
 * and Edit decodes the file into Act_Slash.decodedBitmap and starts ACt_Eraser. onCreate sets up a
 * native ad only when the device is online, and onDestroy releases both the adapter and that ad.
 */
package com.cynovik.photoeditor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynovik.photoeditor.photo.collage.cutpeast.ACt_Eraser;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class Pcpe_Class_60 extends Activity
{
    /**
     * Shared formatter for the grid labels: abbreviated month, day of month, 12-hour time and an
     * am/pm marker, all in the default locale. It is static and not thread-safe, and the shown
     * code uses it only from onResume on the main thread.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
    private CreationAdapter adapter;
    /**
     * A new list replaces this one on every resume. The dialog buttons index into it by grid
     * position when they are pressed, so its order must match what the adapter shows.
     */
    private ArrayList<CreationItem> creations = new ArrayList<CreationItem>();
    private GridView gridView;
    /**
     * Holds the ad currently on screen, so it can be destroyed when a newer ad arrives and again
     * in onDestroy.
     */
    UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_file_asd_explore_22);
        // Any exception during ad setup is swallowed, so the screen still works without an ad.
        try
        {
            RelativeLayout adArea = (RelativeLayout) findViewById(R.id.adViewarel);
            // When offline, no ad is requested and the ad area's height is set to zero instead.
            if (AppSettings.isOnline(getApplicationContext())) {
                MobileAds.initialize(this, getResources().getString(R.string.Admob_AppID));
                AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, getResources().getString(R.string.NativeAdvance_Video));
                loaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @SuppressLint("InflateParams")
                    @Override
                    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // The previously held ad is destroyed before it is replaced, so only one
                        // native ad is kept alive at a time.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = ad;
                        FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                        // The view is inflated with a null parent because it is attached to the
                        // placeholder only at the end of this callback.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_188, null);
                        // Each asset view is registered on the ad view before setNativeAd is
                        // called, so the SDK knows which views belong to which asset.
                        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                        adView.setBodyView(adView.findViewById(R.id.ad_body));
                        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
                        // Optional assets the ad lacks are hidden. Body, call to action, stars and
                        // advertiser use INVISIBLE, which keeps their space in the layout, while a
                        // missing icon uses GONE, which frees its space.
                        if (ad.getBody() == null) {
                            adView.getBodyView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getBodyView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getBodyView()).setText(ad.getBody());
                        }
                        if (ad.getCallToAction() == null) {
                            adView.getCallToActionView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getCallToActionView().setVisibility(View.VISIBLE);
                            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
                        }
                        if (ad.getIcon() == null) {
                            adView.getIconView().setVisibility(View.GONE);
                        } else {
                            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                            adView.getIconView().setVisibility(View.VISIBLE);
                        }
                        if (ad.getStarRating() == null) {
                            adView.getStarRatingView().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                            adView.getStarRatingView().setVisibility(View.VISIBLE);
                        }
                        if (ad.getAdvertiser() == null) {
                            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                        } else {
                            ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                            adView.getAdvertiserView().setVisibility(View.VISIBLE);
                        }
                        // Called only after every asset view has been filled in.
                        adView.setNativeAd(ad);
                        VideoController videoController = ad.getVideoController();
                        // When the ad carries video, the end-of-video callback only falls through
                        // to the default handling.
                        if (videoController.hasVideoContent()) {
                            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                                @Override
                                public final void onVideoEnd() {
                                    super.onVideoEnd();
                                }
                            });
                        }
                        // Clearing the placeholder first means that when another ad loads, its
                        // view replaces the old one instead of stacking under it.
                        adPlaceholder.removeAllViews();
                        adPlaceholder.addView(adView);
                    }
                });
                VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                // Video ads start with sound off.
                videoOptionsBuilder.setStartMuted(true);
                VideoOptions videoOptions = videoOptionsBuilder.build();
                NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
                nativeOptionsBuilder.setVideoOptions(videoOptions);
                loaderBuilder.withNativeAdOptions(nativeOptionsBuilder.build());
                loaderBuilder.withAdListener(new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(int errorCode) {

                    }
                }).build().loadAd(new AdRequest.Builder().build());
            }
            else {
                adArea.getLayoutParams().height = 0;
            }

        }catch (Exception e){}
    }

    /**
     * Sorts files by modification time, newest first. For a file modified at 100 and one modified
     * at 200, compare(file at 100, file at 200) returns 200.compareTo(100), which is positive, so
     * the file at 200 is placed first. Using Long.compareTo instead of subtracting the times rules
     * out overflow.
     */
    final class NewestFirstComparator implements Comparator
    {
        @Override
        public final int compare(Object a, Object b)
        {
            File file1 = (File)a;
            File file2 = (File)b;
            Long modified1 = file1.lastModified();
            Long modified2 = file2.lastModified();
            return modified2.compareTo(modified1);
        }
    }

    /**
     * onResume passes this filter to listFiles, so the grid only lists names that end with
     * AppSettings.imageExtension.
     */
    final class ExtensionFilter implements FilenameFilter
    {
        @SuppressLint("DefaultLocale")
        @Override
        public final boolean accept(File dir, String name)
        {
            // The name is lowercased before matching, so upper-case extensions on disk are also
            // listed; the match assumes imageExtension itself is lowercase.
            return name.toLowerCase().endsWith(AppSettings.imageExtension);
        }
    }

    /**
     * Builds the Delete / Edit Photo dialog for a tapped grid cell. The buttons read creations
     * when they are clicked, not when the dialog opens.
     */
    final class CreationItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
        {
            final Dialog dialog = new Dialog(Pcpe_Class_60.this);
            dialog.setContentView(R.layout.pcpe_file_asd_explore_18);
            dialog.setTitle(R.string.pcpe_txt_alert);
            // The layout's cancel button is relabelled Delete, and its agree button is relabelled
            // Edit Photo.
            Button deleteButton = (Button) dialog.findViewById(R.id.pcpe_btn_cancle);
            Button editButton = (Button) dialog.findViewById(R.id.pcpe_btn_agree);
            TextView titleText = (TextView) dialog.findViewById(R.id.pcpe_txt_title_alert);
            deleteButton.setText("Delete");
            editButton.setText("Edit Photo");
            deleteButton.setTextColor(Color.WHITE);
            editButton.setTextColor(Color.WHITE);
            titleText.setText(R.string.pcpe_save_desc);
            deleteButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v) 
                {
                    try 
                    {
                        // The chosen path goes into the shared AppSettings.selectedPath before the
                        // file is touched.
                        AppSettings.selectedPath = creations.get(position).path;
                        File creationFile = new File(AppSettings.selectedPath);
                        // Only an existing regular file that the system lets go is deleted;
                        // otherwise nothing happens apart from closing the dialog.
                        if (creationFile.isFile()) 
                        {
                            // If the delete fails, the dialog closes and the activity stays open
                            // with the grid unchanged.
                            if (!creationFile.delete())
                            {
                                dialog.cancel();
                                return;
                            }
                            // After the file is removed, newer releases get a single-file scan so
                            // the gallery forgets it, and older ones get a broad mount broadcast
                            // instead (API 18 and below).
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)
                            {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppSettings.selectedPath))));
                            }
                            // The two version checks split at KitKat (19). On 18, 18 > 18 is false
                            // and 18 < 19 is true; on 19, only the first check holds. So exactly
                            // one broadcast is sent on any API level.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                            {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                            }
                            // After a successful delete, the activity closes instead of refreshing
                            // the grid in place.
                            finish();
                            Toast.makeText(Pcpe_Class_60.this, "Creation deleted.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e)
                    {
                        
                    }
                    // This line is reached after a path that is not a regular file, after a
                    // successful delete, or after a caught exception.
                    dialog.cancel();
                }
            });
            editButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v) {
                    AppSettings.selectedPath = creations.get(position).path;
                    // The whole file is decoded without sampling and left in the static
                    // Act_Slash.decodedBitmap. decodeFile returns null for a file it cannot
                    // decode, and that null is stored as well.
                    Act_Slash.decodedBitmap = BitmapFactory.decodeFile(AppSettings.selectedPath);
                    final Intent intent = new Intent(Pcpe_Class_60.this, ACt_Eraser.class);
                    startActivity(intent);
                    dialog.cancel();
                    // This activity finishes once the editor has started, so going back from the
                    // editor does not return to this list.
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter exists only if some earlier resume found at least one creation.
        if (adapter != null) {
            adapter.release();
        }
        try
        {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        } catch (Exception e) {}
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new list object is built on every resume, which is why an existing adapter is handed
        // it through setItems.
        creations = new ArrayList<CreationItem>();
        // The folder is DCIM/<name from resources>/ under external storage. If it is missing, or
        // listFiles returns null because the path is not a directory or an I/O error occurred, the
        // list stays empty.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.cutpeastnames) + "/");
        if (folder.exists()) {
            File[] files = folder.listFiles(new ExtensionFilter());
            if (files != null) {
                Arrays.sort(files, new NewestFirstComparator());
                for (int i = 0; i < files.length; i++) {
                    // Each item pairs the formatted modification time with the absolute path that
                    // the dialog buttons use later.
                    creations.add(new CreationItem(dateFormat.format(new Date(files[i].lastModified())), files[i].getAbsolutePath()));
                }
            }
        }
        gridView = (GridView)findViewById(R.id.pcpe_grid_creation);
        TextView emptyText = (TextView) findViewById(R.id.pcpe_creation_txt_item);
        if (creations.size() > 0) {
            emptyText.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // The adapter and the click listener are attached only once. Later resumes only swap
            // the list.
            if (adapter == null) {
                adapter = new CreationAdapter(this, creations);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new CreationItemClickListener());
            }
            else {
                adapter.setItems(creations);
            }
        }
        else {
            // With no creations the grid is hidden until a later resume finds some.
            gridView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        return;
    }
}
