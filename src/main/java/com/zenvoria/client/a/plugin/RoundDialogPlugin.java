/*
 * Shows a custom pay-confirmation dialog and reports which of its two buttons was tapped.
 * showPayConfirmDialog stores the listener and inflates the layout. It wires the right button to
 * BTN_CONFIRM and the left to BTN_CANCEL through the private onClick, then keeps the RoundDialog
 * so dismiss can close it. The click handlers here never dismiss the dialog, so the listener or
 * caller has to call dismiss.
 */
package com.zenvoria.client.a.plugin;

import android.app.Activity;
import android.view.View;

import com.zenvoria.client.R;
import com.zenvoria.client.a.dialog.RoundDialog;

public class RoundDialogPlugin extends DialogPlugin {

    /**
     * Replaced on each showPayConfirmDialog call, so only the latest listener hears taps.
     */
    IDialogClickListener mOnclickListener;
    RoundDialog payConfirmDialog;

    /**
     * A dialog shown with a null listener simply ignores button taps.
     */
    private void onClick(IDialogClickListener.DialogPosition position) {

        if (mOnclickListener != null) {
            mOnclickListener.onClick(position);
        }
    }

    public void showPayConfirmDialog(Activity mActivity, IDialogClickListener mOnclickListener) {

        this.mOnclickListener = mOnclickListener;
        View layout = View.inflate(mActivity, R.layout.dialog_pay_confirm_layout, null);
        layout.findViewById(R.id.dialog_pay_confirm_layout_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RoundDialogPlugin.this.onClick(IDialogClickListener.DialogPosition.BTN_CONFIRM);
            }
        });
        layout.findViewById(R.id.dialog_pay_confirm_layout_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RoundDialogPlugin.this.onClick(IDialogClickListener.DialogPosition.BTN_CANCEL);
            }
        });
        // Only the latest dialog is kept, so showing twice without dismiss leaves the first one
        // out of reach of dismiss.
        payConfirmDialog = new RoundDialog(mActivity, layout);
        payConfirmDialog.show();
    }

    public void dismiss() {
        if (payConfirmDialog != null) {
            payConfirmDialog.dismiss();
        }
    }
}
