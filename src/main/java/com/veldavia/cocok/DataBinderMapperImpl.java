/*
 * Maps data-binding layout resources and view tags to generated binding classes for two layouts.
 * LAYOUT_KEYS first turns a layout id into a small key, and then the root view's tag picks the
 * binding class. getLayoutId and convertBrIdToString do reverse lookups through the two nested
 * tables.
 */
package com.veldavia.cocok;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.veldavia.cocok.databinding.AgreementPageBindingImpl;
import com.veldavia.cocok.databinding.SetPassBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The keys 1 and 2 must equal LAYOUT_ACTIVITY_LOGIN and LAYOUT_ACTIVITY_SET_PASS, or the switch
   * below matches nothing.
   */
  private static final SparseIntArray LAYOUT_KEYS = new SparseIntArray(2);

  static {
    LAYOUT_KEYS.put(R.layout.activity_login, 1);
    LAYOUT_KEYS.put(R.layout.activity_set_pass, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutRes) {
    // SparseIntArray.get gives 0 for a layout that is not listed, so such layouts go straight to
    // the null return.
    int key = LAYOUT_KEYS.get(layoutRes);
    if (key > 0) {
      Object tag  = view.getTag();
      // A known layout whose root view has no tag throws instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }

      switch(key) {
          case LAYOUT_ACTIVITY_LOGIN: {
          // Only this exact tag string is accepted; any other tag for this layout throws and never
          // falls through to the next case.
          if ("layout/activity_login_0".equals(tag)) {
            return new AgreementPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITY_SET_PASS: {
              if ("layout/activity_set_pass_0".equals(tag)) {
                  return new SetPassBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_set_pass is invalid. Received: " + tag);
          }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutRes) {
    // A null or empty array returns null before any lookup, so views[0] is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int key = LAYOUT_KEYS.get(layoutRes);
    if (key > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same value that marks an unknown layout in LAYOUT_KEYS.
    Integer tmpVal = LayoutTagLookup.TAG_TO_LAYOUT.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids that are not listed, such as 9 or -1.
    String tmpVal = VariableNameLookup.KEY_TO_VARIABLE.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The adapters library (1.3.1) ships no mapper of its own, so there is nothing to add.
    return result;
  }

  private static class LayoutTagLookup {
    final static HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<String, Integer>(2);

  static {
      TAG_TO_LAYOUT.put("layout/activity_login_0", R.layout.activity_login);
      TAG_TO_LAYOUT.put("layout/activity_set_pass_0", R.layout.activity_set_pass);
    }
  }

  private static class VariableNameLookup {
    /**
     * Ids 0 to 8 are filled in; 10 is only the starting capacity.
     */
    final static SparseArray<String> KEY_TO_VARIABLE = new SparseArray<String>(10);

    static {
      KEY_TO_VARIABLE.put(0, "_all");
      KEY_TO_VARIABLE.put(1, "loginByPass");
      KEY_TO_VARIABLE.put(2, "numStr");
      KEY_TO_VARIABLE.put(3, "currentType");
      KEY_TO_VARIABLE.put(4, "captchaStr");
      KEY_TO_VARIABLE.put(5, "setPassStr");
      KEY_TO_VARIABLE.put(6, "viewModel");
      KEY_TO_VARIABLE.put(7, "passStr");
      KEY_TO_VARIABLE.put(8, "inputFinish");
    }
  }

  private static final int LAYOUT_ACTIVITY_LOGIN = 1;
    private static final int LAYOUT_ACTIVITY_SET_PASS = 2;

}
