package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

/**
 * Top-bar button settings an H5 page sends in an event command (NativeJsLinkBean.EventBean
 * .layoutNavItem). No screen reads them yet, so the bean declares no fields; fastjson skips
 * whatever the page sends.
 */
public class H5TopBarNavBean extends JsonBean {
}
