// Stand-in for the coroutines library's marker type of pending segments.
package jobs;

public interface PendingMarker {
}
