// Stand-in for the coroutines library's channel segment size.
package channels;

public final class ChannelLimits {
    public static final int segmentSize = 32;
}
