/*
 * Drives the advert rotation timer from image loading events of a drawee controller. When the
 * final image is set, or loading fails, it posts message 99 to FragmentOne's advertHandler after
 * advertTime seconds. FragmentOneAdHandler answers that message by showing the next advert, whose
 * load reports back here, closing the loop. Intermediate images are only logged, and the other
 * callbacks defer to the base class.
 */
package com.cylezo.ddle.fragment;

import android.graphics.drawable.Animatable;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.cylezo.ddle.util.Logger;

/** Schedules the next advertisement once the current image has loaded or failed. */
class ImageLoadListener extends BaseControllerListener {

    private final FragmentOne fragment;

    ImageLoadListener(FragmentOne fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String id, Object imageInfo) {
        super.onSubmit(id, imageInfo);
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // Casting null is allowed, so a null imageInfo skips both logging and scheduling, and then
        // no message 99 is queued from this callback.
        ImageInfo info = (ImageInfo) imageInfo;
        if (imageInfo != null) {
            QualityInfo qualityInfo = info.getQualityInfo();
            Logger.debug("qI", "onFinalImageSet");
            FLog.d("qualityInfo",
                    "Final image received!" + "Size %d x %d, " +
                    "Quality level %d, good enough: %s, full quality: %s",
                    info.getWidth(),
                    info.getHeight(),
                    qualityInfo.getQuality(),
                    qualityInfo.isOfGoodEnoughQuality(),
                    qualityInfo.isOfFullQuality());
            // advertTime is in seconds: a value of 5 delays the next rotation by 5 * 1000 = 5000
            // ms.
            fragment.advertHandler.sendEmptyMessageDelayed(99, fragment.advertTime * 1000);
        }
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        FLog.d(getClass(), "Intermediate image received");
        Logger.debug("qI", "onIntermediateImageSet");
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        super.onIntermediateImageFailed(id, throwable);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        FLog.e(getClass(), throwable, "Error loading %s", id);
        Logger.debug("qI", "onFailure");
        // A failed load still schedules the next advert, so one bad image does not halt the
        // rotation.
        fragment.advertHandler.sendEmptyMessageDelayed(99, fragment.advertTime * 1000);
    }

    @Override
    public void onRelease(String id) {
        super.onRelease(id);
    }
}
