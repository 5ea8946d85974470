package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

/**
 * Data type of the status-only reply to "not interested" (FindFragment.cancelRecommended). The
 * reply's data carries no fields the app reads, so the bean declares none; fastjson skips
 * whatever the server sends.
 */
public class TopBarBean extends JsonBean {
}
