package com.cloudwebrtc.webrtc.record;

// Stand-in for the flutter_webrtc plugin's media recorder (not served here).
public class MediaRecorderImpl {
  public boolean recording = true;

  public static void a(MediaRecorderImpl recorder, Runnable callback) {
    recorder.recording = false;
    callback.run();
  }
}
