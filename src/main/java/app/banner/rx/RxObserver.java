package app.banner.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer base with empty defaults: h on subscribe, g on each item, e on error, a on complete.
 */
public class RxObserver implements Observer<Object> {

    public void h(Disposable disposable) {
    }

    public void g(Object obj) {
    }

    public void e(Throwable t) {
    }

    public void a() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        h(disposable);
    }

    @Override
    public final void onNext(Object obj) {
        g(obj);
    }

    @Override
    public final void onError(Throwable t) {
        e(t);
    }

    @Override
    public final void onComplete() {
        a();
    }
}
