// Stand-in for the coroutines library's stack frame.
package frames;

public interface StackFrame {
    StackFrame getCallerFrame();
}
