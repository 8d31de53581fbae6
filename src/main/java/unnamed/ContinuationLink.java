/*
 * A Kotlin continuation whose result type is fixed to Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ContinuationLink extends Continuation<Object> {
}
