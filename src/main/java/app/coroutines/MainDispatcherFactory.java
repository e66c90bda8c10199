package app.coroutines;

import java.util.List;

import jobs.MainDispatcher;

/** Makes the main dispatcher; registered as a service and picked by MainDispatcherLoader. */
public interface MainDispatcherFactory {
    int getPriority();

    MainDispatcher createDispatcher(List allFactories);

    // Called when createDispatcher fails.
    String hintOnError();
}
