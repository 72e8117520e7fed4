package com.garbedor.serviceProvider.main.shopFragment;

public interface ChooseLoginTypePresenter {
    //获取技师是哪注册过来还是新加入
    void getAuthInfo() ;

    /**
     * 得到省市列表数据
     */
    void getProvinces();

    /**
     * 切换用户角色
     */
    void changeLoginType(int userType, String jumpUrl);

    /**
     * 得到市
     * @param code
     */
    void getCities(String code);

    /**
     * 获得地区
     * @param code
     */
    void getAreas(String code);
}
