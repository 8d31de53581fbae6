package unnamed;

public interface SuspendOwner {
    SuspendInput input();

    /**
     * Runs the suspending step: returns its result, or COROUTINE_SUSPENDED and resumes the
     * continuation later.
     */
    Object call(SuspendInput input, ContinuationLink continuation);
}
