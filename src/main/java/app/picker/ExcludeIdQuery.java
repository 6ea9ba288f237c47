package app.picker;

import app.model.AppItem;

import com.fangge.banner.db.MyDb;

import java.util.Iterator;

/**
 * Emits every stored item whose numeric id differs from excludedId, then completes. Long.valueOf
 * throws on an id that is not numeric, which ends the stream with an error.
 */
public final class ExcludeIdQuery implements M1.b {
    public final long excludedId;

    public ExcludeIdQuery(long j) {
        this.excludedId = j;
    }

    @Override
    public final void a(T1.b emitter) {
        Iterator<AppItem> it = MyDb.instance.itemDao().getAll().iterator();
        while (it.hasNext()) {
            AppItem next = it.next();
            Object valueOf = Long.valueOf(next.id);
            if (this.excludedId != ((Long) valueOf).longValue()) {
                emitter.d(next);
            }
        }
        emitter.a();
    }
}
