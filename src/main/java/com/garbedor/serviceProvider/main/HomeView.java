/*
 * Callbacks HomeActivity implements to receive badge counts and application update info.
 */
package com.garbedor.serviceProvider.main;

import com.garbedor.serviceProvider.main.applicationUpdate.ApplicationUpdateInfoBean;

public interface HomeView {
    void workOrderNum(int num);

    void appointNum(int num);

    void messageNum(int num);

    void appUpdateDialog(ApplicationUpdateInfoBean updateInfoBean);
}
