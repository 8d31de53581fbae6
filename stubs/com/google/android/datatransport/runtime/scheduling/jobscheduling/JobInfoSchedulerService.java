package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import unnamed.TaskRunnable;

// Stand-in for Google's datatransport job service (not served here): the job is finished on the main looper.
public class JobInfoSchedulerService extends JobService {
  @Override
  public boolean onStartJob(JobParameters params) {
    new Handler(Looper.getMainLooper()).post(new TaskRunnable(12, this, params));
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    return false;
  }
}
