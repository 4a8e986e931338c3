/*
 * Sets up the process-wide ImageLoader singleton once at app start, before any activity asks it
 * for images. Cache files are named by MD5, and tasks run last-queued-first. Thread priority is
 * set below the normal value of 5, and debug logging is on.
 */
package com.cynovik.photoeditor.photo.collage;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class CollageApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Under LIFO, the newest request is served first, so the images most recently asked for
        // load before older queued ones.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(3)
                // Wraps the memory cache so that only one size of each image is kept.
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                // 50 MB disk cache
                .diskCacheSize(52428800)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(configuration);
    }
}
