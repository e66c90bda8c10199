// Stand-in for an outside library's Result.exceptionOrNull.
package results;

import jobs.FailedResult;

public final class ResultUtils {
    // The cause of a FailedResult, else null.
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailedResult ? ((FailedResult) result).cause : null;
    }
}
