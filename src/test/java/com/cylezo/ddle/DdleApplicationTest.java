package com.cylezo.ddle;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cylezo.ddle.util.cache.CurrentActivityHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The application keeps its context, tracks the screen in front, starts the image loader and the crash handler. */
public class DdleApplicationTest extends StandInTestCase {

    @Test
    public void setUpServesTheWholeApp() {
        assertSame(RuntimeEnvironment.getApplication(), DdleApplication.getContext());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(front, CurrentActivityHolder.getInstance().getActivity());
    }
}
