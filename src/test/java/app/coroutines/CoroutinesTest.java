/*
 * Tests the coroutines runtime. It covers MainDispatcherLoader's choice among registered factories
 * and its errors, how ContinuationDelegate passes results and reports its caller frame, and how
 * SegmentNode unlinks once every slot is cleaned. It also covers SlotArray's growth and
 * ReferenceBase's toString. Each factory test reloads the loader in a fresh class loader, so its
 * static initializer runs again with only the named factories visible; static fields on Low record
 * what happened inside that loader.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;

import contexts.ExecutionContext;
import jobs.FailedResult;
import jobs.MainDispatcher;
import scheduling.SchedulerWorker;

public class CoroutinesTest {
    /**
     * The base test factory, at priority 1. createDispatcher stores the simple name of the actual
     * subclass in created, and hintOnError sets hinted, so load can read back which factory acted.
     */
    public static class Low implements MainDispatcherFactory {
        public static String created;
        public static boolean hinted;

        public int getPriority() {
            return 1;
        }

        public MainDispatcher createDispatcher(List allFactories) {
            created = getClass().getSimpleName();
            return new MainDispatcher();
        }

        public String hintOnError() {
            hinted = true;
            return null;
        }
    }

    public static class High extends Low {
        public int getPriority() {
            return 2;
        }
    }

    /**
     * Has the same priority 2 as High, so listing High then HighToo checks that a tie keeps the
     * earlier factory.
     */
    public static class HighToo extends High {
    }

    /**
     * Throws if asked for its priority; when it is the only factory it must still be chosen, which
     * shows a sole factory is used without being ranked.
     */
    public static class Unranked extends Low {
        public int getPriority() {
            throw new AssertionError("priority asked");
        }
    }

    /**
     * Its priority 2 beats Low, so it is the one chosen, and its createDispatcher failure drives
     * the loader's error path.
     */
    public static class Failing extends High {
        public MainDispatcher createDispatcher(List allFactories) {
            throw new IllegalStateException("no main thread");
        }
    }

    /**
     * Runs MainDispatcherLoader's initializer in a class loader of its own, whose only registered
     * factories are the named ones: "created " and the factory that made the dispatcher, or the
     * initializer's error and its cause, then ", hinted" when hintOnError was called.
     */
    private static String load(String... factories) throws Exception {
        // Nested classes are written with their binary names, using $, which is the form a service
        // file lists.
        List<String> names = new ArrayList<>();
        for (String factory : factories) {
            names.add(CoroutinesTest.class.getName() + "$" + factory);
        }
        Path services = Files.createTempFile("factories", "");
        Files.write(services, names);
        // The new loader reads classes from the Maven output directories and has the platform
        // loader as its parent. App and test classes, including Low's static fields, are therefore
        // fresh copies, not shared with this test's own.
        URL[] path = {new File("target/classes").toURI().toURL(), new File("target/test-classes").toURI().toURL()};
        ClassLoader loader = new URLClassLoader(path, ClassLoader.getPlatformClassLoader()) {
            @Override
            public Enumeration<URL> getResources(String name) throws IOException {
                // Every service lookup, whatever the interface, returns the one temp file, so only
                // the listed factories are found.
                return name.startsWith("META-INF/services/") ? Collections.enumeration(List.of(services.toUri().toURL())) : super.getResources(name);
            }
        };
        String outcome;
        try {
            // Initializing the class runs the loader's static selection; any failure there
            // surfaces as ExceptionInInitializerError.
            Class.forName(MainDispatcherLoader.class.getName(), true, loader);
            // created must be read through the new loader's Low class, because this test's own
            // Low.created is a separate static.
            outcome = "created " + loader.loadClass(Low.class.getName()).getField("created").get(null);
        } catch (ExceptionInInitializerError e) {
            // Gives the loader's error and its cause, for example "...had failed to initialize
            // caused by ...no main thread".
            outcome = e.getCause() + " caused by " + e.getCause().getCause();
        }
        return outcome + (loader.loadClass(Low.class.getName()).getField("hinted").getBoolean(null) ? ", hinted" : "");
    }

    @Test
    public void mainDispatcherComesFromTheRegisteredFactory() {
        assertNotNull(MainDispatcherLoader.mainDispatcher);
    }

    @Test
    public void loaderPicksTheHighestPriorityAndKeepsTheEarlierOnATie() throws Exception {
        // For Low, High, Low the top priority wins. High and HighToo tie at 2 and the earlier High
        // is kept.
        assertEquals("created High", load("Low", "High", "Low"));
        assertEquals("created High", load("High", "HighToo"));
        assertEquals("created Unranked", load("Unranked"));
    }

    @Test
    public void loaderThrowsTheMissingModuleErrorOrTheChosenFactorysFailure() throws Exception {
        // With no factories the loader reports the missing module. With Low and Failing, the
        // higher Failing is chosen, its exception becomes the cause, and its inherited hintOnError
        // is called.
        assertTrue(load().startsWith("java.lang.IllegalStateException: Module with the Main dispatcher is missing"));
        assertEquals("java.lang.IllegalStateException: Module with the Main dispatcher had failed to initialize"
                + " caused by java.lang.IllegalStateException: no main thread, hinted", load("Low", "Failing"));
    }

    @Test
    public void delegateUnwrapsFailuresOnBothPaths() {
        List<Object> got = new ArrayList<>();
        ContinuationDelegate delegate = new ContinuationDelegate(got::add, null);
        Throwable boom = new RuntimeException("boom");
        FailedResult failed = new FailedResult(boom);
        // Resume and complete are each fed a plain value and then a FailedResult. The receiver
        // gets them in call order, with the same cause passed through inside a FailedResult rather
        // than thrown.
        delegate.resumeWith("value");
        delegate.resumeWith(failed);
        delegate.completeWith("done");
        delegate.completeWith(failed);
        assertEquals("value", got.get(0));
        assertSame(boom, ((FailedResult) got.get(1)).cause);
        assertEquals("done", got.get(2));
        assertSame(boom, ((FailedResult) got.get(3)).cause);
    }

    @Test
    public void delegateNamesItsCallerOnlyWhenTheContinuationIsAFrame() {
        ContinuationDelegate inner = new ContinuationDelegate(result -> { }, null);
        assertNull(inner.getCallerFrame());
        // A delegate that wraps another delegate reports it as its caller frame, while one that
        // wraps a lambda gives null.
        assertSame(inner, new ContinuationDelegate(inner, null).getCallerFrame());
    }

    /**
     * A segment with 32 slots and a setElement that does nothing, enough to drive SegmentNode's
     * cleaning logic.
     */
    static final class Segment extends SegmentNode {
        Segment(long index, Segment prev, int pointers) {
            super(index, prev, pointers);
        }

        public int getCapacity() {
            return 32;
        }

        public void setElement(int i, ExecutionContext context) {
        }
    }

    /**
     * Calls incrementPointers once per slot, 32 times in all, which these tests treat as cleaning
     * every slot.
     */
    private static void clean(SegmentNode node) {
        for (int i = 0; i < 32; i++) {
            node.incrementPointers();
        }
    }

    @Test
    public void cleanedSegmentUnlinksAndRefusesPointers() {
        Segment first = new Segment(0, null, 0);
        Segment middle = new Segment(1, first, 0);
        Segment tail = new Segment(2, middle, 0);
        // Cleaning middle while it holds no pointers unlinks it at once: first then links straight
        // to tail, and middle refuses new pointers.
        clean(middle);
        assertSame(tail, first.getNext());
        assertTrue(middle.isRemoved());
        assertFalse(middle.tryIncrementPointers());
        // The tail is not unlinked even when fully cleaned, and it still accepts pointers.
        clean(tail);
        assertFalse(tail.isRemoved());
        assertTrue(tail.tryIncrementPointers());
    }

    @Test
    public void releasePointerReportsTheLastPointerOfACleanedSegment() {
        // held starts with two pointers and has a successor, so cleaning it leaves it linked until
        // both pointers are released. Only the second release returns true and removes it.
        Segment held = new Segment(0, null, 2);
        new Segment(1, held, 0);
        clean(held);
        assertFalse(held.isRemoved());
        assertFalse(held.releasePointer());
        assertTrue(held.releasePointer());
        assertTrue(held.isRemoved());
    }

    @Test
    public void slotArrayGrowsToTwiceItsLengthAndReadsPastItsEndAsNull() {
        SlotArray slots = new SlotArray(4);
        SchedulerWorker first = new SchedulerWorker();
        SchedulerWorker fifth = new SchedulerWorker();
        slots.put(0, first);
        // Putting index 5 into 4 slots doubles the capacity to 8, and reading index 8 gives null
        // rather than throwing. Index 20 is beyond double 8, so the capacity becomes 21, the index
        // plus one.
        slots.put(5, fifth);
        assertEquals(8, slots.capacity());
        assertSame(first, slots.get(0));
        assertSame(fifth, slots.get(5));
        assertNull(slots.get(8));
        slots.put(20, fifth);
        assertEquals(21, slots.capacity());
    }

    static final class Ref extends ReferenceBase {
        public Object resolve(Object obj) {
            return obj;
        }
    }

    @Test
    public void referencePrintsItsNameAndAddress() {
        Ref reference = new Ref();
        // Expects the simple class name, then @, then the identity hash in hex: like
        // Object.toString but without the package.
        assertEquals("Ref@" + Integer.toHexString(System.identityHashCode(reference)), reference.toString());
    }
}
