/*
 * Size data carried by SizeEvent; it holds no fields.
 */
package unnamed;

public final class SizeInfo {
}
