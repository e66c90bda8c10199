/*
 * Drives the coroutines runtime from main and prints each outcome. It shows the loaded main
 * dispatcher, and a continuation delegate fed plain and failed results. It also grows a slot array
 * past its capacity, cleans the middle one of three linked segments, and prints a reference's text
 * and a buffer's slot count.
 */
package app.coroutines;

import jobs.FailedResult;
import scheduling.SchedulerWorker;

/**
 * Uses each part of the coroutines runtime once, as a caller would, and prints what came back:
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=app.coroutines.CoroutinesExample
 */
public final class CoroutinesExample {
    public static void main(String[] args) {
        System.out.println("main dispatcher: " + MainDispatcherLoader.mainDispatcher);

        // The receiver prints the cause of any FailedResult it gets, so the output shows whether
        // failures arrive wrapped on both the resume path and the complete path.
        ContinuationDelegate delegate = new ContinuationDelegate(
                result -> System.out.println("continuation got: " + (result instanceof FailedResult ? "failure " + ((FailedResult) result).cause : result)), null);
        FailedResult failed = new FailedResult(new IllegalStateException("boom"));
        delegate.resumeWith("value");
        delegate.resumeWith(failed);
        delegate.completeWith("done");
        delegate.completeWith(failed);

        SlotArray slots = new SlotArray(2);
        // Slots 0 and 1 fit; putting 2 doubles the capacity to 4 and putting 4 doubles it to 8, so
        // slot 9 lies past the end and reads as null, as the tests expect.
        for (int i = 0; i < 5; i++) {
            slots.put(i, new SchedulerWorker());
        }
        System.out.println("slot array: capacity " + slots.capacity() + ", slot 4 " + slots.get(4) + ", slot 9 " + slots.get(9));

        CoroutinesTest.Segment first = new CoroutinesTest.Segment(0, null, 0);
        CoroutinesTest.Segment middle = new CoroutinesTest.Segment(1, first, 0);
        CoroutinesTest.Segment last = new CoroutinesTest.Segment(2, middle, 0);
        int cleaned = 0;
        // Each incrementPointers call counts one cleaned slot. The loop stops once middle is no
        // longer first's successor, which the tests expect after 32 calls, the segment's capacity.
        while (first.getNext() == middle) {
            middle.incrementPointers();
            cleaned++;
        }
        System.out.println("segments: middle unlinked after " + cleaned + " cleaned slots, removed " + middle.isRemoved()
                + "; first now links to segment " + ((SegmentNode) first.getNext()).index + ", tail removed " + last.isRemoved());

        System.out.println("reference: " + new CoroutinesTest.Ref());
        System.out.println("buffer: " + new Buffer(null, 4).values.length + " slots; debug flag " + Debug.flag);
    }
}
