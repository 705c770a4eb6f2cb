/*
 * Contract for a presenter that is bound to and released from a view.
 */
package com.zenvoria.client.a.base.presenter;

public interface Presenter<V> {
    void attachView(V view);

    void detachView();
}
