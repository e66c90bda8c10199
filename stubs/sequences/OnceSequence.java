// Stand-in for the Kotlin library's constrainOnce(): a sequence that can be iterated once.
package sequences;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ItemSequence {
    private final AtomicReference<ItemSequence> sequence;

    public OnceSequence(ItemSequence sequence) {
        this.sequence = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator iterator() {
        ItemSequence sequence = this.sequence.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
