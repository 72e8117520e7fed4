/*
 * Declares the two requests the brand screen makes: loading brands and saving the chosen ids.
 */
package com.garbedor.serviceProvider.businessModule.MajorBrandsManage;

import org.json.JSONArray;

public interface MajorBrandsPresenter {

    void queryCarBrand();
    void updateCarBrand(JSONArray carIds);

}
