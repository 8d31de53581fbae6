/*
 * Counter data carried by CountersEvent; it holds no fields.
 */
package unnamed;

public final class StatsCounters {
}
