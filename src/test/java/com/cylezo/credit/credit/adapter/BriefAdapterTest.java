package com.cylezo.credit.credit.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cylezo.ddle.StandInTestCase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

/** The home page's section rows: the list handed in is the one shown, and a reused row shows no earlier entry's image. */
public class BriefAdapterTest extends StandInTestCase {

    private static HashMap<String, String> entry(String img, String brief) {
        HashMap<String, String> m = new HashMap<>();
        m.put("img", img);
        m.put("brief", brief);
        return m;
    }

    @Test
    public void theListHandedInAgainStaysShown() {
        BriefAdapter adapter = new BriefAdapter(RuntimeEnvironment.getApplication());
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        rows.add(entry("", "a"));
        adapter.setItems(rows);
        rows.add(entry("", "b"));
        adapter.setItems(rows);
        assertEquals(2, adapter.getCount());
        assertEquals(2, rows.size());
    }

    @Test
    public void aCompactRowReusedForAnotherEntryDropsTheEarlierImage() throws Exception {
        ShadowBuild.setModel("L39t");
        String earlier = api.baseUrl() + "brief/earlier.png";
        BriefAdapter adapter = new BriefAdapter(RuntimeEnvironment.getApplication());
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        rows.add(entry(earlier, "a"));
        rows.add(entry(unreachableUrl() + "later.png", "b"));
        adapter.setItems(rows);
        View row = adapter.getView(0, null, null);
        adapter.getView(1, row, null);
        // the earlier entry's bitmap is cached just before it is handed to the row's listener
        waitUntil(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(earlier, ImageLoader.getInstance().getMemoryCache()).isEmpty());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(row.findViewById(R.id.img).getBackground());
    }
}
