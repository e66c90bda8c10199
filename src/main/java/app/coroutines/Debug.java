package app.coroutines;

import frames.BaseFrame;
import markers.ArtificialFrameMarker;
import results.ResultFactory;
import results.ResultUtils;

public abstract class Debug {

    public static final int flag;

    static {
        // flag is always 0.
        flag = 0;
        Exception exception = new Exception();
        // The artificial frame takes its file name and line from the top frame of this
        // initializer's exception.
        new StackTraceElement("_COROUTINE." + ArtificialFrameMarker.class.getSimpleName(), "_",
                exception.getStackTrace()[0].getFileName(), exception.getStackTrace()[0].getLineNumber());
        // Class names are resolved at runtime; fixed names are used when that fails.
        Object obj;
        try {
            obj = BaseFrame.class.getCanonicalName();
        } catch (Throwable th) {
            obj = ResultFactory.createFailure(th);
        }
        // A failed lookup (exceptionOrNull is not null) replaces the looked-up name with the fixed
        // one.
        if (ResultUtils.exceptionOrNull(obj) != null) {
            obj = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        String baseContinuationName = (String) obj;
        try {
            obj = Debug.class.getCanonicalName();
        } catch (Throwable th2) {
            obj = ResultFactory.createFailure(th2);
        }
        if (ResultUtils.exceptionOrNull(obj) != null) {
            obj = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
        String recoveryClassName = (String) obj;
    }
}
