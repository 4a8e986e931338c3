package com.cynovik.photoeditor.photo.collage;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.b.c_2;
import com.nostra13.universalimageloader.b.d_2;
import com.nostra13.universalimageloader.b.e_2;
import com.nostra13.universalimageloader.c.d$1;

/**
 * Configures the image loader once at process start, before any activity uses it.
 */
public class CollageApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        e_2.a_2 configuration=new e_2.a_2(context);
        // These checks only log warnings about overlapping settings and never stop the build.
        if (configuration.c != null || configuration.d != null) {
            com.nostra13.universalimageloader.c.c.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // Thread pool size of 3.
        configuration.h = 3;
        // Enables the wrapper applied to the memory cache further below.
        configuration.i = true;
        com.nostra13.universalimageloader.a.a.b.c fileNameGenerator = new com.nostra13.universalimageloader.a.a.b.c();
        if (configuration.o != null) {
            com.nostra13.universalimageloader.c.c.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        configuration.p = fileNameGenerator;
        if (configuration.o != null) {
            com.nostra13.universalimageloader.c.c.c("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        // 50 MB disk cache
        configuration.l = 52428800L;
        int processingType = com.nostra13.universalimageloader.b.a.g.b;
        if (configuration.c != null || configuration.d != null) {
            com.nostra13.universalimageloader.c.c.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        configuration.j = processingType;
        configuration.t = true;
        // Default executors are created only when none were supplied. Otherwise the flag records
        // that a custom executor is in use.
        if (configuration.c == null) {
            configuration.c = com.nostra13.universalimageloader.b.a_2.a(configuration.g_3, configuration.h, configuration.j);
        } else {
            configuration.e = true;
        }
        if (configuration.d == null) {
            configuration.d = com.nostra13.universalimageloader.b.a_2.a(configuration.g_3, configuration.h, configuration.j);
        } else {
            configuration.f = true;
        }
        // A disk cache is built only when none was set, falling back to a default file name
        // generator.
        if (configuration.o == null) {
            if (configuration.p == null) {
                configuration.p = new com.nostra13.universalimageloader.a.a.b.b();
            }
            configuration.o = com.nostra13.universalimageloader.b.a_2.a(configuration.b, configuration.p, configuration.l, configuration.m);
        }
        if (configuration.n == null) {
            Context builderContext = configuration.b;
            int memoryCacheSize = configuration.k;
            if (memoryCacheSize == 0) {
                ActivityManager activityManager = (ActivityManager) builderContext.getSystemService("activity");
                int memoryClass = activityManager.getMemoryClass();
                // 0x100000 is the large-heap application flag
                boolean largeHeap = Build.VERSION.SDK_INT >= 11
                        && (builderContext.getApplicationInfo().flags & 0x100000) != 0;
                // The default memory cache uses one eighth of the heap class. A 64 MB class gives
                // 64 × 1048576 / 8 = 8388608 bytes.
                memoryCacheSize = (largeHeap ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            }
            configuration.n = new com.nostra13.universalimageloader.a.b.a.b(memoryCacheSize);
        }
        if (configuration.i) {
            configuration.n = new com.nostra13.universalimageloader.a.b.a.a_2(configuration.n, new d$1());
        }
        if (configuration.q == null) {
            Context builderContext = configuration.b;
            configuration.q = new com.nostra13.universalimageloader.b.d.a_2(builderContext);
        }
        if (configuration.r == null) {
            boolean writeLogs = configuration.t;
            configuration.r = new com.nostra13.universalimageloader.b.b.a_2(writeLogs);
        }
        if (configuration.s == null) {
            configuration.s = new c_2.a_2().a();
        }
        // The finished configuration initializes the global loader, so this must run before any
        // image request.
        e_2 config = new e_2(configuration, (byte) 0);
        d_2.a().a(config);
    }
}
