/*
 * Callbacks the password presenter uses: close after success, or show a message.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.password;

public interface FixPasswordView {
    void fixSucess();

    void showMessage(String msg);
}
