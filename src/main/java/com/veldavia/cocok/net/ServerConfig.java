/*
 * Holds per-environment server settings and the app's endpoint URLs. buildConfigs fills a map
 * keyed by RequestConfigBean type when the class loads. getReleaseConfig and getCurrentConfig both
 * read the release entry, so neither returns the debug entry. ApiUrls builds every endpoint
 * constant from the release config's url, so those strings are fixed once ApiUrls is first loaded.
 */
package com.veldavia.cocok.net;

import com.veldavia.cocok.bean.RequestConfigBean;

import java.util.HashMap;

/**
 * 服务器配置
 */

public class ServerConfig {

    /**
     * Built once during class initialization, before ApiUrls reads from it.
     */
    private static final HashMap<Integer, RequestConfigBean> configs = buildConfigs();

    public static RequestConfigBean getReleaseConfig() {
        return configs.get(RequestConfigBean.TYPE_RELEASE);
    }

    public static RequestConfigBean getCurrentConfig() {
        // Fixed to the release type, so this returns the same bean as getReleaseConfig.
        int type = RequestConfigBean.TYPE_RELEASE;
        return configs.get(type);
    }

    private static HashMap<Integer, RequestConfigBean> buildConfigs() {
        HashMap<Integer, RequestConfigBean> configs = new HashMap<>();

        // The release host can be overridden with the cocok.server system property, read once when
        // this map is built. The long text constant is passed as the bean's third argument.
        configs.put(RequestConfigBean.TYPE_RELEASE,
            new RequestConfigBean(true, System.getProperty("cocok.server", "https://api.example"),
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC2LNlCTw/yGnM+sjU8MujMSq4K9I80yeAJsdGLRqnkxFrSuBBEv" +
                    "GvRVcFgUq0lSsZRvcqOMd/FCrq5MkYfO+BfaZImz6HtGSSv/dCyywAJTCaL/qKh2K+kqxDa5kS5PC+OJe" +
                    "CIHUxvEMBHMUHq2kzEPzCDpWtBRRDlAFUmZsKwyQIDAQAB"));

        // The debug host is fixed and has no property override.
        configs.put(RequestConfigBean.TYPE_DEBUG, new RequestConfigBean(true, "https://api-demo.example",
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC77R7uXoeUbb3wqJFpCBbGxPDHJBS+gKxRyQ3v" +
                "JB/aBr0vqSC7xZ7YAorHGDZHRRjVbOS7naZeApFN10kV+iRYskYtto3ZdEVI9Elv0kDobwJnGpkM/AJ3v67Bl8u9T" +
                "35wkqjdDR4K/GBqGUgEyIV0pXfpe/eAIjEUKtNAPWp3JQIDAQAB"));
        return configs;
    }

    /**
     * Method names that HttpEngine.send compares case-insensitively; any other string leaves the
     * request at OkHttp's default GET.
     */
    public static class HttpMethod {

        public static final String GET = "GET";
        public static final String POST = "POST";
    }

    public static class ApiUrls {
        /**
         * Read from the release config when ApiUrls is initialized, so any cocok.server override
         * must be set before the first URL constant is used.
         */
        private static final String HOST = ServerConfig.getReleaseConfig().url;

        /**
         * The only public URL built straight from HOST instead of from API_BASE or WEB_BASE.
         */
        public static final String ABOUT_US_URL = HOST + "/cust/web/1.0.0/intro/aboutus/";

        /**
         * Most app endpoints hang off this base; WEB_BASE adds a /web segment for the article,
         * review, oss, vod and alert groups.
         */
        private static final String API_BASE = HOST + "/jupiter/api";

        /**
         * Example: with the default host this is the host followed by
         * /jupiter/api/device/app/save.
         */
        public static final String DEVICE_SAVE_URL = API_BASE + "/device/app/save";

        public static final String DEVICE_LATEST_BATCH_TIME_URL = API_BASE + "/device/all/getLatestBatchTime";

        public static final String CAPTCHA_URL = API_BASE + "/message/getCaptcha";

        /**
         * Same prefix as API_BASE plus /web, so WEB_BASE URLs never share a path with API_BASE
         * URLs of the same name.
         */
        private static final String WEB_BASE = HOST + "/jupiter/api/web";

        public static final String GOODS_COMPARISON_DETAIL_URL = API_BASE + "/goods/get_camparison_detail";

        public static final String APP_LATEST_URL = API_BASE + "/app/get_latest";

        // 配置接口
        public static final String CONFIG_URL = API_BASE + "/config/get_config";

        // banner 接口
        public static final String BANNER_URL = API_BASE + "/banner/get_banner";

        // 登陆接口
        public static final String LOGIN_URL = API_BASE + "/user/login";

        // 分类列表
        public static final String GOODS_CATEGORY_URL = API_BASE + "/goods/get_goods_category";

        // 商品列表接口
        public static final String GOODS_LIST_URL = API_BASE + "/goods/get_goods_list";

        public static final String CHEAP_LIST_URL = API_BASE + "/goods/get_cheap_list";

        // 热词
        public static final String TOP_KEYWORDS_URL = API_BASE + "/keyword/top_list";

        // 根据query搜索sku
        public static final String SEARCH_SKU_URL = API_BASE + "/goods/search_sku";

        // 发送验证码
        public static final String SEND_VCODE_URL = API_BASE + "/message/send_vcode";

        public static final String CHANGE_PWD_URL = API_BASE + "/user/change_pwd";

        public static final String LOGOUT_URL = API_BASE + "/user/logout";

        public static final String SAVE_CLICK_RECORD_URL = API_BASE + "/page/save_click_record";

        /**
         * Example: resolves to the host followed by /jupiter/api/web/article/category.
         */
        public static final String ARTICLE_CATEGORY_URL = WEB_BASE + "/article/category";

        public static final String ARTICLE_UPDATE_URL =  WEB_BASE + "/article/update";

        public static final String ARTICLE_GET_ALL_URL =  WEB_BASE + "/article/get_all";

        public static final String ARTICLE_GET_URL =  WEB_BASE + "/article/get";

        /**
         * Token endpoint under WEB_BASE, like VOD_TOKEN_URL below.
         */
        public static final String OSS_TOKEN_URL =  WEB_BASE + "/oss/token";

        //商品卡片获取接口
        public static final String ARTICLE_GET_GOODS_CARD_LINK_URL =  WEB_BASE + "/article/get_goods_card_link";

        //文章点赞接口
        public static final String ARTICLE_LIKE_URL =  WEB_BASE + "/article/like";

        //评论点赞接口
        public static final String ARTICLE_REVIEW_LIKE_URL =  WEB_BASE + "/article-review/like";

        //提交评论接口
        public static final String ARTICLE_REVIEW_SUBMIT_URL =  WEB_BASE + "/article-review/submit-review";

        //提交回复接口
        public static final String ARTICLE_REVIEW_SUBMIT_REPLY_URL =  WEB_BASE + "/article-review/submit-reply";

        //评论回复列表接口
        public static final String ARTICLE_REVIEW_REPLIES_URL =  WEB_BASE + "/article-review/replies";

        //评论列表接口
        public static final String ARTICLE_REVIEW_LIST_URL =  WEB_BASE + "/article-review/reviews";

        //获取发表文章信息
        public static final String ARTICLE_PUBLISH_INFO_URL =  WEB_BASE + "/article/get_publish_info";

        //删除文章接口
        public static final String ARTICLE_REMOVE_URL =  WEB_BASE + "/article/remove";

        //文章启动接口
        public static final String ARTICLE_START_URL =  WEB_BASE + "/article/get_article_start_url";

        //获取提醒列表
        public static final String ALERT_LIST_URL =  WEB_BASE + "/alert/get_alert_list";

        public static final String VOD_TOKEN_URL =  WEB_BASE + "/vod/token";

        //获取用户账单总额
        public static final String ARTICLE_TOTAL_AMOUNT_URL =  WEB_BASE + "/article/get_total_amount";

        //获取用户账单信息
        public static final String ARTICLE_MY_BILLS_URL =  WEB_BASE + "/article/get_my_bills";

        //获取点评信息
        public static final String ARTICLE_REVIEW_INFOS_URL =  WEB_BASE + "/article/get_review_infos";

        //获取点赞信息
        public static final String ARTICLE_LIKE_STORE_MESSAGE_URL = WEB_BASE + "/article/get_like_store_message";

        //获取公告信息
        public static final String ARTICLE_NOTICE_URL = WEB_BASE + "/article/get_notice";

        //获取配置信息
        public static final String ARTICLE_CONFIG_INFOS_URL = WEB_BASE + "/article/get_config_infos";

        //获取发表/点赞数量
        public static final String ARTICLE_PUBLISH_STORE_LIKE_INFOS_URL = WEB_BASE + "/article/get_publish_store_like_infos";

        //获取视频列表
        public static final String ARTICLE_VIDEO_LIST_URL = WEB_BASE + "/article/get_vodie_list";

        //取消文章推荐
        public static final String ARTICLE_CANCEL_RECOMMENDED_URL = WEB_BASE + "/article/cancelRecommended";

        //文章收藏列表
        public static final String ARTICLE_STORE_URL = WEB_BASE + "/article/store";

        //获取红点提示信息
        public static final String ARTICLE_RED_DOT_URL = WEB_BASE + "/article/get_red_dot";

        //获取省市区列表信息
        public static final String AREA_URL = API_BASE + "/sns/get_area";

        //获取用户信息
        public static final String SNS_INFO_URL = API_BASE + "/sns/get_info";

        //保存或更新用户信息
        public static final String SNS_SAVE_INFO_URL = API_BASE + "/sns/save_info";

        //获取文章触发信息
        public static final String ARTICLE_TRIGGER_URL = WEB_BASE + "/article/trigger";

        //获取文章页面信息
        public static final String ARTICLE_PAGE_INFO_URL = WEB_BASE + "/article/get_page_info";

    }


}
