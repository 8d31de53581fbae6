package org.webrtc;

// Stand-in for WebRTC's video source (not served here): its consumer keeps the last frame.
public class VideoSource {
  public VideoFrame frame;

  public static void c(VideoSource source, VideoFrame frame) {
    source.frame = frame;
  }
}
