/*
 * The screen side of the diagnosis detail; the presenter delivers the loaded result through
 * diagnoseDetail.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import com.garbedor.library.base.BaseView;
import com.garbedor.serviceProvider.main.diagnose.DiagnoseBean;

public interface CheckDiagnoseView extends BaseView {
    void initView();
    void initListener();
    void diagnoseDetail(DiagnoseBean diagnoseBean);
}
