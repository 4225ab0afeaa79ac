/*
 * Stand-in for TouchGallery's BasePagerAdapter.OnItemChangeListener (shrunk to
 * ru.truba.touchgallery.GalleryWidget.b_2): a(position) = onItemChange, called when another page
 * becomes the current one.
 */
package ru.truba.touchgallery.GalleryWidget;

public interface b_2 {
    void a(int currentPosition);
}
