/*
 * Action-item click listener that also carries a settable flag for whether it accepts events.
 */
package com.zenvoria.client.a.base.i;

public interface OnFragmentActionItemSelectListener extends
		OnActionItemSelectListener {

	boolean isAcceptListener();

	void setAcceptListener(boolean acceptListener);
}
