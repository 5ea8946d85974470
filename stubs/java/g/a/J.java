/* Stand-in for the renamed RxJava 2 type g.a.J (io.reactivex.Observer): the real Observer, whose
 * onSubscribe the app implements with the renamed Disposable type g.a.c.c_2. */
package g.a;

import g.a.c.c_2;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface J<T> extends Observer<T> {

    void onSubscribe(c_2 d);

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe(d instanceof c_2 ? (c_2) d : new c_2.Wrapper(d));
    }
}
