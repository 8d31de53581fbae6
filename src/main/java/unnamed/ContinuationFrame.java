package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Kotlin's coroutine frame, as a compiled suspend function keeps its state in.
 */
public abstract class ContinuationFrame extends ContinuationImpl implements ContinuationLink {
  public ContinuationFrame(ContinuationLink completion) {
    super(completion);
  }
}
