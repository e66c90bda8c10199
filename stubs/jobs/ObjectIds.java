// Stand-in for the coroutines library's hexAddress.
package jobs;

public final class ObjectIds {
    public static String hexAddress(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
