/*
 * Wraps a target object, an argument and an integer kind in one Runnable, so a single class can
 * carry many different deferred actions to a handler or executor. run() switches on kind, casts
 * target and argument to the types that case expects, and either calls a static helper on a
 * library class or does the work inline. Kinds 0 through 26 each have a case, and any other value
 * falls to the default branch. A kind paired with the wrong target type fails with
 * ClassCastException only when run executes, not at construction.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Typeface;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;

import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import com.cloudwebrtc.webrtc.record.MediaRecorderImpl;
import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSource;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on a target with an argument.
 */
public final class TaskRunnable implements Runnable {
  /**
   * The object the action acts on; its runtime type must match the cast in the case chosen by
   * kind.
   */
  public final Object target;
  /**
   * Selects the case in run; any value outside 0 to 26 reaches the default branch.
   */
  public final int kind;
  public final Object argument;

  /**
   * Parameters come in the order kind, target, argument, which differs from the order the fields
   * are declared in.
   */
  public TaskRunnable(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        AnyThreadResult.b((AnyThreadResult) this.target, this.argument);
        return;
      case 1:
        AnyThreadSink.a((AnyThreadSink) this.target, this.argument);
        return;
      case 2: {
        EventDispatcher dispatcher = (EventDispatcher) this.target;
        // acquire and release the counters' lock
        synchronized ((StatsCounters) this.argument) {}
        // Reports an event tagged 1013, stamped with the currently playing period from the period
        // tracker.
        AnalyticsReporter analytics = dispatcher.listener.player.analytics;
        analytics.report(analytics.createEventStamp((PeriodId) analytics.periodTracker.playingPeriod), 1013, new AnalyticsEvent(12));
        return;
      }
      case 3:
        AudioSwitchManager.a((AudioSwitchManager) this.target, (Class) this.argument);
        return;
      case 4: {
        DeferredTask task = (DeferredTask) this.target;
        PendingRequest request = (PendingRequest) this.argument;
        // The request is only handed to the task's executor here, so the call itself runs later on
        // that executor, not on this thread.
        task.executor.execute(new DeferredCall(request, task));
        return;
      }
      case 5: {
        RendererCallback callback = (RendererCallback) this.target;
        EventPayload payload = (EventPayload) this.argument;
        EventDispatcher dispatcher = ((MediaRenderer) callback.owner).eventDispatcher;
        Handler handler = dispatcher.handler;
        // With no handler the event is dropped without being posted.
        if (handler != null) {
          handler.post(new DispatchTask(dispatcher, payload, 2));
        }
        return;
      }
      case 6: {
        UriLoader loader = (UriLoader) this.target;
        Uri uri = (Uri) this.argument;
        // Clears loadScheduled before loading, which marks the scheduled load as begun.
        loader.loadScheduled = false;
        loader.loadUri(uri);
        return;
      }
      case 7:
        EglRenderer.a((EglRenderer) this.target, (Runnable) this.argument);
        return;
      case 8:
        EglRenderer.d((EglRenderer) this.target, (CountDownLatch) this.argument);
        return;
      case 9: {
        PlayerImpl player = (PlayerImpl) this.target;
        PlaybackUpdate update = (PlaybackUpdate) this.argument;
        // pendingAcks shrinks by this update's acks, and the state is applied only once it reaches
        // zero; for example, 3 pending minus 2 acks leaves 1, so only the discontinuity fields
        // below are recorded.
        int pendingAcks = player.pendingAcks -= update.acks;
        if (update.hasDiscontinuity) {
          player.pendingDiscontinuityReason = update.discontinuityReason;
          player.pendingDiscontinuity = true;
        }
        if (pendingAcks == 0) {
          MediaTimeline timeline = ((PlaybackState) update.state).timeline;
          // If the timeline goes from non-empty to empty, the masked index is reset to -1 and the
          // masked position to 0.
          if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
            player.maskIndex = -1;
            player.maskPositionMs = 0L;
          }
          if (!timeline.isEmpty()) {
            List timelines = Arrays.asList(((CompositeTimeline) timeline).timelines);
            // The composite must hold one child timeline per source holder, so each holder
            // receives the child at the same index.
            Checks.checkState(timelines.size() == player.sourceHolders.size());
            for (int index = 0; index < timelines.size(); index++) {
              ((SourceHolder) player.sourceHolders.get(index)).timeline = (MediaTimeline) timelines.get(index);
            }
          }
          boolean discontinuity = true;
          // -9223372036854775807L marks an unset position
          long discontinuityPositionUs = -9223372036854775807L;
          if (player.pendingDiscontinuity) {
            // Same period and a start position equal to the current position means playback did
            // not actually jump, so no discontinuity is reported.
            if (((PlaybackState) update.state).periodId.equals(player.playbackState.periodId)
                && ((PlaybackState) update.state).startPositionUs == player.playbackState.positionUs) {
              discontinuity = false;
            }
            if (discontinuity) {
              // For a content period the start is made window-relative, e.g. start 5,000,000 us
              // plus windowOffsetUs 2,000,000 gives 7,000,000; ads or an empty timeline use the
              // start as it is.
              if (!timeline.isEmpty() && !((PlaybackState) update.state).periodId.isAd()) {
                PlaybackState newState = (PlaybackState) update.state;
                timeline.fillPeriod(newState.periodId.uid, player.period);
                discontinuityPositionUs = newState.startPositionUs + player.period.windowOffsetUs;
              } else {
                discontinuityPositionUs = ((PlaybackState) update.state).startPositionUs;
              }
            }
          } else {
            // Without a pending discontinuity the position stays unset and none is reported.
            discontinuityPositionUs = -9223372036854775807L;
            discontinuity = false;
          }
          // The flag is cleared before the state update so the next batch starts clean.
          player.pendingDiscontinuity = false;
          player.updatePlaybackState((PlaybackState) update.state, 1, discontinuity,
              player.pendingDiscontinuityReason, discontinuityPositionUs, -1, false);
        }
        return;
      }
      case 10: {
        ResultForwarder forwarder = (ResultForwarder) this.target;
        ((ResultForwarder) forwarder.delegate).success(this.argument);
        return;
      }
      case 11: {
        PlaylistCallback callback = (PlaylistCallback) this.target;
        PlaylistItem item = (PlaylistItem) this.argument;
        ((UriLoader) ((PlaylistTracker) callback.trackerHolder.tracker).state.loaders.get(item.uri)).refresh(true);
        return;
      }
      case 12: {
        JobService service = (JobInfoSchedulerService) this.target;
        JobParameters parameters = (JobParameters) this.argument;
        // false tells the job scheduler not to reschedule this job.
        service.jobFinished(parameters, false);
        return;
      }
      case 13: {
        ReadableQueue queue = (ReadableQueue) this.target;
        QueueEntry entry = (QueueEntry) this.argument;
        // Entries arriving after the queue is closed are discarded; otherwise they are queued, and
        // draining starts only when cursor is non-negative.
        if (!queue.closed) {
          queue.pending.add(entry);
          if (queue.cursor >= 0) {
            queue.drain();
          }
        }
        return;
      }
      case 14: {
        ReadableQueue queue = (ReadableQueue) this.target;
        // Stores the new semaphore, then drains under the same cursor condition as case 13.
        queue.semaphore = (Semaphore) this.argument;
        if (queue.cursor >= 0) {
          queue.drain();
        }
        return;
      }
      case 15:
        MediaRecorderImpl.a((MediaRecorderImpl) this.target, (Runnable) this.argument);
        return;
      case 16: {
        ValueSource source = (ValueSource) this.target;
        ((ValueCallback) this.argument).accept(source.currentValue());
        return;
      }
      case 17: {
        ProgressiveSource source = (ProgressiveSource) this.target;
        SeekIndex seekIndex = (SeekIndex) this.argument;
        // When metadataHeaders is set, the given index is replaced by an unseekable one with unset
        // duration, but durationUs still comes from the given index.
        source.seekIndex = source.metadataHeaders == null ? seekIndex : new UnseekableIndex(-9223372036854775807L);
        source.durationUs = seekIndex.getDurationUs();
        boolean live = false;
        // The source is treated as live only when its length is unknown and the duration is unset;
        // live selects dataType 7, otherwise 1.
        if (!source.lengthKnown && seekIndex.getDurationUs() == -9223372036854775807L) {
          live = true;
        }
        source.live = live;
        source.dataType = live ? 7 : 1;
        // A prepared source reports the refreshed info to its listener; an unprepared one instead
        // gets a chance to finish preparing.
        if (source.prepared) {
          source.listener.onSourceInfoRefreshed(source.durationUs, seekIndex.isSeekable(), source.live);
        } else {
          source.maybeFinishPrepare();
        }
        return;
      }
      case 18: {
        AudioRecordTask task = (AudioRecordTask) this.target;
        CountDownLatch startedLatch = (CountDownLatch) this.argument;
        AudioReader reader = null;
        AudioEncoder encoder = null;
        try {
          // The reader and encoder stay null until each is created, so the finally block only
          // releases what exists.
          ValuePair created = task.encoderFactory().create(task.config, task);
          encoder = (AudioEncoder) created.first;
          MediaFormat format = (MediaFormat) created.second;
          reader = new AudioReader(task.config, format);
          // Recording starts before the encoder, and the latch is released only after onStarted,
          // so a waiting thread resumes once capture is running.
          reader.audioRecord.startRecording();
          encoder.start();
          task.reader = reader;
          task.onStarted();
          startedLatch.countDown();
          while (task.isRecording()) {
            // While paused, PAUSE is sent and the thread blocks on resumeSemaphore; after waking
            // it rechecks isRecording before reading.
            if (task.pauseHandler != null && task.paused.get()) {
              task.callbacks.stateStream.send(RecordState.PAUSE);
              task.resumeSemaphore.acquire();
              continue;
            }
            byte[] buffer = reader.read();
            // Empty reads are skipped rather than passed to the encoder.
            if (buffer.length == 0) {
              continue;
            }
            encoder.encode(buffer);
          }
        } catch (Exception e) {
          // Any failure, including an interrupt while waiting on resumeSemaphore, is reported
          // through onError instead of escaping run.
          task.callbacks.onError(e);
        } finally {
          // Counting down again guarantees a waiter is released even if setup threw; on a latch
          // already at zero this has no effect.
          startedLatch.countDown();
          task.reader = null;
          task.stopAndRelease(reader, encoder);
        }
        return;
      }
      case 19: {
        WaveformStream stream = (WaveformStream) this.target;
        byte[] data = (byte[]) this.argument;
        EventEmitter sink = (EventEmitter) stream.sink;
        // With no sink attached the data is dropped.
        if (sink != null) {
          sink.success(data);
        }
        return;
      }
      case 20: {
        StateStream stream = (StateStream) this.target;
        RecordState state = (RecordState) this.argument;
        EventEmitter sink = (EventEmitter) stream.sink;
        if (sink != null) {
          sink.success(state.value);
        }
        return;
      }
      case 21: {
        StateStream stream = (StateStream) this.target;
        Exception error = (Exception) this.argument;
        EventEmitter sink = (EventEmitter) stream.sink;
        if (sink != null) {
          // Errors go to the sink with code "-1" and the exception's message.
          sink.error("-1", error.getMessage(), error);
        }
        return;
      }
      case 22:
        ((FontCallback) this.target).onFontLoaded((Typeface) this.argument);
        return;
      case 23:
        VideoFileRenderer.a((VideoFileRenderer) this.target, (VideoFrame) this.argument);
        return;
      case 24:
        VideoFileRenderer.c((VideoFileRenderer) this.target, (CountDownLatch) this.argument);
        return;
      case 25: {
        EventDispatcher dispatcher = (EventDispatcher) this.target;
        SizeInfo size = (SizeInfo) this.argument;
        // Sends listener event 25 carrying the new size.
        dispatcher.listener.player.listeners.sendEvent(25, new SizeEvent(size));
        return;
      }
      case 26: {
        EventDispatcher dispatcher = (EventDispatcher) this.target;
        StatsCounters counters = (StatsCounters) this.argument;
        // acquire and release the counters' lock
        synchronized (counters) {}
        AnalyticsReporter analytics = dispatcher.listener.player.analytics;
        // Takes the same lock pattern as case 2, then reports event 1020 with the counters under
        // one shared stamp.
        EventStamp eventStamp = analytics.createEventStamp((PeriodId) analytics.periodTracker.playingPeriod);
        analytics.report(eventStamp, 1020, new CountersEvent(eventStamp, counters, 4));
        return;
      }
      default:
        // Every unmatched kind is handled as a VideoSource receiving a VideoFrame.
        VideoSource.c((VideoSource) this.target, (VideoFrame) this.argument);
        return;
    }
  }
}
