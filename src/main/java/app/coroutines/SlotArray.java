/*
 * A growable slot array behind a volatile reference: get returns null for any index past the end,
 * and put either stores in place or copies into a larger array and then swaps the reference.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceArray;

import scheduling.SchedulerWorker;

public final class SlotArray {
    private volatile AtomicReferenceArray<Object> array;

    public SlotArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final int capacity() {
        return this.array.length();
    }

    public final Object get(int i) {
        AtomicReferenceArray<Object> publication = this.array;
        return i < publication.length() ? publication.get(i) : null;
    }

    public final void put(int i, SchedulerWorker worker) {
        AtomicReferenceArray<Object> current = this.array;
        int length = current.length();
        if (i < length) {
            current.set(i, worker);
            return;
        }
        // Grow to at least twice the old size.
        int nextRange = (i + 1);
        int capacity = length * 2;
        // The new length is max(i + 1, 2 * length): with length 4, i = 5 gives 8 and i = 10 gives
        // 11.
        if (nextRange < capacity) {
            nextRange = capacity;
        }
        AtomicReferenceArray<Object> next = new AtomicReferenceArray<>(nextRange);
        for (int i2 = 0; i2 < length; i2++) {
            next.set(i2, current.get(i2));
        }
        next.set(i, worker);
        // The reference changes only after copying and storing, so a reader that sees the new
        // array also sees its copied contents.
        this.array = next;
    }
}
