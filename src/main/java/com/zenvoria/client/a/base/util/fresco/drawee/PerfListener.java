/*
 * Tallies started, successful, failed and cancelled requests plus the summed wait time of finished
 * ones, and derives an average wait and an outstanding count from those totals; each request is
 * expected to get one reportStart and one later report.
 */
package com.zenvoria.client.a.base.util.fresco.drawee;

/**
 * A listener for UI-related performance events. It simply provides "default" implementations for
 * the performance events so that derived classes can choose to override or not.
 */
public class PerfListener {

  private long mSumOfWaitTime;
  private long mStartedRequests;
  private long mSuccessfulRequests;
  private long mCancelledRequests;
  private long mFailedRequests;

  public PerfListener() {
    mSumOfWaitTime = 0;
    mStartedRequests = 0;
    mSuccessfulRequests = 0;
    mCancelledRequests = 0;
    mFailedRequests = 0;
  }

  public void reportSuccess(long waitTimeMs) {
    mSumOfWaitTime += waitTimeMs;
    mSuccessfulRequests++;
  }

  public void reportFailure(long waitTimeMs) {
    mSumOfWaitTime += waitTimeMs;
    mFailedRequests++;
  }

  public void reportCancellation(long waitTimeMs) {
    mSumOfWaitTime += waitTimeMs;
    mCancelledRequests++;
  }

  public void reportStart() {
    mStartedRequests++;
  }

  /**
   * Averages only over completed requests, using integer division: wait times of 100, 50 and 100
   * give 250 / 3 = 83. With none completed it returns 0 instead of dividing by zero.
   */
  public long getAverageWaitTime() {
    long completedRequests = getCompletedRequests();
    return completedRequests > 0 ? mSumOfWaitTime / completedRequests : 0;
  }

  public long getOutstandingRequests() {
    return mStartedRequests - getCompletedRequests();
  }

  public long getCancelledRequests() {
    return mCancelledRequests;
  }

  public long getCompletedRequests() {
    return mSuccessfulRequests + mCancelledRequests + mFailedRequests;
  }
}
