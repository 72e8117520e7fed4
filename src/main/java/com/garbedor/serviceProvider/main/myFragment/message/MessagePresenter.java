/*
 * Requests a page of messages, and marks one message as read.
 */
package com.garbedor.serviceProvider.main.myFragment.message;

public interface MessagePresenter {
    void requestMessageList(int pageNo);
    void isRead(String messageId);
}
