/*
 * Runnable that executes a pending request and stores its return value in the task's result field.
 */
package unnamed;

public final class DeferredCall implements Runnable {
  public final PendingRequest request;
  public final DeferredTask task;

  public DeferredCall(PendingRequest request, DeferredTask task) {
    this.request = request;
    this.task = task;
  }

  @Override
  public void run() {
    task.result = request.execute();
  }
}
