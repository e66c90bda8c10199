// Stand-in for the Kotlin library's Sequence.toList().
package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceUtils {
    public static List toList(ItemSequence sequence) {
        // Always a new ArrayList, whereas Kotlin returns fixed lists for zero or one item.
        List list = new ArrayList();
        for (Iterator it = sequence.iterator(); it.hasNext(); ) {
            list.add(it.next());
        }
        return list;
    }
}
