/*
 * Subclass of the MagicIndicator title view that adds nothing beyond a Context constructor.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;

/**
 * Tab title of a MagicIndicator CommonNavigator: a one-line text that takes the selected colour
 * on its page and the normal colour elsewhere (the library's title view, under the app's name).
 */
public class SimplePagerTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView {

    public SimplePagerTitleView(Context context) {
        // Without an (AttributeSet) constructor, the view can only be created in code, not
        // inflated from XML.
        super(context);
    }
}
