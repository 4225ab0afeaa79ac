/*
 * Lists Work items that are either text (type "1") or images (type "2"), switching one row layout
 * between a title view and an image view. Image rows carry an "imgclick#url" tag and use the
 * adapter itself as their click listener. onClick then gathers every image URL through
 * getImageUrls and opens the viewer in the stored activity at the clicked one.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.ambassador.bean.Work;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;

import ren.android.ddle.R;

public class WorksAdapter extends BaseListAdapter implements View.OnClickListener {

    private Activity activity;
    private WorksViewHolder holder;

    public WorksAdapter(ArrayList list,Activity activity) {
        super(list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new WorksViewHolder(this);
            convertView = View.inflate(context, R.layout.amb_works_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_work);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (WorksViewHolder) convertView.getTag();
        }

        Work work = (Work) list.get(position);
        // A null getT throws here. A type other than "1" or "2" binds nothing, so a recycled row
        // keeps its previous content.
        if (work.getT().equals("1")) {
            holder.title.setText(work.getVal());
            holder.image.setImageBitmap(null);
            holder.title.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
        } else if (work.getT().equals("2")) {
            holder.image.setImageResource(R.drawable.bj_weixianshi);
            HttpManager.displayAvatar(work.getVal(),holder.image);
            // The tag is "imgclick#" followed by the URL, and onClick splits it on "#" to get the
            // URL back.
            holder.image.setTag("imgclick#" + work.getVal());
            holder.image.setOnClickListener(this);
            holder.title.setText("");
            holder.title.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    // Collects the URLs of all image works (type "2")
    public ArrayList getImageUrls() {
        // Walks the list in order and skips text works, e.g. types 1,2,1,2 give two URLs, with the
        // first image at index 0.
        ArrayList imageUrls = new ArrayList();
        int count = getCount();
        for (int i = 0; i < count; ++i) {
            if (((Work) list.get(i)).getT().equals("2")) {
                imageUrls.add(((Work) list.get(i)).getVal());
            }
        }
        return imageUrls;
    }

    @Override
    public void onClick(View view) {
        // Only views tagged in getView respond, and the first part of the tag must be "imgclick".
        if (view.getTag() != null) {
            String[] tags = view.getTag().toString().split("#");
            if (tags[0].equals("imgclick")) {
                ArrayList imgUrls = getImageUrls();
                // indexOf finds the first equal URL, so a URL that appears twice opens the viewer
                // at its first occurrence.
                AppHelper.openImageViewerWithTitle(
                        activity,
                        (String[]) imgUrls.toArray(new String[imgUrls.size()]),
                        imgUrls.indexOf(tags[1]),
                        "作品详情");
            }
        }
    }
}
