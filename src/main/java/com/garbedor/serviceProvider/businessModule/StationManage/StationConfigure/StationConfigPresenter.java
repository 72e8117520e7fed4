/*
 * Operations the station configuration screen asks of its presenter: building and submitting a new
 * or updated configuration, uploading a picture, and loading one station or the technician list.
 * In StationConfigPresenterImpl, save and update return false when the request payload cannot be
 * built.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure;

import java.util.ArrayList;
import java.util.List;

public interface StationConfigPresenter {

    /**
     * 保存工位配置信息
     */
    boolean saveStation(ArrayList<TechnicianPO> selectedTechnicianList, String charge, String pic_1, String pic_2, List<StationConfigureBean.StationAllTypeVO> selectedList);

    /**
     * 更新工位配置信息
     */
    boolean updateStation(String stationId, ArrayList<TechnicianPO> selectedTechnicianList, String charge, String pic_1, String pic_2, List<StationConfigureBean.StationAllTypeVO> selectedList);

    /**
     * 上传图片
     */
    void uploadFile(int type, String path);

    /**
     * 根据ID查详情
     */
    void queryStationById(String id, String auditStatus);

    /**
     * 获取工位技术员列表
     */
    void queryStationTechnician();

}
