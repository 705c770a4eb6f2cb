package com.zenvoria.client.a.base.util.fresco.drawee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.common.internal.Preconditions;

/**
 * A special type of the Android ImageView that reports image load results to its instrumentation.
 */
public class InstrumentedImageView extends ImageView implements Instrumented {

    private final Instrumentation mInstrumentation;

    public InstrumentedImageView(Context context) {
        super(context);
        mInstrumentation = new Instrumentation(this);
    }

    /**
     * Registers the listener first, then marks the load as started.
     */
    @Override
    public void initInstrumentation(String memoryClassName, PerfListener listener) {
        mInstrumentation.init(memoryClassName, listener);
        mInstrumentation.onStart();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mInstrumentation.onDraw(canvas);
    }

    /**
     * Matching is by reference, so only the exact instances held in Drawables count as placeholder
     * or error.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // A null drawable throws here, before anything is reported.
        Preconditions.checkNotNull(drawable);

        // The placeholder is not reported; the error drawable counts as a failure,
        // any other drawable as a success.
        if (drawable != Drawables.sPlaceholderDrawable) {
            if (drawable == Drawables.sErrorDrawable) {
                mInstrumentation.onFailure();
            } else {
                mInstrumentation.onSuccess();
            }
        }

        super.setImageDrawable(drawable);
    }

    /**
     * Both throw, so every image must arrive through setImageDrawable, where success or failure is
     * reported.
     */
    @Override
    public void setImageResource(int resId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setImageURI(Uri uri) {
        throw new UnsupportedOperationException();
    }
}
