package com.garbedor.serviceProvider.account.preaccount;

public interface PreAccountPresenter {
    /**
     * Called on resume, on pull-to-refresh and on the "auth.info" broadcast.
     */
    void getAuthInfo();
    /**
     * Unbinds push and logs out with the stored token, then calls outlogin, which clears the
     * local login state.
     */
    void exit();
}
