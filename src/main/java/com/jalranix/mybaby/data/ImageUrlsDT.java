/*
 * Carries a list of image URLs and a selected index.
 */
package com.jalranix.mybaby.data;

import java.util.List;

public class ImageUrlsDT extends BaseDT {
    public List<String> imageUrls;
    public int selectIndex;
}
