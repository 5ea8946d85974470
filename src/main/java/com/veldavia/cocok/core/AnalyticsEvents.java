/*
 * Defines event names, page names and property keys for analytics tracking, plus trackEvent, which
 * sends one click event. trackEvent starts from the common parameter object, adds the click type
 * and each caller property, and records all of it under the single event name $AppClick. Click
 * kinds are therefore told apart by the clickType property, not by the event name.
 */
package com.veldavia.cocok.core;

import com.veldavia.cocok.utils.CommonParams;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Click events tracked through SensorsData</p>
 */

public class AnalyticsEvents {

    // 文章
    /** 文章点击 **/
    public static final String EVENT_ARTICLE_CLICK = "article_click";
    /** 文章浏览 **/
    public static final String EVENT_ARTICLE_VIEW = "article_view";
    /** 商品点击 **/
    public static final String EVENT_MERCHANDISE_CLICK = "merchandise_click";
    /** 搜索点击 **/
    public static final String EVENT_SEARCH_CLICK = "search_click";
    /** Banner点击 **/
    public static final String EVENT_BANNER_CLICK = "banner_click";
    /** 导航栏点击 **/
    public static final String EVENT_TAB_CLICK = "tab_click";
    /** 分享点击 **/
    public static final String EVENT_SHARE_CLICK = "share_click";
    /** Login点击 **/
    public static final String EVENT_LOGIN_CLICK = "login_click";
    /** 弹框点击 **/
    public static final String EVENT_ALERT_CLICK = "alert_click";
    /** H5返回点击 **/
    public static final String EVENT_WEB_BACK_CLICK = "web_back_click";
    /** 撰写文章点击 **/
    public static final String EVENT_WRITE_ESSAY_CLICK = "write_essay_click";
    /** 点赞点击 **/
    public static final String EVENT_LIKE_CLICK = "like_click";


    // page
    /** 我的 **/
    public static final String MY_ACCOUNT_PAGE = "myaccount";
    /**
     * Same string as WRITE_ACTION below, so the two can be swapped as values.
     */
    public static final String WRITE_PAGE = "write";
    /** 首页 **/
    public static final String HOME_PAGE = "home";
    /** 社区 **/
    public static final String COMMUNITY_PAGE = "community";
    /** 文章详情页 **/
    public static final String ARTICLE_DETAIL_PAGE = "article_detail";
    /** 搜索页 **/
    public static final String SEARCH_PAGE = "search";
    /** 关键词搜索页 **/
    public static final String KEYWORD_SEARCH_PAGE = "keyword_search";
    /** 商品详情页 **/
    public static final String GOODS_DETAIL_PAGE = "goods_detail";

    /**
     * trackEvent writes this key before the caller's map, so a map entry named clickType replaces
     * the clickType argument.
     */
    public static final String CLICK_TYPE = "clickType";

    // 文章
    /** 文章id **/
    public static final String ARTICLE_ID = "articleId";
    /** 作者**/
    public static final String AUTHOR = "author";
    /** 评论量**/
    public static final String COMMENT_COUNT = "commentCount";
    /** 点赞量**/
    public static final String LIKE_COUNT = "likeCount";
    /** 点赞id**/
    public static final String LIKE_ID = "likeId";
    /** 点赞状态**/
    public static final String LIKE_ACTION_KEY = "likeAction";
    /** 发布时间**/
    public static final String PUBLISH_TIME = "publishTime";
    public static final String TITLE = "title";
    /** 内容来源**/
    public static final String ORIGIN = "origin";

    // 搜索
    /** 关键字 **/
    public static final String KEY_WORD = "keyWord";

    // 撰写文章
    public static final String WRITE_ESSAY_LABEL = "write an essay";

    public static final String WRITE_ACTION = "write";
    public static final String COMMENT_ACTION = "comment";
    public static final String LIKE_ACTION = "like";

    /**
     * PushHelper defines the same two values under the same names.
     */
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";

    // 商品
    public static final String POPULARITY = "popularity";
    /**
     * Holds the same string as PRICE, so either constant gives the property key "price".
     */
    public static final String PRICE_KEY = "price";
    public static final String SCORE = "score";
    public static final String DISCOUNT = "discount";
    public static final String CATEGORY = "category";
    public static final String SECONDARY_CATEGORY = "secondaryCategory";
    public static final String RESOURCE = "resouce";
    public static final String MERCHANDISE_ID = "merchandiseId";

    //banner
    public static final String BANNER_CLICK_ID = "bannerClikeId";
    public static final String BANNER_CLICK_INDEX = "bannerClikeIndex";

    public static final String ALERT_ID = "alertId";
    public static final String PRICE = "price";

    /**
     * These are values containing spaces, not property keys like the camelCase constants above.
     */
    public static final String LOWEST_PRICE_GUARANTEED = "Lowest Price Guaranteed";
    public static final String BIG_DEALS = "Big Deals";
    public static final String MY_ACCOUNT_LABEL = "my_account";

    // share
    public static final String SHARE_PLATFORM = "sharePlatform";
    //web_back_click
    public static final String WEB_CONTENT_ID = "webContentId";

    /**
     * Every trackEvent call is recorded under this one event name; trackEvent never sends the
     * EVENT_ constants as event names.
     */
    public static final String APP_CLICK = "$AppClick";

    /**
     * otherProperties must not be null, because keySet() is called on it; an empty map sends only
     * the common parameters and clickType.
     */
    public static void trackEvent(String clickType, Map<String, String> otherProperties) {
        try {
            JSONObject jsonObject = CommonParams.buildJsonParams();
            jsonObject.put(CLICK_TYPE, clickType);
            for (String key : otherProperties.keySet()) {
                // JSONObject.put removes the key when the value is null, so a null map value
                // deletes that key, including a common parameter with the same name.
                jsonObject.put(key, otherProperties.get(key));
            }
            SensorsDataAPI.sharedInstance().track(APP_CLICK, jsonObject);
        } catch (JSONException e) {
            // If any put fails the event is not sent; the exception is only printed.
            e.printStackTrace();
        }
    }
}
