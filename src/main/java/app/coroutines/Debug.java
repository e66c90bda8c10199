package app.coroutines;

import com.google.android.gms.internal.ads.nv0;

import frames.BaseFrame;
import markers.ArtificialFrameMarker;
import results.ResultFactory;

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
        // A non-null value from nv0.a(obj) replaces the looked-up name with the fixed one.
        if (nv0.a(obj) != null) {
            obj = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        String baseContinuationName = (String) obj;
        try {
            obj = Debug.class.getCanonicalName();
        } catch (Throwable th2) {
            obj = ResultFactory.createFailure(th2);
        }
        if (nv0.a(obj) != null) {
            obj = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
        String recoveryClassName = (String) obj;
    }
}
