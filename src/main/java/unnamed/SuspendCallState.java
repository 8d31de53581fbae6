/*
 * Holds the owner, input, result and resume label of a suspending call; when resumed it stores the
 * result and re-enters SuspendOps.execute with itself.
 */
package unnamed;

public final class SuspendCallState extends ContinuationFrame {
    public SuspendOwner owner;
    public SuspendInput input;
    public Object result;
    public int label;

    public SuspendCallState(ContinuationLink completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendOps.execute(null, this);
    }
}
