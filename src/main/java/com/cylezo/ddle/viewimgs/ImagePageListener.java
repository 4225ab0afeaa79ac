/*
 * Updates the activity's counter text and current index for a page position; position 0, count 5
 * and title "abc" show "1/5abc".
 */
package com.cylezo.ddle.viewimgs;

import ru.truba.touchgallery.GalleryWidget.b_2;

class ImagePageListener implements b_2{
final ViewImgsActivity activity;
ImagePageListener(ViewImgsActivity activity) {
	super();
	this.activity = activity;
}

@Override
public void a(int position) {
	activity.nameView.setText((position + 1) + "/"
			+ (activity.count+activity.title));
	activity.currentIndex = position;
}
}
