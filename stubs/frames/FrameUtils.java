// Stand-in for the coroutines library's intercepted().
package frames;

import contexts.Resumable;

public final class FrameUtils {
    // No context here holds an interceptor: the continuation itself.
    public static Resumable intercepted(Resumable continuation) {
        return continuation;
    }
}
