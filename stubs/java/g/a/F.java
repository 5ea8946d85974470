/* Stand-in for the renamed RxJava 2 type g.a.F (io.reactivex.ObservableOnSubscribe): the real
 * interface, whose subscribe the app implements as a(E). */
package g.a;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public interface F<T> extends ObservableOnSubscribe<T> {

    void a(E<T> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<T> emitter) throws Exception {
        a(emitter instanceof E ? (E<T>) emitter : new E.Wrapper<T>(emitter));
    }
}
