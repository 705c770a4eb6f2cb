package com.zenvoria.client.a.plugin;

/**
 * 对话框按键监听
 */
public interface IDialogClickListener {

    /**
     * 点击按键
     */
    void onClick(DialogPosition position);

    /**
     * 对话框按键的位置
     */
    enum DialogPosition{

        /**取消按钮--左边*/
        BTN_CANCEL,
        /**确定按钮--右边*/
        BTN_CONFIRM
    }
}
