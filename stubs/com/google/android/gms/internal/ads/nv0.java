// Stand-in for an outside library's Result.exceptionOrNull.
package com.google.android.gms.internal.ads;

import jobs.FailedResult;

public final class nv0 {
    // The cause of a FailedResult, else null.
    public static Throwable a(Object result) {
        return result instanceof FailedResult ? ((FailedResult) result).cause : null;
    }
}
