/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not served by Maven Central:
 * model.IPickerViewData, an item shown in an options picker by its text. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
