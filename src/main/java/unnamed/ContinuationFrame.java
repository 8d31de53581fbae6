package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Kotlin's coroutine frame: the state a compiled suspend function keeps.
 */
public abstract class ContinuationFrame extends ContinuationImpl implements ContinuationLink {
  public ContinuationFrame(ContinuationLink completion) {
    super(completion);
  }
}
