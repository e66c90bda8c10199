// Stand-in for an outside library's resumeCancellableWith.
package com.google.android.gms.internal.measurement;

import contexts.Resumable;

public final class m4_2 {
    public static void S(Resumable continuation, Object result, Object onCancellation) {
        continuation.resumeWith(result);
    }
}
