/*
 * Holds the message-list response. data carries one page of messages plus the overall totalCount
 * used for paging, and each item's content holds the templateid and extraData that MessageActivity
 * reads to pick and fill the screen it opens.
 */
package com.garbedor.serviceProvider.main.myFragment.message;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class MessageBean extends BaseRequestBean {
    public Data data;

    public class Data {
        public List<MessageItem> messages;
        public int totalCount;
    }

    public class MessageItem {
        public int isNewMessage;
        public Content content;
        public String sendTimeStr;
        public String id;
        public int isRead;
        public int messageType;
        public long sendTime;
        public long messageId;
    }

    public class Content {
        public String title;
        public long templateid;
        public String content;
        public ExtraData extraData;
    }

    public class ExtraData {
        public int ownerId;
        public String carId;
        public String appointCode;
        public String partnerId;
    }
}
