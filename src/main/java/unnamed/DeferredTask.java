/*
 * Holds an executor and the result a DeferredCall stores into it.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DeferredTask {
  public Executor executor;
  public Object result;
}
