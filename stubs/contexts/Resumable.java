// Stand-in for the coroutines library's continuation.
package contexts;

public interface Resumable {
    void resumeWith(Object result);
}
