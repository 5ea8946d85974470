/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: listener.OnCheckedListener (real name). */
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
