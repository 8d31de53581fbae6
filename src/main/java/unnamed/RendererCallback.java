/*
 * Holds its owner untyped; the tests put a MediaRenderer there.
 */
package unnamed;

public final class RendererCallback {
  public Object owner;
}
