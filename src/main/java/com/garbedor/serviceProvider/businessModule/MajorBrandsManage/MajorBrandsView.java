/*
 * Callbacks the brand presenter uses to deliver the brand list and the save outcome.
 */
package com.garbedor.serviceProvider.businessModule.MajorBrandsManage;

public interface MajorBrandsView {

    void setMajorBrands(MajorBrandsBean majorBrands);

    void updateCarBrandResult(boolean isSuccess);
}
