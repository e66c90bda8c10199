/*
 * A segment list node that packs a pointer count and a cleaned-slot count into one atomically
 * updated int. It counts as removed once no pointers remain, the cleaned count equals the
 * capacity, and a next node exists. releasePointer and tryIncrementPointers move the pointer part,
 * while incrementPointers adds to the low part and unlinks the node when it reaches
 * ChannelLimits.segmentSize.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import channels.ChannelLimits;
import contexts.ExecutionContext;
import jobs.PendingMarker;

public abstract class SegmentNode extends ListNode implements PendingMarker {
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(
            SegmentNode.class, "cleanedAndPointers");
    public final long index;
    // Upper bits count pointers (steps of 65536), lower bits count cleaned slots.
    private volatile int cleanedAndPointers;

    public SegmentNode(long j, SegmentNode segmentNode, int i) {
        super(segmentNode);
        this.index = j;
        // Starts with i pointers and no cleaned slots; for example i = 2 gives 131072.
        this.cleanedAndPointers = i << 16;
    }

    @Override
    public final boolean isRemoved() {
        return cleanedAndPointersUpdater.get(this) == getCapacity() && getNext() != null;
    }

    public abstract int getCapacity();

    public abstract void setElement(int i, ExecutionContext context);

    public final boolean releasePointer() {
        // Returns true when dropping one pointer left the node removable: with capacity 32, a word
        // of 65568 (one pointer, 32 cleaned) becomes 32.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getCapacity() && getNext() != null;
    }

    public final void incrementPointers() {
        if (cleanedAndPointersUpdater.incrementAndGet(this) == ChannelLimits.segmentSize) {
            remove();
        }
    }

    public final boolean tryIncrementPointers() {
        int current;
        do {
            current = cleanedAndPointersUpdater.get(this);
            boolean removed = false;
            // Returns false instead of adding a pointer to a removed node; a lost compare-and-set
            // retries with the fresh value.
            if (current == getCapacity() && getNext() != null) {
                removed = true;
            }
            if (removed) {
                return false;
            }
        } while (!cleanedAndPointersUpdater.compareAndSet(this, current, current + 65536));
        return true;
    }
}
