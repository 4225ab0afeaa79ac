package com.cylezo.ddle.fragment;

import android.graphics.drawable.Animatable;

import com.facebook.common.d.a_2;
import com.facebook.drawee.b.g;
import com.facebook.imagepipeline.e.f;
import com.facebook.imagepipeline.e.h;
import com.cylezo.ddle.util.Logger;

/** Schedules the next advertisement once the current image has loaded or failed. */
class ImageLoadListener extends g {

    private final FragmentOne fragment;

    ImageLoadListener(FragmentOne fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String id, Object imageInfo) {
        super.a(id, imageInfo);
    }

    @Override
    public void a(String id, Object imageInfo, Animatable animatable) {
        f info = (f) imageInfo;
        // Casting null does not throw, so a null imageInfo just skips scheduling and no next
        // advert is queued.
        if (imageInfo != null) {
            h qualityInfo = info.g();
            Logger.debug("qI", "onFinalImageSet");
            a_2.b("qualityInfo",
                    "Final image received!" + "Size %d x %d",
                    "Quality level %d, good enough: %s, full quality: %s",
                    info.a(),
                    info.b(),
                    qualityInfo.a(),
                    qualityInfo.b(),
                    qualityInfo.c());
            // The delay is in milliseconds, so advertTime counts seconds, e.g. 5 gives 5000.
            fragment.handler2.sendEmptyMessageDelayed(99, fragment.advertTime * 1000);
        }
    }

    @Override
    public void b(String id, Object imageInfo) {
        // Intermediate images schedule nothing; only the final image or a failure queues the next
        // advert.
        a_2.b(getClass(), "Intermediate image received");
        Logger.debug("qI", "onIntermediateImageSet");
    }

    @Override
    public void a(String id, Throwable throwable) {
        super.a(id, throwable);
    }

    @Override
    public void b(String id, Throwable throwable) {
        a_2.b(getClass(), throwable, "Error loading %s", id);
        Logger.debug("qI", "onFailure");
        // Failure still queues message 99, so one broken image does not stop the rotation.
        fragment.handler2.sendEmptyMessageDelayed(99, fragment.advertTime * 1000);
    }

    @Override
    public void a(String id) {
        super.a(id);
    }
}
