package com.zenvoria.client.a.base.util.fresco.drawee;

/**
 * An interface exposing Instrumentation capabilities for UI elements.
 */
public interface Instrumented {

  /**
   * Sets an {@link com.zenvoria.client.a.base.util.fresco.drawee.PerfListener} instance on the class implementing
   * this interface. This class is responsible for registering the listener to the underlying
   * instrumentation mechanism.
   *
   * @param memoryClassName A string identifier passed to the underlying instrumentation.
   * @param listener A listener that will receive timing information regarding the UI
   *                 element implementing this class.
   */
  public void initInstrumentation(String memoryClassName, PerfListener listener);
}
