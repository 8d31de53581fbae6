package unnamed;

import android.media.AudioRecord;
import android.os.Handler;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioRecordTask {
  public AudioConfig config;
  public AudioReader reader;
  // non-null when the recorder can pause
  public Handler pauseHandler;
  public final AtomicBoolean paused = new AtomicBoolean();
  public final Semaphore resumeSemaphore = new Semaphore(0);
  public final RecordCallbacks callbacks = new RecordCallbacks();
  // cleared by the caller to stop
  public final AtomicBoolean recording = new AtomicBoolean(true);

  public EncoderFactory encoderFactory() {
    return new EncoderFactory();
  }

  public boolean isRecording() {
    return recording.get();
  }

  public void onStarted() {
    callbacks.stateStream.send(RecordState.RECORD);
  }

  public void stopAndRelease(AudioReader reader, AudioEncoder encoder) {
    if (reader != null) {
      // a record that could not be initialized throws at stop, so it is only released
      if (reader.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
        reader.audioRecord.stop();
      }
      reader.audioRecord.release();
    }
    if (encoder != null) {
      encoder.stop();
    }
    callbacks.stateStream.send(RecordState.STOP);
  }
}
