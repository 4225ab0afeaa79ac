/*
 * Renders a list of feed items, each a HashMap of strings with keys such as "t", "txt" and
 * "u_avatar". getView parses "t" and picks a builder: types 1 and 4 get the text layout, 2 and 5
 * the image-grid layout, and 3 the link layout. Each builder reuses a recycled view only if it
 * holds a holder for that exact type, rebinds every field, and tags the avatar or link area. The
 * adapter itself is the click listener, and onClick splits those tags on "#" to open a web page,
 * another user's page or the image viewer.
 */
package com.cylezo.credit.credit.nperson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.credit.credit.drogview.NShowActivity;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.feed.ImageGridAdapter;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class MessageAdapter extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater inflater;
	/**
	 * This is the caller's list itself, not a copy, so appendItems and removeItem change it. Every
	 * bound entry must be a HashMap with a numeric string under "t".
	 */
	private ArrayList items;
	private Context context;
	/**
	 * These fields are shared by all rows and overwritten on each bind, so they only hold the last
	 * bound row's holder; each row's own holder lives in its view tag.
	 */
	private FromViewHolder fromHolder;
	private GridViewHolder gridHolder;
	private LinkViewHolder linkHolder;
	
	
	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}


	public MessageAdapter(Context context,ArrayList items){
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}
	/**
	 * Adds the new items to the end in order, then notifies the list once after all are added.
	 */
	public  void appendItems(ArrayList newItems){
	    for(int index = 0; index < newItems.size(); index ++){
	        this.items.add(newItems.get(index));
	    }		
		this.notifyDataSetChanged();
	}
	

	/**
	 * Removes by index and shifts later items down. It does not notify the list, so callers must
	 * call notifyDataSetChanged afterward.
	 */
	public  void removeItem(int index){
		this.items.remove(index);
	}
	
	/**
	 * Collects "val" from each item whose "t" is exactly "2", in list order, leaving out type 5
	 * rows. onClick passes this list to the image viewer.
	 */
	public ArrayList  getImageList(){
	    ArrayList imageList = new ArrayList();
	    int count = this.getCount();
	    for(int i = 0; i < count; i ++){
	    	if(((String) ((HashMap) this.items.get(i)).get("t")).equals("2"))
	    		imageList.add(((HashMap)this.items.get(i)).get("val"));
	    }
	    return imageList;
	}

	@Override
	public int getCount() {
		return items.size();
	}		
	public HashMap getItemMap(int index) {
		return (HashMap) items.get(index);
	}
	@Override
	public long getItemId(int id) {
		return id;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map  item = (Map) items.get(position);
		
		// parseInt throws on a non-numeric "t".
		int type = Integer.parseInt((String) item.get("t"));
		if (type == 1) {
			convertView = this.getFromView(item, convertView,position);
		} else if (type == 2) {
			convertView = this.getGridView(item, convertView,position);
		}else if (type == 3) {
			convertView = this.getLinkView(item, convertView,position);
		} else if (type == 4) {
			convertView = this.getFromView(item, convertView,position);
		}else if (type == 5) {
			convertView = this.getGridView(item, convertView,position);
		}
		// For any other type the incoming recycled view, possibly null, is returned unchanged.
		return convertView;
	}

	private View getLinkView(Map item, View convertView,int position) {
		// Builds type 3 rows.
		int type = Integer.parseInt((String) item.get("t"));
		// Each holder is stored under the base key plus its row type, so a view is reused only by
		// the same type. For example, a view built for type 1 has no tag under base+4, so a type 4
		// row inflates a new view even though both types use the same layout.
		if (convertView == null || convertView.getTag(2130838092 + type) == null){
			linkHolder = new LinkViewHolder(this);
			convertView = inflater.inflate(R.layout.z_pyquan_xiaoxi_one, null);		
			linkHolder.avatar = (ImageView) convertView.findViewById(R.id.img_links_head);  //用户头像
			linkHolder.name = (TextView) convertView.findViewById(R.id.ly_yonghunmeng);  //发布者的昵称
			linkHolder.content = (TextView) convertView.findViewById(R.id.tv_info);     //发布的内容
			linkHolder.time = (TextView) convertView.findViewById(R.id.tv_fabiaoshij);  // 发布的时间
			linkHolder.linkImage = (ImageView) convertView.findViewById(R.id.img_links_info);// 标题的图片
			linkHolder.linkTitle = (TextView) convertView.findViewById(R.id.tv_enxiang);  //标题
			linkHolder.linkLayout = (LinearLayout) convertView.findViewById(R.id.ly_lianjieneir);//点击查看网络连接内细
			convertView.setTag(2130838092 + type, linkHolder);
		} else {
			linkHolder= (LinkViewHolder) convertView.getTag(2130838092 + type);
		}
	
		HttpManager.displayAvatar((String) ((HashMap) items.get(position)).get("u_avatar"), linkHolder.avatar);
		// The link picture comes from "imgs" and is loaded through the same avatar loader.
		HttpManager.displayAvatar((String) ((HashMap) items.get(position)).get("imgs"), linkHolder.linkImage);
		
		// onClick strips only the "link#" prefix, so a URL that contains "#" still opens whole.
		linkHolder.linkLayout.setTag("link#" + (String) ((HashMap) items.get(position)).get("link"));
		linkHolder.linkLayout.setOnClickListener(this);
		
		linkHolder.name.setText((CharSequence) ((HashMap) items.get(position)).get("showname"));
		linkHolder.content.setText((CharSequence) ((HashMap) items.get(position)).get("txt"));
		linkHolder.time.setText((CharSequence) ((HashMap) items.get(position)).get("addtime"));
		linkHolder.linkTitle.setText((CharSequence) ((HashMap) items.get(position)).get("title"));
		
		// The tag format is head#is_company#uid. For example, "head#0#42" opens PersonZoom for uid
		// 42 unless that uid equals the stored user id.
		linkHolder.avatar.setTag("head#" + (String) ((HashMap) items.get(position)).get("is_company") + "#"+ (String) ((HashMap) items.get(position)).get("uid"));
		linkHolder.avatar.setOnClickListener(this);	
		return convertView;
	}


	private View getGridView(Map item, View convertView,int position) {
		// Builds type 2 and type 5 rows: the poster fields plus an image grid.
		int type = Integer.parseInt((String) item.get("t"));
		
		if (convertView == null || convertView.getTag(2130838092 + type) == null){
			gridHolder = new GridViewHolder(this);
			convertView = inflater.inflate(R.layout.n_item_text_gridview, null);		
			gridHolder.avatar = (ImageView) convertView.findViewById(R.id.img_yonghutoux);  //用户头像
			gridHolder.name = (TextView) convertView.findViewById(R.id.ly_yonghunmeng);  //发布者的昵称
			gridHolder.content = (TextView) convertView.findViewById(R.id.tv_says);     //发布的内容
			gridHolder.time = (TextView) convertView.findViewById(R.id.tv_fabiaoshij);  // 发布的时间
			gridHolder.gridView = (GridView) convertView.findViewById(R.id.all_news_gridview);	//图片的 gridview		

			convertView.setTag(2130838092 + type, gridHolder);
		} else {
			gridHolder= (GridViewHolder) convertView.getTag(2130838092 + type);
		}
		HttpManager.displayAvatar((String) ((HashMap) items.get(position)).get("u_avatar"), gridHolder.avatar);
		
		gridHolder.name.setText((CharSequence) ((HashMap) items.get(position)).get("showname"));
		gridHolder.time.setText((CharSequence) ((HashMap) items.get(position)).get("addtime"));
		// A new ImageGridAdapter is set on every bind from "imgs" split on ";", so "a.jpg;b.jpg"
		// gives two images.
		gridHolder.gridView.setAdapter(new ImageGridAdapter(context, ((String) ((HashMap) items.get(position)).get("imgs")).split(";")));
		
		// A null or empty "txt" sets an empty string, so a recycled view does not keep the
		// previous row's text.
		if (!TextUtils.isEmpty((CharSequence) ((HashMap) items.get(position)).get("txt"))) {
			gridHolder.content.setText((CharSequence) ((HashMap) items.get(position)).get("txt"));
		} else {
			gridHolder.content.setText("");
		}
		
		// The tag and listener are set on every bind, so a recycled avatar points at the current
		// row's user.
		gridHolder.avatar.setTag("head#" + (String) ((HashMap) items.get(position)).get("is_company") + "#"+ (String) ((HashMap) items.get(position)).get("uid"));
		gridHolder.avatar.setOnClickListener(this);
		return convertView;
	}


	private View getFromView(Map item, View convertView,int position) {
		// Builds type 1 and type 4 rows, which differ only in their tag key.
		int type = Integer.parseInt((String) item.get("t"));
		
		if (convertView == null || convertView.getTag(2130838092 + type) == null){
			fromHolder = new FromViewHolder(this);
			convertView = inflater.inflate(R.layout.z_pyquan_xiaoxi_from, null);		
			fromHolder.avatar = (ImageView) convertView.findViewById(R.id.img_yonghutoux_text);  //用户头像
			fromHolder.name = (TextView) convertView.findViewById(R.id.ly_yonghunmeng);  //发布者的昵称
			fromHolder.content = (TextView) convertView.findViewById(R.id.tv_says);     //发布的内容
			fromHolder.time = (TextView) convertView.findViewById(R.id.tv_fabiaoshij);  // 发布的时间
			convertView.setTag(2130838092 + type, fromHolder);
		} else {
			fromHolder= (FromViewHolder) convertView.getTag(2130838092 + type);
		}
		HttpManager.displayAvatar((String) ((HashMap) items.get(position)).get("u_avatar"), fromHolder.avatar);
		fromHolder.name.setText((CharSequence) ((HashMap) items.get(position)).get("showname"));
		fromHolder.content.setText((CharSequence) ((HashMap) items.get(position)).get("txt"));
		fromHolder.time.setText((CharSequence) ((HashMap) items.get(position)).get("addtime"));
		
		fromHolder.avatar.setTag("head#" + (String) ((HashMap) items.get(position)).get("is_company") + "#"+ (String) ((HashMap) items.get(position)).get("uid"));
		fromHolder.avatar.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Views without a tag are ignored. The first "#"-separated part picks the action.
		if(v.getTag()!=null){
			String[] tagParts = v.getTag().toString().split("#");
			// For links, the URL comes from the full tag rather than tagParts, so it keeps any "#"
			// inside it. The context must be an Activity for this cast and for the image-viewer
			// cast.
			if(tagParts[0].equals("link")){
				//打开链接网页
				AppHelper.openWebPage(v.getTag().toString().substring("link#".length()),(Activity)context);
			}
			else if (tagParts[0].equals("head")) {
				//查看他人个人主页
				// Tapping your own avatar opens no profile. is_company "0" opens PersonZoom with
				// the uid, and "1" opens NShowActivity with the same id as cqid.
				if(!tagParts[2].equals(AppHelper.getDefaultPrefs().getUserId())){
					if(tagParts[1].equals("0"))
						context.startActivity(new Intent(context,PersonZoom.class).putExtra("uid", tagParts[2]));
					else if (tagParts[1].equals("1"))
						context.startActivity(new Intent(context,NShowActivity.class).putExtra("cqid", tagParts[2]));
				}
			}
			else if (tagParts[0].equals("imgclick")) {
				 // The second tag part is looked up in this list; if it is absent, indexOf passes
				 // -1 to the viewer.
				 ArrayList imageList = this.getImageList();
				 AppHelper.openImageViewer((Activity) this.context,(String[]) imageList.toArray(new String[imageList.size()]),imageList.indexOf(tagParts[1]));
			}
		}
	}

}
