/*
 * Chooses and builds the main dispatcher once, during class initialization. The loaded factories
 * are gathered into a list, the one with the highest getPriority is picked, and createDispatcher
 * is called with the whole list; its result is kept in mainDispatcher. No factory, a null result,
 * or an exception from createDispatcher each end in an IllegalStateException, which makes class
 * initialization fail.
 */
package app.coroutines;

import java.util.Iterator;
import java.util.List;

import iterables.IteratorSequence;
import jobs.MainDispatcher;
import sequences.ItemSequence;
import sequences.OnceSequence;
import sequences.SequenceUtils;
import services.DispatcherFactoryLoader;

/**
 * mainDispatcher is initialized using [MainDispatcherFactory] loader: the factory with the
 * highest priority creates it.
 */
public abstract class MainDispatcherLoader {
    static {
        // Reading this field makes sure SystemProps is initialized first.
        int processorCount = SystemProps.availableProcessors;
        String str = null;
        // A SecurityException while reading the property is ignored, leaving str null.
        try {
            str = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        boolean z = false;
        if (str != null) {
            Boolean.parseBoolean(str);
        }
        MainDispatcherFactory mainDispatcherFactory = null;
        // The loaded factories are turned into a list once, so the same list serves both the
        // priority scan and createDispatcher.
        ItemSequence sequence = new IteratorSequence(1, DispatcherFactoryLoader.loadFactories());
        List list = SequenceUtils.toList(!(sequence instanceof OnceSequence) ? new OnceSequence(sequence) : sequence);
        Iterator it = list.iterator();
        if (it.hasNext()) {
            Object next = it.next();
            // With exactly one factory it is taken without reading its priority; with none,
            // mainDispatcherFactory stays null.
            if (!it.hasNext()) {
                mainDispatcherFactory = (MainDispatcherFactory) next;
            } else {
                int priority = ((MainDispatcherFactory) next).getPriority();
                do {
                    Object next2 = it.next();
                    int priority2 = ((MainDispatcherFactory) next2).getPriority();
                    // The strict comparison keeps the first of equal priorities: for priorities 2,
                    // 5, 5 the second factory wins, not the third.
                    if (priority < priority2) {
                        next = next2;
                        priority = priority2;
                    }
                } while (it.hasNext());
                mainDispatcherFactory = (MainDispatcherFactory) next;
            }
        }
        MainDispatcherFactory main = mainDispatcherFactory;
        if (main != null) {
            MainDispatcher result = null;
            try {
                // A failing factory is given hintOnError, and its error is thrown as the cause.
                result = main.createDispatcher(list);
            } catch (Throwable th) {
                String hint = main.hintOnError();
                throw new IllegalStateException("Module with the Main dispatcher had failed to initialize" + (hint != null ? ". " + hint : ""), th);
            }
            // A null dispatcher leaves z false and is reported as a missing module, the same as
            // having no factory at all.
            if (result != null) {
                z = true;
            }
            if (!z) {
                throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            }
            mainDispatcher = result;
        } else {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
    }

    /**
     * Assigned only by the static initializer; if that throws, the class fails to initialize and
     * any later use of it throws an error.
     */
    public static final MainDispatcher mainDispatcher;
}
