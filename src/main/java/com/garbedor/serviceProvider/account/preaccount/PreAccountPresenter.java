package com.garbedor.serviceProvider.account.preaccount;

public interface PreAccountPresenter {
    /**
     * Called on resume, on pull-to-refresh and on the "auth.info" broadcast.
     */
    void getAuthInfo();
    /**
     * Called after outlogin has already cleared the local login state.
     */
    void exit();
}
