/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: listener.OnCheckedListener (renamed d.a_2; a(boolean) = onCheck), told when "original" is toggled. */
package com.zhihu.matisse.d;

public interface a_2 {
    void a(boolean isChecked);
}
