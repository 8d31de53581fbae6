package org.webrtc;

import java.util.concurrent.CountDownLatch;

// Stand-in for WebRTC's EGL renderer, a native renderer not served here.
public class EglRenderer {
  public Object surface;
  public boolean released;

  public static void a(EglRenderer renderer, Runnable callback) {
    renderer.surface = null;
    callback.run();
  }

  public static void d(EglRenderer renderer, CountDownLatch latch) {
    renderer.surface = null;
    renderer.released = true;
    latch.countDown();
  }
}
