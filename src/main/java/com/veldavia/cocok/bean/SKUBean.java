/*
 * Plain data holder for an item: ids, title, keyword, icon, counts, score, prices and discount as
 * doubles, shop count, detail text and URL, and spec. It has no methods and is not Parcelable.
 */
package com.veldavia.cocok.bean;

public class SKUBean {
    public long issue_time;
    public String collector;

    public String id;
    public String item_id;
    public String icon;
    public String title;
    public String keyword;

    public int comment_count;
    public double score;
    public double min_price;
    public String price_unit;
    public double discount;
    public double sales_volume;
    public int shop_count;
    public String detail;
    public String detail_url;
    public String spec;
}
