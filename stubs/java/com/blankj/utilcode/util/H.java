/* Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode), not served by Maven Central: LogUtils under its renamed name H; the app's code only names its nested formatter type
 * H.b_2 (= LogUtils.IFormatter, a(T) = format). */
package com.blankj.utilcode.util;

public final class H {

    private H() {
    }

    public interface b_2<T> {
        String a(T t);
    }
}
