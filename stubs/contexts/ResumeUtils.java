// Stand-in for an outside library's resumeCancellableWith.
package contexts;

public final class ResumeUtils {
    public static void resumeCancellableWith(Resumable continuation, Object result, Object onCancellation) {
        continuation.resumeWith(result);
    }
}
