/*
 * Sends the message-list and mark-read requests and reports each result back to a MessageView.
 * requestMessageList asks for ten messages per page and routes the reply by page number: an empty
 * first page shows the empty view, and any other reply goes to messageList. isRead calls the view
 * back only on success, so the view flips the row it remembered.
 */
package com.garbedor.serviceProvider.main.myFragment.message;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class MessagePresenterImpl implements MessagePresenter {
    /**
     * Fixed page size, so a totalCount of 25 needs pages 1, 2 and 3.
     */
    private int pageSize = 10;
    private MessageView messageView;

    public MessagePresenterImpl(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void requestMessageList(final int pageNo) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // appType is 3 only when the stored USER_TYPE lookup returns 2, and 1 for any other value.
        if (ServiceProviderApplication.getValueByKey("USER_TYPE", 8) == 2) {
            params.put("appType", 3);
        } else {
            params.put("appType", 1);
        }
        params.put("version", 1.0);

        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("messageList"), params, MessageBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                // Only page 1 can trigger the empty view. A later page with no items still goes to
                // messageList, which updates the footer text.
                if (pageNo == 1) {
                    MessageBean bean = (MessageBean) data;
                    if (bean.data.totalCount == 0) {
                        messageView.showEmptyView();
                    } else {
                        messageView.messageList((MessageBean) data);
                    }
                } else {
                    messageView.messageList((MessageBean) data);
                }
            }

            @Override
            public void finish() {
                super.finish();
                messageView.noNet();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                messageView.showMassage(msg);
            }


            @Override
            public void onNetworkError() {
                super.onNetworkError();
                messageView.noNet();
            }
        });
    }
    @Override
    public void isRead(final String messageId){
        RequestParams params = new RequestParams();
        params.put("messageUserId",messageId);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("setMessageIsRead"), params, BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                messageView.isReadSuccess();
            }

            @Override
            public void onStart() {
                super.onStart();
            }



            @Override
            public void onError(String msg) {
                super.onError(msg);

            }
        });
    }
}
