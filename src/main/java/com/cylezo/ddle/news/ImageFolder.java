/*
 * Plain data holder for a folder name, its image list and a count.
 */
package com.cylezo.ddle.news;

import java.util.List;

/**
 * @category 封装图片文件夹对象
 *
 */

public class ImageFolder {
	public String name;
	public int count = 0;
	public List images;
}
