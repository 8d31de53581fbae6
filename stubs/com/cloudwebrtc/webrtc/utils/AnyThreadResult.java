package com.cloudwebrtc.webrtc.utils;

// Stand-in for the flutter_webrtc plugin's reply wrapper (not served here): it keeps the reply value.
public class AnyThreadResult {
  public Object value;

  public static void b(AnyThreadResult result, Object value) {
    result.value = value;
  }
}
