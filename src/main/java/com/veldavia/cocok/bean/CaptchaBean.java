/*
 * Plain holder for a captcha reply with a flag, a token, a format string and a content string.
 */
package com.veldavia.cocok.bean;

public class CaptchaBean {

	public int flag;
	public String token;
	public String format;
	public String content;
}
