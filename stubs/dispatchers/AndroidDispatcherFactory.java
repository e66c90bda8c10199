// Stand-in for the Android main-dispatcher module: registered in META-INF/services, it touches no
// Android class, so plain JVM code can load it.
package dispatchers;

import java.util.List;

import app.coroutines.MainDispatcherFactory;
import jobs.MainDispatcher;

public final class AndroidDispatcherFactory implements MainDispatcherFactory {
    @Override
    public int getPriority() {
        return 100000;
    }

    @Override
    public MainDispatcher createDispatcher(List allFactories) {
        return new MainDispatcher();
    }

    @Override
    public String hintOnError() {
        return null;
    }
}
