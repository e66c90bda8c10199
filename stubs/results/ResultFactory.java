// Stand-in for the coroutines library's createFailure.
package results;

import jobs.FailedResult;

public final class ResultFactory {
    public static FailedResult createFailure(Throwable cause) {
        return new FailedResult(cause);
    }
}
