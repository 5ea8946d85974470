/*
 * Describes one goods category with its id, code, parent_code, code_chain, full and short names,
 * and a display order.
 */
package com.veldavia.cocok.bean;

public class GoodsCategoryBean {

    public String    id ;               // 数据库主键
    public String    code;                // 编码
    public String    parent_code;         // 父类编码
    public String    name ;              // 名称
    public String    shortname ;         // 简称
    public String    code_chain;             // 编码链
    public int    seq ;   // 显示顺序
}
