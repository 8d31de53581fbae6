/*
 * Robolectric tests of the unnamed package, most driving behavior through TaskRunnable, built from
 * an integer code, a target and an argument. They cover AAC formats and ADTS framing, pausing and
 * resuming a recording thread, error delivery to sinks, update acknowledgements and
 * discontinuities, renderer and analytics events, playlist loading, progressive preparation,
 * deferred results, the reader queue, suspend resumption, overlay layout and outside callbacks.
 * The shared events list collects what listeners and the sink receive, in arrival order.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.Space;
import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import com.cloudwebrtc.webrtc.record.MediaRecorderImpl;
import com.cloudwebrtc.webrtc.utils.*;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import kotlin.*;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.webrtc.*;

@RunWith(RobolectricTestRunner.class)
public class UnnamedTest {
  private static final long UNSET = -9223372036854775807L;
  private final List<Object> events = new ArrayList<>();
  private final PlayerImpl player = new PlayerImpl();
  private final PeriodId content = new PeriodId("a", -1);
  /**
   * Records each successful event, and only the code of each error.
   */
  private final EventEmitter sink = new EventEmitter() {
    public void success(Object event) {
      events.add(event);
    }

    public void error(String code, String message, Object details) {
      events.add(code);
    }
  };

  {
    // Every player event lands as two entries: its id, then its payload.
    player.listeners.listeners.add((eventId, event) -> {
      events.add(eventId);
      events.add(event);
    });
    // The player starts on period a at position 0 of an empty timeline, with one source holder;
    // the update test depends on that single holder.
    player.playbackState = state(new MediaTimeline(), content, 0);
    player.sourceHolders.add(new SourceHolder());
  }

  /**
   * A 44100 Hz mono recording task with the given codec and output path.
   */
  private static AudioRecordTask task(AudioCodec codec, String path) {
    var task = new AudioRecordTask();
    task.config = new AudioConfig();
    task.config.sampleRate = 44100;
    task.config.channelCount = 1;
    task.config.codec = codec;
    task.config.path = path;
    return task;
  }

  @Test
  public void encoderMakesTheFormatAndStreamOfEachProfile() throws Exception {
    var encoder = new AacEncoder();
    for (AudioCodec codec : AudioCodec.values()) {
      // Profiles by codec order: LC gives 2, ELD gives 39, HE gives 5.
      int profile = encoder.createFormat(task(codec, null).config).getInteger("aac-profile");
      assertEquals(new int[] {2, 39, 5}[codec.ordinal()], profile);
    }
    // A path gives a container writer. The first null path gives no stream and logs the warning
    // read back from ShadowLog.
    assertTrue(encoder.createStream("call.m4a") instanceof ContainerStreamWriter);
    assertNull(encoder.createStream(null));
    assertEquals("Stream is not supported.", ShadowLog.getLogsForTag(Logger.TAG).get(0).msg);
    MediaFormat format = encoder.createFormat(task(AudioCodec.AacLc, null).config);
    // After this format is made and set to stereo, createStream(null) returns an ADTS writer whose
    // header carries two channels, although the config is mono.
    encoder.setChannelMask(format, AudioFormat.CHANNEL_IN_STEREO);
    AacStreamWriter writer = (AacStreamWriter) encoder.createStream(null);
    var info = new MediaCodec.BufferInfo();
    // Offset 1, size 3: the writer must skip the leading 9 and copy only 1, 2, 3.
    info.set(1, 3, 0, 0);
    // Header trace: 0x50 is (2-1)<<6 with rate index 4<<2. The -128 is channel count 2 in the top
    // bits. Length 3+7=10 gives 10>>3=1 in byte 4, and (10&7)<<5 | 0x1F = 0x5F in byte 5.
    writer.write(ByteBuffer.wrap(new byte[] {9, 1, 2, 3}), info, format);
    // LC, 44.1 kHz (index 4), 2 channels, 10 bytes with the header
    assertArrayEquals(new byte[] {-1, -15, 0x50, -128, 1, 0x5F, -4, 1, 2, 3}, writer.stream.toByteArray());
  }

  @Test
  public void recordingEncodesPcmIntoTheFileAndPausesUntilResumed() throws Exception {
    // Gives the shadow AudioRecord a source with only default behavior.
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {});
    File file = File.createTempFile("call", ".m4a");
    file.deleteOnExit();
    AudioRecordTask task = task(AudioCodec.AacLc, file.getPath());
    // A pause handler makes the task pausable.
    task.pauseHandler = new Handler(Looper.getMainLooper());
    task.callbacks.stateStream.sink = sink;
    var started = new CountDownLatch(1);
    // The recording runs on its own thread; the test waits on started before pausing it.
    var thread = new Thread(new TaskRunnable(18, task, started));
    thread.start();
    started.await();
    task.paused.set(true);
    // Spins until the recorder is blocked on the resume semaphore, which means it has really
    // paused, or until the thread has died.
    while (thread.isAlive() && !task.resumeSemaphore.hasQueuedThreads()) {
      Thread.sleep(1);
    }
    // File size at the pause; growth after resuming shows that encoding continued.
    long pausedAt = file.length();
    task.paused.set(false);
    task.resumeSemaphore.release();
    while (thread.isAlive() && file.length() == pausedAt) {
      Thread.sleep(1);
    }
    // Clearing recording ends the loop, and the thread then stops and releases its resources.
    task.recording.set(false);
    thread.join();
    // States reach the sink through main-looper posts, so the looper is drained before checking
    // RECORD, PAUSE, STOP as 1, 0, 2.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(1, 0, 2), events);
  }

  @Test
  public void failedSetupReachesTheSinkAndNoSinkDrops() {
    // With no sinks attached, this run's notices are dropped. After the sinks are attached, the
    // second run yields error code "-1" and then STOP, 2.
    AudioRecordTask task = task(AudioCodec.AacHe, null);
    new TaskRunnable(18, task, new CountDownLatch(1)).run();
    var waveform = new WaveformStream();
    // Sent while waveform.sink is null; the final list shows it never arrives.
    new TaskRunnable(19, waveform, new byte[1]).run();
    shadowOf(Looper.getMainLooper()).idle();
    // The sinks are attached only after the looper has drained, so nothing posted earlier can
    // reach them.
    task.callbacks.stateStream.sink = waveform.sink = sink;
    new TaskRunnable(18, task, new CountDownLatch(1)).run();
    shadowOf(Looper.getMainLooper()).idle();
    byte[] wave = {4};
    // Checked without another idle, yet the array is already in events, as the same instance.
    new TaskRunnable(19, waveform, wave).run();
    assertEquals(List.of("-1", 2, wave), events);
  }

  /**
   * Builds a state whose current position equals its start position.
   */
  private static PlaybackState state(MediaTimeline timeline, PeriodId periodId, long startPositionUs) {
    var state = new PlaybackState();
    state.timeline = timeline;
    state.periodId = periodId;
    state.startPositionUs = state.positionUs = startPositionUs;
    return state;
  }

  /**
   * Applies one update flagged as a discontinuity, with the given acknowledgement count.
   */
  private void update(int acks, PlaybackState state) {
    var update = new PlaybackUpdate();
    update.acks = acks;
    update.hasDiscontinuity = true;
    update.state = state;
    new TaskRunnable(9, player, update).run();
  }

  @Test
  public void updateAppliesWhenItsAcksReachZeroWithTheDiscontinuityRules() {
    var child = new MediaTimeline();
    child.windowOffsetsUs.put("b", 500000L);
    PlaybackState next = state(new CompositeTimeline(child), new PeriodId("b", -1), 2000000);
    // Two acks are pending, so the first update only counts down and the second one applies.
    player.pendingAcks = 2;
    update(1, next);
    // Applying next adds child's offset of 500000 to the start of 2000000, giving the first
    // discontinuity at 2500000.
    update(1, next);
    // The composite's only child timeline ends up in the single source holder.
    assertSame(child, ((SourceHolder) player.sourceHolders.get(0)).timeline);
    // an ad keeps its raw start; the same period at the same position is no discontinuity
    update(0, state(next.timeline, new PeriodId("b", 0), 3000000));
    update(0, state(next.timeline, new PeriodId("b", 0), 3000000));
    // The ad's 3000000 carries no offset, and the repeated update added nothing.
    assertEquals(List.of(11, 2500000L, 11, 3000000L), events);
    // Going back to an empty timeline resets maskIndex to -1.
    player.maskIndex = 3;
    update(0, state(new MediaTimeline(), content, 0));
    assertEquals(-1, player.maskIndex);
    // With two holders and a one-child composite, applying next throws IllegalStateException.
    player.sourceHolders.add(new SourceHolder());
    assertThrows(IllegalStateException.class, () -> update(0, next));
  }

  @Test
  public void rendererAndAnalyticsEventsReachTheListeners() {
    var dispatcher = new EventDispatcher();
    dispatcher.listener = new ListenerAdapter();
    dispatcher.listener.player = player;
    // Analytics events go to the same recording listener, so both paths show up in events.
    player.analytics.listeners.listeners.add(player.listeners.listeners.get(0));
    // The playing period becomes the stamp's period, which is checked at the end.
    player.analytics.periodTracker.playingPeriod = content;
    new TaskRunnable(2, dispatcher, new StatsCounters()).run();
    new TaskRunnable(26, dispatcher, new StatsCounters()).run();
    new TaskRunnable(25, dispatcher, new SizeInfo()).run();
    var callback = new RendererCallback();
    callback.owner = new MediaRenderer();
    ((MediaRenderer) callback.owner).eventDispatcher = dispatcher;
    dispatcher.handler = new Handler(Looper.getMainLooper());
    new TaskRunnable(5, callback, null).run();
    shadowOf(Looper.getMainLooper()).idle();
    // Entries alternate id and payload, so the even indexes hold the four ids in send order.
    assertEquals(List.of(1013, 1020, 25, 2), List.of(events.get(0), events.get(2), events.get(4), events.get(6)));
    // Index 3 is the second event's payload, a CountersEvent stamped with the content period.
    assertSame(content, ((CountersEvent) events.get(3)).eventStamp.periodId);
  }

  @Test
  public void playlistRefreshLoadsTheItemNowOrLater() throws Exception {
    File file = File.createTempFile("list", ".m3u8");
    Files.writeString(file.toPath(), "#EXTM3U");
    var item = new PlaylistItem();
    item.uri = Uri.fromFile(file);
    var loader = new UriLoader(item.uri);
    var tracker = new PlaylistTracker();
    tracker.state.loaders.put(item.uri, loader);
    var callback = new PlaylistCallback();
    callback.trackerHolder = new TrackerHolder();
    callback.trackerHolder.tracker = tracker;
    // Reloads the item's loader at once, so the text is available immediately.
    new TaskRunnable(11, callback, item).run();
    assertEquals("#EXTM3U", loader.text);
    // With the file gone, the next load can only fail.
    file.delete();
    loader.refresh(false);
    // The load is only scheduled here; idling runs it, clears the flag and records the read error.
    assertTrue(loader.loadScheduled);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(loader.loadScheduled);
    assertNotNull(loader.error);
  }

  @Test
  public void progressiveSourceTakesItsSeekIndex() {
    var source = new ProgressiveSource();
    // The listener records only the live flag.
    source.listener = (durationUs, seekable, live) -> events.add(live);
    SeekIndex unknown = new UnseekableIndex(UNSET);
    // With no headers and an unknown length, the index is kept as given, the source prepares, and
    // dataType becomes 7.
    new TaskRunnable(17, source, unknown).run();
    assertSame(unknown, source.seekIndex);
    assertTrue(source.prepared);
    assertEquals(7, source.dataType);
    // With headers and a known length, the new index is not kept as given: the duration stays
    // UNSET rather than 5000, and dataType becomes 1.
    source.metadataHeaders = new Object();
    source.lengthKnown = true;
    new TaskRunnable(17, source, new UnseekableIndex(5000)).run();
    assertEquals(UNSET, source.seekIndex.getDurationUs());
    assertEquals(1, source.dataType);
    // The two preparations reported live as true, then false.
    assertEquals(List.of(true, false), events);
  }

  @Test
  public void deferredResultsAndValuesReachTheirReceivers() {
    var task = new DeferredTask();
    // A direct executor runs submitted work on the calling thread.
    task.executor = Runnable::run;
    new TaskRunnable(4, task, (PendingRequest) () -> "done").run();
    new TaskRunnable(16, (ValueSource) () -> 7, (ValueCallback) events::add).run();
    new TaskRunnable(22, (FontCallback) events::add, Typeface.MONOSPACE).run();
    var forwarder = new ResultForwarder();
    // The delegate records what it receives. The outer forwarder posts to the main looper, so
    // reply arrives only after the idle.
    forwarder.delegate = new ResultForwarder() {
      @Override
      public void success(Object value) {
        events.add(value);
      }
    };
    forwarder.success("reply");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("done", task.result);
    assertEquals(List.of(7, Typeface.MONOSPACE, "reply"), events);
  }

  @Test
  public void queueSignalsItsReaderOncePerEntry() {
    var queue = new ReadableQueue();
    // The entries come before any reader, after the semaphore attaches, and after closing. pending
    // keeps two and the reader gets two permits, one per entry.
    new TaskRunnable(13, queue, new QueueEntry()).run();
    var semaphore = new Semaphore(0);
    new TaskRunnable(14, queue, semaphore).run();
    new TaskRunnable(13, queue, new QueueEntry()).run();
    queue.closed = true;
    new TaskRunnable(13, queue, new QueueEntry()).run();
    assertEquals(2, queue.pending.size());
    assertEquals(2, semaphore.availablePermits());
  }

  @Test
  public void suspendedCallResumesAndCompletesItsCaller() {
    // Holds the continuation the owner is given, so the test can resume it by hand.
    ContinuationLink[] step = new ContinuationLink[1];
    var owner = new SuspendOwner() {
      public SuspendInput input() {
        return new SuspendInput();
      }

      public Object call(SuspendInput input, ContinuationLink continuation) {
        step[0] = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
      }
    };
    var caller = new ContinuationLink() {
      public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
      }

      public void resumeWith(Object result) {
        events.add(result);
      }
    };
    // The first call suspends; resuming the captured continuation with value delivers value to the
    // caller.
    assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), SuspendOps.execute(owner, caller));
    step[0].resumeWith("value");
    var failure = new Exception();
    // A second execute suspends again. Resuming with a failure reaches the caller as a failed
    // Result holding that same exception.
    SuspendOps.execute(owner, caller);
    step[0].resumeWith(ResultKt.createFailure(failure));
    assertEquals("value", events.get(0));
    assertSame(failure, ((Result.Failure) events.get(1)).exception);
  }

  @Test
  public void overlayPlacesChildrenByGravityAndOffsetInsideItsBounds() {
    var layout = new OverlayLayout(RuntimeEnvironment.getApplication());
    View small = child(layout, 100, Gravity.LEFT | Gravity.TOP, 10);
    View wide = child(layout, 400, Gravity.RIGHT | Gravity.BOTTOM, 0);
    // OR-ing EXACTLY into the size builds the same spec as makeMeasureSpec: an exact 300 by 200.
    layout.measure(300 | View.MeasureSpec.EXACTLY, 200 | View.MeasureSpec.EXACTLY);
    layout.layout(0, 0, 300, 200);
    // The small child sits 10 pixels in from the top left, spanning 10,10 to 110,60. The 400-wide
    // child is held to the 300 width and sits on the bottom edge, from 150 to 200.
    assertEquals(List.of(10, 10, 110, 60, 0, 150, 300, 200), List.of(small.getLeft(), small.getTop(),
      small.getRight(), small.getBottom(), wide.getLeft(), wide.getTop(), wide.getRight(), wide.getBottom()));
  }

  private static View child(OverlayLayout layout, int width, int gravity, int offset) {
    View child = new Space(layout.getContext());
    child.setMinimumWidth(width);
    child.setMinimumHeight(50);
    // The gravity and x and y offsets of WindowManager.LayoutParams set each child's placement.
    var params = new WindowManager.LayoutParams();
    params.gravity = gravity;
    params.x = params.y = offset;
    layout.addView(child, params);
    return child;
  }

  @Test
  public void outsideCallbacksReachTheirStandIns() {
    // Each of the four calls that get the latch or its countDown counts it once, leaving it at
    // zero.
    var latch = new CountDownLatch(4);
    var frame = new VideoFrame();
    var result = new AnyThreadResult();
    new TaskRunnable(0, result, "reply").run();
    var sink = new AnyThreadSink();
    new TaskRunnable(1, sink, "event").run();
    var audio = new AudioSwitchManager();
    new TaskRunnable(3, audio, AudioManager.class).run();
    var renderer = new EglRenderer();
    new TaskRunnable(7, renderer, (Runnable) latch::countDown).run();
    new TaskRunnable(8, renderer, latch).run();
    var recorder = new MediaRecorderImpl();
    new TaskRunnable(15, recorder, (Runnable) latch::countDown).run();
    var file = new VideoFileRenderer();
    new TaskRunnable(23, file, frame).run();
    new TaskRunnable(24, file, latch).run();
    var source = new VideoSource();
    new TaskRunnable(27, source, frame).run();
    assertEquals(List.of("reply", "event", AudioManager.class, 0L, 1, frame),
      List.of(result.value, sink.event, audio.selectedDevice, latch.getCount(), file.framesWritten, source.frame));
    assertTrue(renderer.released && file.closed && !recorder.recording);

    // Starting a job with null parameters must return true, and the job must be finished once the
    // main looper idles.
    JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
    assertTrue(service.onStartJob(null));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shadowOf(service).getIsJobFinished());
  }
}
