/*
 * Callbacks DiagnosePreImpl uses to deliver parsed responses and submit completion; toasts and
 * progress dialogs come from BaseView.
 */
package com.garbedor.serviceProvider.main.diagnose;

import com.garbedor.library.base.BaseView;

public interface DiagnoseView extends BaseView {
    void initDiagnose(InitDiagnoseBean initDiagnoseBean);

    void submitSuccess();

    void diagnoseDetail(DiagnoseBean diagnoseBean);

    void oilGauge(OilGaugeBean oilGaugeBean);

    void onerror();

    void nonet();

}
