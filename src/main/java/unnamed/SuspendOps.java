/*
 * Runs a suspend call with one suspension point. At label 0 it fetches the owner's input and calls
 * it, returning either the result or the suspended marker. Once resumed, it rethrows a failure or
 * returns the stored result.
 */
package unnamed;

import kotlin.ResultKt;

public final class SuspendOps {
  public static Object execute(SuspendOwner owner, ContinuationLink c) {
    SuspendCallState state;
    // A resumed frame has the high bit set in its label; clearing it continues that frame, while
    // any other continuation gets a fresh frame.
    if (c instanceof SuspendCallState && (((SuspendCallState) c).label & Integer.MIN_VALUE) != 0) {
      state = (SuspendCallState) c;
      state.label -= Integer.MIN_VALUE;
    } else {
      state = new SuspendCallState(c);
    }
    if (state.label == 0) {
      state.owner = owner;
      state.input = owner.input();
      state.label = 1;
      return owner.call(state.input, state);
    }
    // label 1: resumed with the step's result
    ResultKt.throwOnFailure(state.result);
    return state.result;
  }
}
