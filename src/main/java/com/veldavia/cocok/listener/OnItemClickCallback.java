/*
 * Click callback carrying the clicked item's position together with its view.
 */
package com.veldavia.cocok.listener;

import android.view.View;

public interface OnItemClickCallback {

    void onItemClick(int position, View view);
}
