/*
 * Single-method click callback receiving the view that was clicked.
 */
package com.veldavia.cocok.listener;

import android.view.View;

public interface OnViewClickListener {

    void onViewClick(View view);
}
