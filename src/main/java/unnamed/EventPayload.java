/*
 * Carries no state; it only types the payload that DispatchTask forwards.
 */
package unnamed;

public final class EventPayload {
}
