// Stand-in for the coroutines library's artificial stack frame marker; only its name is read.
package markers;

public final class ArtificialFrameMarker {
}
