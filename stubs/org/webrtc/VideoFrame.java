package org.webrtc;

// Stand-in for WebRTC's video frame; WebRTC's Android build is not served here.
public class VideoFrame {
}
