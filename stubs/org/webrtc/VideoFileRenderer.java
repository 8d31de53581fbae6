package org.webrtc;

import java.util.concurrent.CountDownLatch;

// Stand-in for WebRTC's video file writer (not served here): it counts the frames it writes.
public class VideoFileRenderer {
  public int framesWritten;
  public boolean closed;

  public static void a(VideoFileRenderer renderer, VideoFrame frame) {
    renderer.framesWritten++;
  }

  public static void c(VideoFileRenderer renderer, CountDownLatch latch) {
    renderer.closed = true;
    latch.countDown();
  }
}
