/*
 * On any click, toggles the drawer of the fragment's main activity, and does nothing when that
 * activity is null.
 */
package com.veldavia.cocok.fragment

import android.view.View

/**
 * 说明：我的个人中心点击监听
 */
internal class MineClickListener(private val fragment: MineFragment) :
    View.OnClickListener {
  override fun onClick(v: View) {
    val activity = fragment.mainActivity
    activity?.toggleDrawer()
  }
}
