/*
 * Groups the icon URLs of four bottom tabs, each an IconUrl with one unselected and one selected
 * address.
 */
package com.veldavia.cocok.bean;

/**
 * 底部导航栏url地址
 */
public class ItemTabIconUrlBean {

    public IconUrl index;
    public IconUrl loan;
    public IconUrl find;
    public IconUrl my;

    /**
     * Inner, not static: an IconUrl can only be created through an enclosing ItemTabIconUrlBean
     * instance, and both URLs start as the same non-null literal.
     */
    public class IconUrl {
        public String unselected = "123";
        public String selected = "123";
    }

}
