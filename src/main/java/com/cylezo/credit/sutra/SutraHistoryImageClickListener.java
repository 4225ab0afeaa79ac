/*
 * Opens a tapped history record's image file in whatever app handles image viewing.
 */
package com.cylezo.credit.sutra;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.sutra.bean.SutraBook;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Logger;

import java.io.File;

class SutraHistoryImageClickListener implements AdapterView.OnItemClickListener {
    final SutraHistoryImgActivity activity;

    SutraHistoryImageClickListener(SutraHistoryImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos - 1 maps rows to records, so row 1 shows records[0].
        SutraBook book = (SutraBook) activity.records.get(pos - 1);

        // The path joins the SD card path, AppConfig.basePath, a slash and the record's img_url.
        String path = DeviceUtils.getSdCardPath() + AppConfig.basePath +
                "/" + book.getImg_url();
        Logger.debug("图片", path);
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "image/*");
        activity.startActivity(intent);
    }
}
