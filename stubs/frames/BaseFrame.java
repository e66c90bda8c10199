// Stand-in for the coroutines library's base continuation; only its name is read.
package frames;

public abstract class BaseFrame {
}
