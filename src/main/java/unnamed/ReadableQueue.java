package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public final class ReadableQueue {
  public boolean closed;
  public final List pending = new ArrayList();
  // the next entry the reader takes; -1 once the reader has gone
  public int cursor;
  // the reader's, null until it attaches
  public Semaphore semaphore;

  public void drain() {
    if (semaphore == null) {
      return;
    }
    for (; cursor < pending.size(); cursor++) {
      semaphore.release();
    }
  }
}
