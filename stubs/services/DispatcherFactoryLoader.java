// Stand-in for the coroutines library's fast service loader: java.util.ServiceLoader does the work.
package services;

import java.util.Iterator;
import java.util.ServiceLoader;

import app.coroutines.MainDispatcherFactory;

public final class DispatcherFactoryLoader {
    public static Iterator loadFactories() {
        return ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator();
    }
}
