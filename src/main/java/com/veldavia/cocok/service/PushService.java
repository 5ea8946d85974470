/*
 * Subclass of the JPush JCommonService that adds no members or overrides of its own.
 */
package com.veldavia.cocok.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
