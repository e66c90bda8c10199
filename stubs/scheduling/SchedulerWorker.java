// Stand-in for the coroutines library's scheduler worker type.
package scheduling;

public class SchedulerWorker {
}
