/*
 * Callbacks through which the presenter hands paging results, errors and read confirmations to the
 * screen.
 */
package com.garbedor.serviceProvider.main.myFragment.message;

public interface MessageView {
    void messageList(MessageBean bean);
    void showMassage(String msg);
    void showEmptyView();
    void isReadSuccess();
    void noNet();
}
