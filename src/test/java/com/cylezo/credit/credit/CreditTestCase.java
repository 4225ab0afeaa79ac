package com.cylezo.credit.credit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cylezo.ddle.StandInTestCase;

import org.robolectric.annotation.Config;

/** What the credit screen tests add: a tall phone screen so lists show their rows. */
@Config(qualifiers = "w480dp-h1600dp-mdpi")
public abstract class CreditTestCase extends StandInTestCase {

    /** One bid row as p2pobjectlist sends it. */
    protected static String bid(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"img\":\"bid.png\",\"schedule\":\"37.50\",\"money\":\"1000\"}";
    }

    /** The visible texts once the screen is laid out (its lists have made their rows). */
    protected static String shown(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        lay(a.getWindow().getDecorView());
        return texts(a.getWindow().getDecorView());
    }
}
