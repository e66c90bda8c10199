// Stand-in for the Kotlin library's Sequence.
package sequences;

import java.util.Iterator;

public interface ItemSequence {
    Iterator iterator();
}
