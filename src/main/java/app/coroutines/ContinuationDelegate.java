/*
 * Wraps a Resumable so a coroutine-base job can finish by resuming it. Both completion paths turn
 * a FailedResult into a failure result built from its cause and pass any other value through
 * unchanged. completeWith resumes the intercepted continuation through the cancellable resume
 * helper, while resumeDirect calls resumeWith on the wrapped continuation itself. The wrapped
 * continuation also serves as the caller frame when it is a StackFrame.
 */
package app.coroutines;

import contexts.ExecutionContext;
import contexts.Resumable;
import contexts.ResumeUtils;
import frames.FrameUtils;
import frames.StackFrame;
import jobs.CoroutineBase;
import jobs.FailedResult;
import results.ResultFactory;

public class ContinuationDelegate extends CoroutineBase implements StackFrame {
    public final Resumable continuation;

    public ContinuationDelegate(Resumable resumable, ExecutionContext context) {
        super(context, true);
        this.continuation = resumable;
    }

    @Override
    public final boolean isDispatchable() {
        return true;
    }

    @Override
    public final StackFrame getCallerFrame() {
        Resumable resumable = this.continuation;
        if (resumable instanceof StackFrame) {
            return (StackFrame) resumable;
        }
        return null;
    }

    @Override
    public final void completeWith(Object obj) {
        ResumeUtils.resumeCancellableWith(FrameUtils.intercepted(this.continuation), obj instanceof FailedResult ? ResultFactory.createFailure(((FailedResult) obj).cause) : obj, null);
    }

    @Override
    public final void resumeDirect(Object obj) {
        this.continuation.resumeWith(obj instanceof FailedResult ? ResultFactory.createFailure(((FailedResult) obj).cause) : obj);
    }
}
