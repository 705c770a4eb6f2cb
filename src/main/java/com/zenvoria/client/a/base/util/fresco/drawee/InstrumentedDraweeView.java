/*
 * A SimpleDraweeView that can be inflated from XML or built in code, and that carries one
 * BaseControllerListener created together with it.
 */
package com.zenvoria.client.a.base.util.fresco.drawee;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A SimpleDraweeView that hands its controller listener to the controllers built for it.
 */
public class InstrumentedDraweeView extends SimpleDraweeView {

    /**
     * Fixed at construction, so getListener returns this same instance every time.
     */
    private final ControllerListener<Object> mListener = new BaseControllerListener<Object>();

    public InstrumentedDraweeView(Context context) {
        super(context);
    }

    public InstrumentedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControllerListener<Object> getListener() {
        return mListener;
    }
}
