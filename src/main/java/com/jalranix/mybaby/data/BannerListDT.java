/*
 * Carries banner items, each pairing a title, image, data string and integer type.
 */
package com.jalranix.mybaby.data;

import java.util.List;

public class BannerListDT extends BaseDT {
    public List<BannerItem> resultlist;

    public static class BannerItem {
        public String title;
        public String img;
        public String data;
        public int type;
    }
}
