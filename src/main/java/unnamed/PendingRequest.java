/*
 * A deferred piece of work whose result comes back as an Object.
 */
package unnamed;

public interface PendingRequest {
  Object execute();
}
