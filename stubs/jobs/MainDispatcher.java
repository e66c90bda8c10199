// Stand-in for the coroutines library's main dispatcher type.
package jobs;

public class MainDispatcher {
}
