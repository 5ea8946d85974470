/*
 * Describes one filter option: a display name and selection state, min and max limits, weight and
 * seq for ordering, a unit, split text, remarks and background image data.
 */
package com.veldavia.cocok.bean;

public class FilterItemBean {
    public String name;
    public boolean isSelected;


    /**
     * Sets only name and isSelected; every other field keeps its Java default, 0 for numbers and
     * null for strings.
     */
    public FilterItemBean(String name,boolean isSelected){
        this.name = name;
        this.isSelected = isSelected;
    }

    public int id;
    public int  type ;
    public int weight;//           权重
    public int seq;// 展示顺序
    public String unit ;//       筛选单位
    public float min ;//         筛选条件最小值
    public float max ;//        筛选条件最大值
    public int enabled;//        是否启用
    public String split;//        筛选数据间隔标志
    public String remark ;//        备注
    public String titleRemark ;// 	备注 首页
    public String bgUrl ;//         背景图URL
    public int bgHeight ;//        背景高

    /**
     * Leaves every field at its Java default.
     */
    public FilterItemBean(){

    }

}
