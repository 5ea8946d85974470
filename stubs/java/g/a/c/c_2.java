/* Stand-in for the renamed RxJava 2 type g.a.c.c_2 (io.reactivex.disposables.Disposable): a thin
 * interface over the real one, with a wrapper for handing a real Disposable on. */
package g.a.c;

import io.reactivex.disposables.Disposable;

public interface c_2 extends Disposable {

    final class Wrapper implements c_2 {
        private final Disposable delegate;

        public Wrapper(Disposable delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispose() {
            delegate.dispose();
        }

        @Override
        public boolean isDisposed() {
            return delegate.isDisposed();
        }
    }
}
