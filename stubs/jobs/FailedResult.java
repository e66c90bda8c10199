// Stand-in for the coroutines library's failed state.
package jobs;

public final class FailedResult {
    public final Throwable cause;

    public FailedResult(Throwable cause) {
        this.cause = cause;
    }
}
