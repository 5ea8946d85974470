/*
 * Models one command in the shared native and JavaScript format shown in the class comment. type
 * is a plain string naming the kind of command, and the page, url and event members carry the
 * details for an in-app page, a link or a named event. The three nested classes are static, so
 * each can be created without an outer instance, while EventBean.ClickBean is an inner class that
 * needs an EventBean. Fields are set and read through accessors, except where a field is public.
 */
package com.veldavia.cocok.bean;

/**
 * 命令格式，native命令与js命令格式一致
 * {
 * "type":"link/page/event",    // href
 * "page":{
 * "name":"",,
 * "needLogin":1,
 * "canBack":1
 * },
 * "url":{
 * "target":"_blank",
 * "href":"url",
 * "needLogin":1
 * },
 * "event":{
 * "name":"",
 * "param":{
 * }
 * }
 * }
 */
public class NativeJsLinkBean {

    /**
     * Kept as a raw string; this class does not check it against page, url or event.
     */
    private String type;
    private PageBean page;
    private UrlBean url;
    private EventBean event;

    public EventBean getEvent() {
        return event;
    }

    public PageBean getPage() {
        return page;
    }

    public String getType() {
        return type;
    }

    public UrlBean getUrl() {
        return url;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    /**
     * Describes an in-app page jump; canBack and needLogin are strings, and param is a public
     * field with no accessor pair, unlike the other three.
     */
    public static class PageBean {
        private String canBack;
        private String name;
        public String param;
        private String needLogin;

        public String getCanBack() {
            return canBack;
        }

        public String getName() {
            return name;
        }

        public String getNeedLogin() {
            return needLogin;
        }

        public void setCanBack(String canBack) {
            this.canBack = canBack;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedLogin(String needLogin) {
            this.needLogin = needLogin;
        }

    }

    /**
     * Describes a link by its target, href and needLogin, all strings, matching the url block of
     * the class comment.
     */
    public static class UrlBean {
        private String target;
        private String href;
        private String needLogin;

        public String getHref() {
            return href;
        }

        public String getNeedLogin() {
            return needLogin;
        }

        public String getTarget() {
            return target;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setNeedLogin(String needLogin) {
            this.needLogin = needLogin;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }

    /**
     * Describes a named event with a string param and optional typed payloads: top bar items,
     * share content, a credit purchase, an insurance purchase and a click target.
     */
    public static class EventBean {

        public String name;
        public String param;
        public H5TopBarNavBean layoutNavItem;       // 顶部按钮设置
        public ShareContentBean share;              // 分享
        public CentralCreditBuyBean centralCreditBuy;
        public ClickBean click;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Inner, not static: a ClickBean can only be created through an enclosing EventBean
         * instance.
         */
        public class ClickBean {
            /** 点击对象 */
            public String target;
        }

        public CentralCreditBuyBean getCentralCreditBuy() {
            return centralCreditBuy;
        }

        public void setCentralCreditBuy(CentralCreditBuyBean centralCreditBuy) {
            this.centralCreditBuy = centralCreditBuy;
        }

        /**
         * Fields may be declared anywhere in a class body, so this reads insurebuy even though it
         * is declared at the end of EventBean.
         */
        public InsureBuyBean getInsurebuy() {
            return insurebuy;
        }

        public void setInsurebuy(InsureBuyBean insurebuy) {
            this.insurebuy = insurebuy;
        }

        public H5TopBarNavBean getLayoutNavItem() {
            return layoutNavItem;
        }

        public void setLayoutNavItem(H5TopBarNavBean layoutNavItem) {
            this.layoutNavItem = layoutNavItem;
        }

        public ShareContentBean getShare() {
            return share;
        }

        public void setShare(ShareContentBean share) {
            this.share = share;
        }

        public InsureBuyBean insurebuy;
    }

}
