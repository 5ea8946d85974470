/*
 * Holds one goods item with prices, discount, score, sales and comment counts, links and category
 * ids, all as plain public fields.
 */
package com.veldavia.cocok.bean;

public class GoodsInfoBean {

    public String id;
    public String title;
    public String icon;
    public long gather_time;
    public String category_id;
    public String collector;
    public String origin;
    public String origin_category_id;
    /**
     * Prices and discount use double, so a sum such as 0.1 plus 0.2 does not give exactly 0.3.
     */
    public double origin_price;        //原价
    public double price;
    public String detail;
    public String detail_url;  //商品链接
    public String price_unit;
    public double discount;    //折扣
    public double score;        //评分
    public int comment_count;  //评论
    public String item_id;
    public double sales_volume; //销量

}
