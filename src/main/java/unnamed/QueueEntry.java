/*
 * An entry placed in a ReadableQueue; it carries no state.
 */
package unnamed;

public final class QueueEntry {
}
