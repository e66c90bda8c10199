// Stand-in for the coroutines library's coroutine context.
package contexts;

public interface ExecutionContext {
}
