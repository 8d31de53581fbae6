/*
 * Supplies its current value on request.
 */
package unnamed;

public interface ValueSource {
  Object currentValue();
}
