package com.cloudwebrtc.webrtc.utils;

// Stand-in for the flutter_webrtc plugin's event sink wrapper (not served here): it keeps the event.
public class AnyThreadSink {
  public Object event;

  public static void a(AnyThreadSink sink, Object event) {
    sink.event = event;
  }
}
