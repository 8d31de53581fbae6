package com.cloudwebrtc.webrtc.audio;

// Stand-in for the flutter_webrtc plugin's audio device switch (not served here).
public class AudioSwitchManager {
  public Class selectedDevice;

  public static void a(AudioSwitchManager manager, Class device) {
    manager.selectedDevice = device;
  }
}
