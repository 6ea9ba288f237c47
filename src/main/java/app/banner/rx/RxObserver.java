package app.banner.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer base with empty defaults, so that each observer overrides only what it needs.
 */
public class RxObserver implements Observer<Object> {

    /**
     * All four callbacks ignore their input, so errors reach nothing unless a subclass overrides
     * onError.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object obj) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }
}
