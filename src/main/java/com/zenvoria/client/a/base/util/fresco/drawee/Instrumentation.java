/*
 * Serves a single view. init must run before onStart, because onStart calls the PerfListener set
 * there. mLoading lets only the first onSuccess or onFailure after an onStart count. The text
 * appears only if the view's own onDraw calls onDraw here, because show only invalidates the view.
 */
package com.zenvoria.client.a.base.util.fresco.drawee;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/**
 * Times one image load of a view from onStart to onSuccess or onFailure, reports the wait to the
 * PerfListener and draws the tag and the wait over the view.
 */
public class Instrumentation {

  private final View mView;
  private final Paint mPaint = new Paint();
  private String mTag;
  private PerfListener mPerfListener;
  private long mStartTime;
  private boolean mLoading;
  private String mText = "";

  public Instrumentation(View view) {
    mView = view;
    mPaint.setColor(Color.RED);
    mPaint.setTextSize(24);
  }

  public void init(String tag, PerfListener perfListener) {
    mTag = tag;
    mPerfListener = perfListener;
  }

  public void onStart() {
    mStartTime = SystemClock.elapsedRealtime();
    mLoading = true;
    mPerfListener.reportStart();
    show(mTag);
  }

  public void onSuccess() {
    // A result that arrives without a pending onStart is ignored, so each load is reported once.
    if (mLoading) {
      long wait = finish();
      mPerfListener.reportSuccess(wait);
      show(mTag + ": " + wait + " ms");
    }
  }

  public void onFailure() {
    if (mLoading) {
      long wait = finish();
      mPerfListener.reportFailure(wait);
      show(mTag + ": failed");
    }
  }

  public void onDraw(Canvas canvas) {
    canvas.drawText(mText, 10, 30, mPaint);
  }

  /**
   * Uses elapsed real time, so changes to the wall clock do not affect the wait. For example, a
   * start at 1000 and a finish at 1250 give 250 ms.
   */
  private long finish() {
    mLoading = false;
    return SystemClock.elapsedRealtime() - mStartTime;
  }

  private void show(String text) {
    mText = text;
    mView.invalidate();
  }
}
