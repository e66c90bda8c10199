// Stand-in for the coroutines library's coroutine base class.
package jobs;

import contexts.ExecutionContext;
import contexts.Resumable;

public abstract class CoroutineBase implements Resumable {
    /**
     * Both arguments are ignored here, though the library's base class uses them.
     */
    public CoroutineBase(ExecutionContext context, boolean active) {
    }

    public abstract boolean isDispatchable();

    public abstract void completeWith(Object state);

    public abstract void resumeDirect(Object state);

    @Override
    public void resumeWith(Object result) {
        resumeDirect(result);
    }
}
