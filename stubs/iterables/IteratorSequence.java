// Stand-in for the Kotlin library's Iterator.asSequence().
package iterables;

import java.util.Iterator;

import sequences.ItemSequence;

public final class IteratorSequence implements ItemSequence {
    private final Iterator iterator;

    public IteratorSequence(int kind, Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        // Repeat calls return this same iterator, whereas Kotlin's asSequence result throws on a
        // second call.
        return this.iterator;
    }
}
