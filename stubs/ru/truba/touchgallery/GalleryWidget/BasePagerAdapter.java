/*
 * Part of the TouchGallery stand-in (TouchGallery's BasePagerAdapter): pages one image per entry
 * of a list of sources, loads each off the main thread, tells the GalleryViewPager which page is
 * current and calls the listener set with a(listener) when the current page changes.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BasePagerAdapter extends PagerAdapter {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    /** Longest side a page bitmap is decoded to. */
    static final int MAX_SIDE = 2048;

    protected final Context context;
    protected final List<String> resources;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int currentPosition = -1;
    private b_2 listener;

    protected BasePagerAdapter(Context context, List<String> resources) {
        this.context = context;
        this.resources = resources;
    }

    /** setOnItemChangeListener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Reads the image of one source; runs on a worker thread. */
    protected abstract Bitmap load(String source) throws IOException;

    @Override
    public int getCount() {
        return resources == null ? 0 : resources.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final GalleryPageView page = new GalleryPageView(context);
        page.position = position;
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final String source = resources.get(position);
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    bitmap = load(source);
                } catch (IOException | RuntimeException ex) {
                    bitmap = null;
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (page.position == position) {
                            page.showBitmap(loaded);
                        }
                    }
                });
            }
        });
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        GalleryPageView page = (GalleryPageView) object;
        page.position = -1;
        container.removeView(page);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (container instanceof GalleryViewPager) {
            ((GalleryViewPager) container).b = (GalleryPageView) object;
        }
        if (position != currentPosition) {
            currentPosition = position;
            if (listener != null) {
                listener.a(position);
            }
        }
    }

    /** The power-of-two sample size that brings the longest side under MAX_SIDE. */
    static int sampleSize(int width, int height) {
        int sample = 1;
        while (width / sample > MAX_SIDE || height / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    static BitmapFactory.Options options(int sample) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        return opts;
    }
}
