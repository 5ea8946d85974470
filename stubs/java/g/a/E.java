/* Stand-in for the renamed RxJava 2 type g.a.E (io.reactivex.ObservableEmitter): the real
 * emitter, with a wrapper that hands every call on to a real one. */
package g.a;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface E<T> extends ObservableEmitter<T> {

    final class Wrapper<T> implements E<T> {
        private final ObservableEmitter<T> delegate;

        public Wrapper(ObservableEmitter<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onNext(T value) {
            delegate.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            delegate.onError(error);
        }

        @Override
        public void onComplete() {
            delegate.onComplete();
        }

        @Override
        public void setDisposable(Disposable d) {
            delegate.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            delegate.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return delegate.isDisposed();
        }

        @Override
        public ObservableEmitter<T> serialize() {
            return delegate.serialize();
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return delegate.tryOnError(t);
        }
    }
}
