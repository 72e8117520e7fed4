/*
 * Callbacks the presenter uses to drive the screen: dialog visibility, loaded data, failure
 * states, closing after a save, and uploaded picture paths.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure;

public interface StationConfigView {

    void showRequestDialog();

    void hideRequestDialog();

    void setStationConfigureBean(StationConfigureBean stationConfigureBean);

    void setTechnicians(StationTechnicianBean stationTechnicianBean);

    void noNet();

    void serverError();

    void finishActivity();

    void setPics(int type, String filePath);

}
