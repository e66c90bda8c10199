/*
 * Holds two parallel arrays, values and waiters, each created with the constructor's size so one
 * index addresses both.
 */
package app.coroutines;

import contexts.ExecutionContext;
import jobs.ThreadLocalElement;

public final class Buffer {

    public final Object[] values;
    public final ThreadLocalElement[] waiters;

    public Buffer(ExecutionContext context, int size) {
        this.values = new Object[size];
        this.waiters = new ThreadLocalElement[size];
    }
}
