/*
 * Input handed from a SuspendOwner to its call; it holds no fields.
 */
package unnamed;

public final class SuspendInput {
}
