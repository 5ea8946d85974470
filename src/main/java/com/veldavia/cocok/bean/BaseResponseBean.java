/*
 * Common response envelope: a status code and messages, with the payload kept as a raw string in
 * data for a second parse.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

public class BaseResponseBean extends JsonBean{

	/**
	 * 服务器状态码
	 */
    public int status;
	/**
	 * 提示信息
	 */
	public String msg;
	/**
	 * 服务器返回的错误信息
	 */
	public String error;
    public String extension;    // 扩展字段
    public int dataVersion;     // 数据版本
    public String data;         // 接口返回数据

}
