/*
 * Holds the processor count the runtime reported when this class was first initialized.
 */
package app.coroutines;

public final class SystemProps {
    public static final int availableProcessors = Runtime.getRuntime().availableProcessors();
}
