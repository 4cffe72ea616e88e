/*
 * Serves two separate roles through one class. As a Consumer it binds an index and two
 * ValueHolders to a ListenerTarget; as a datatransport critical section it asks an Uploader's
 * scheduler to schedule a TransportContext. Each constructor fills first and second with the types
 * one role needs, so invoke works only on objects from the ValueHolder constructor and execute
 * only on those from the Uploader constructor.
 */
package app.callback2;

import app.media.ListenerTarget;
import app.media.ValueHolder;
import app.media.util.Consumer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class IndexedCallback implements Consumer, SynchronizationGuard.CriticalSection<Object> {

    public final int index;
    public final Object first;
    public final Object second;

    public IndexedCallback(int i, ValueHolder valueHolder, ValueHolder valueHolder2) {
        this.index = i;
        this.first = valueHolder;
        this.second = valueHolder2;
    }

    @Override
    public void invoke(Object obj) {
        ListenerTarget listenerTarget = (ListenerTarget) obj;
        ValueHolder valueHolder = (ValueHolder) this.first;
        ValueHolder valueHolder2 = (ValueHolder) this.second;
        listenerTarget.bind(this.index, valueHolder, valueHolder2);
    }

    @Override
    public Object execute() {
        // The attempt number passed on is index plus one, with force false; the section always
        // returns null.
        int i = this.index + 1;
        ((Uploader) this.first).scheduler.schedule((TransportContext) this.second, i, false);
        return null;
    }

    public IndexedCallback(Uploader transport, TransportContext payload, int i) {
        this.first = transport;
        this.second = payload;
        this.index = i;
    }
}
