/*
 * Plain holder of an image URL, an HTML URL and text, with no behaviour.
 */
package com.veldavia.cocok.bean;

public class RichEditBean {
        public String imageUrl;
        public String htmlUrl;
        public String text;

}
