package unnamed;

public interface SuspendOwner {
  SuspendInput input();

  // returns the step's result, or COROUTINE_SUSPENDED and resumes the continuation later
  Object call(SuspendInput input, ContinuationLink continuation);
}
