/*
 * Callbacks the presenter uses to update the detail screen, besides the progress-dialog methods
 * inherited from BaseView.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import com.garbedor.library.base.BaseView;

public interface ADetailView extends BaseView {

    void showMessage(String text);

    void grab();

    void confirm();

    void aDetail(ADetailBean normal);

    void showDialog();
}
