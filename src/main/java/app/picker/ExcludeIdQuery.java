/*
 * Emits every stored AppItem except the one whose packageName, read as a number, equals
 * excludedId, and then completes.
 */
package app.picker;

import app.model.AppItem;

import com.fangge.banner.db.MyDb;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Iterator;

public final class ExcludeIdQuery implements ObservableOnSubscribe {
    public final long excludedId;

    public ExcludeIdQuery(long excludedId) {
        this.excludedId = excludedId;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Iterator<AppItem> it = MyDb.instance.appDao().getAll().iterator();
        while (it.hasNext()) {
            AppItem next = it.next();
            // Long.parseLong throws NumberFormatException on a packageName that is not a number,
            // and Observable.create turns that into an error for the subscriber.
            if (this.excludedId != Long.parseLong(next.packageName)) {
                emitter.onNext(next);
            }
        }
        emitter.onComplete();
    }
}
