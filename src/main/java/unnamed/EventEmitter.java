package unnamed;

/**
 * The host's event sink.
 */
public interface EventEmitter {
  void success(Object event);

  void error(String code, String message, Object details);
}
