// Stand-in for the coroutines library's thread-local context element type.
package jobs;

public interface ThreadLocalElement {
}
