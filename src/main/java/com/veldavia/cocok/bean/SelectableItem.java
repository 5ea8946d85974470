/*
 * An id-and-name option that can nest child options and show in a pickerview picker. The static
 * helpers scan a list by id or by shown name. Matching and picker text both use getNameForShow, so
 * an override there changes lookups and display together. DEFAULT_ID (0) is returned when a name
 * is not found.
 */
package com.veldavia.cocok.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.veldavia.cocok.base.JsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择的条目
 */
public class SelectableItem extends JsonBean implements IPickerViewData {

    public static final int DEFAULT_ID = 0;

    public int id;
    public String name;
    public String other;
    public long productId;
    public ArrayList<SelectableItem> children;

    public SelectableItem() {}

    public SelectableItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Linear scan that returns the first item with the given id. It returns null for a null list
     * or when nothing matches.
     */
    public static SelectableItem getChildItemFromId(List<? extends SelectableItem> list, int id) {
        if (list != null) {
            for (SelectableItem item : list) {
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Compares against getNameForShow, not the name field, and returns the first match, or null
     * for a null list or no match.
     */
    public static SelectableItem getChildItemFromName(List<? extends SelectableItem> list, String name) {
        if (list != null) {
            for (SelectableItem item : list) {
                if (item.getNameForShow().equals(name)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns DEFAULT_ID (0) both when nothing matches and when the matching item's id is 0.
     */
    public static int getItemIdFromString(List<? extends SelectableItem> list, String name) {
        if (list != null) {
            for (SelectableItem item : list) {
                if (item.getNameForShow().equals(name)) {
                    return item.id;
                }
            }
        }
        return DEFAULT_ID;
    }

    /**
     * id 0 always yields "", even if an item with id 0 has a name, because the check after the
     * loop overwrites the found result. Any other id that has no match yields null.
     */
    public static String getItemNameFromId(List<? extends SelectableItem> list, int id) {
        String result = null;
        if (list != null) {
            for (SelectableItem item : list) {
                if (item.id == id) {
                    result = item.getNameForShow();
                    break;
                }
            }
        }
        if (id == DEFAULT_ID) {
            result = "";
        }
        return result;
    }

    public String getNameForShow() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return getNameForShow();
    }

    @Override
    public String toString() {
        return "SelectableItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", other='" + other + '\'' +
                ", children=" + children +
                ", productId=" + productId +
                '}';
    }
}
