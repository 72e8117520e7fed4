/*
 * Connects an OrderDetailActivity instance to its inflated layout. bind looks up each view by
 * resource id, casts it to the type of the matching field and stores it on the target. It also
 * wires the back and diagnose-info views to the target's onClick. unbind clears the same thirty
 * fields again. bind must run once the activity's layout is in place, because every lookup here is
 * required.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.library.widget.NoScrollListView;
import com.garbedor.library.widget.OdyImageView;
import com.garbedor.serviceProvider.R;

/**
 * The type parameter lets the same binder serve OrderDetailActivity or any subclass of it, writing
 * to the package-visible fields it inherits.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views and finder decides how to search it; the description
   * strings passed along are only used in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when R.id.back is absent, so a layout missing
    // any of these ids stops binding at that view instead of leaving a null field behind; castView
    // then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener collapses rapid repeated taps into a single doClick, so a quick
    // double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Both listeners route to the single onClick of the target, which tells the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.iv_staus_icon, "field 'ivStausIcon'");
    target.ivStausIcon = finder.castView(view, R.id.iv_staus_icon, "field 'ivStausIcon'");
    view = finder.findRequiredView(source, R.id.tv_status_name, "field 'tvStatusName'");
    target.tvStatusName = finder.castView(view, R.id.tv_status_name, "field 'tvStatusName'");
    view = finder.findRequiredView(source, R.id.tv_car_license, "field 'tvCarLicense'");
    target.tvCarLicense = finder.castView(view, R.id.tv_car_license, "field 'tvCarLicense'");
    view = finder.findRequiredView(source, R.id.tv_car_brand, "field 'tvCarBrand'");
    target.tvCarBrand = finder.castView(view, R.id.tv_car_brand, "field 'tvCarBrand'");
    view = finder.findRequiredView(source, R.id.iv_car_logo, "field 'ivCarLogo'");
    target.ivCarLogo = finder.castView(view, R.id.iv_car_logo, "field 'ivCarLogo'");
    view = finder.findRequiredView(source, R.id.tv_chezhu_name, "field 'tvChezhuName'");
    target.tvChezhuName = finder.castView(view, R.id.tv_chezhu_name, "field 'tvChezhuName'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_finish_time, "field 'tvFinishTime'");
    target.tvFinishTime = finder.castView(view, R.id.tv_finish_time, "field 'tvFinishTime'");
    view = finder.findRequiredView(source, R.id.tv_zhenduanshi, "field 'tvZhenduanshi'");
    target.tvZhenduanshi = finder.castView(view, R.id.tv_zhenduanshi, "field 'tvZhenduanshi'");
    view = finder.findRequiredView(source, R.id.tv_work_position, "field 'tvWorkPosition'");
    target.tvWorkPosition = finder.castView(view, R.id.tv_work_position, "field 'tvWorkPosition'");
    // The diagnose-info button is the only other view that gets a listener here; which screen it
    // opens is decided later from the target's canModify value.
    view = finder.findRequiredView(source, R.id.btn_diagnose_info, "field 'btnDiagnoseInfo' and method 'onClick'");
    target.btnDiagnoseInfo = finder.castView(view, R.id.btn_diagnose_info, "field 'btnDiagnoseInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_service_list, "field 'lvServiceList'");
    target.lvServiceList = finder.castView(view, R.id.lv_service_list, "field 'lvServiceList'");
    view = finder.findRequiredView(source, R.id.lv_product_list, "field 'lvProductList'");
    target.lvProductList = finder.castView(view, R.id.lv_product_list, "field 'lvProductList'");
    view = finder.findRequiredView(source, R.id.tv_diagnose_fee, "field 'tvDiagnoseFee'");
    target.tvDiagnoseFee = finder.castView(view, R.id.tv_diagnose_fee, "field 'tvDiagnoseFee'");
    view = finder.findRequiredView(source, R.id.tv_worktime_fee, "field 'tvWorktimeFee'");
    target.tvWorktimeFee = finder.castView(view, R.id.tv_worktime_fee, "field 'tvWorktimeFee'");
    view = finder.findRequiredView(source, R.id.tv_equipment_fee, "field 'tvEquipmentFee'");
    target.tvEquipmentFee = finder.castView(view, R.id.tv_equipment_fee, "field 'tvEquipmentFee'");
    view = finder.findRequiredView(source, R.id.tv_workStations_fee, "field 'tvWorkStationsFee'");
    target.tvWorkStationsFee = finder.castView(view, R.id.tv_workStations_fee, "field 'tvWorkStationsFee'");
    view = finder.findRequiredView(source, R.id.tv_tax_fee, "field 'tvTaxFee'");
    target.tvTaxFee = finder.castView(view, R.id.tv_tax_fee, "field 'tvTaxFee'");
    view = finder.findRequiredView(source, R.id.tv_material_fee, "field 'tvMaterialFee'");
    target.tvMaterialFee = finder.castView(view, R.id.tv_material_fee, "field 'tvMaterialFee'");
    view = finder.findRequiredView(source, R.id.tv_all_fee, "field 'tvAllFee'");
    target.tvAllFee = finder.castView(view, R.id.tv_all_fee, "field 'tvAllFee'");
    // ivTel gets no listener from this binder; the activity attaches its own one after the order
    // data has arrived.
    view = finder.findRequiredView(source, R.id.iv_tel, "field 'ivTel'");
    target.ivTel = finder.castView(view, R.id.iv_tel, "field 'ivTel'");
    view = finder.findRequiredView(source, R.id.tv_summury, "field 'tvSummury'");
    target.tvSummury = finder.castView(view, R.id.tv_summury, "field 'tvSummury'");
    // llSummury and the three section containers bound below are shown or hidden by the activity
    // depending on the response.
    view = finder.findRequiredView(source, R.id.ll_summury, "field 'llSummury'");
    target.llSummury = finder.castView(view, R.id.ll_summury, "field 'llSummury'");
    view = finder.findRequiredView(source, R.id.tv_logistic_fee, "field 'tvLogisticFee'");
    target.tvLogisticFee = finder.castView(view, R.id.tv_logistic_fee, "field 'tvLogisticFee'");
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService'");
    target.llService = finder.castView(view, R.id.ll_service, "field 'llService'");
    view = finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'");
    target.llProduct = finder.castView(view, R.id.ll_product, "field 'llProduct'");
    view = finder.findRequiredView(source, R.id.rl_project, "field 'rlProject'");
    target.rlProject = finder.castView(view, R.id.rl_project, "field 'rlProject'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind remain on the views and
   * still point at the target.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.ivStausIcon = null;
    target.tvStatusName = null;
    target.tvCarLicense = null;
    target.tvCarBrand = null;
    target.ivCarLogo = null;
    target.tvChezhuName = null;
    target.tvOrderNum = null;
    target.tvFinishTime = null;
    target.tvZhenduanshi = null;
    target.tvWorkPosition = null;
    target.btnDiagnoseInfo = null;
    target.lvServiceList = null;
    target.lvProductList = null;
    target.tvDiagnoseFee = null;
    target.tvWorktimeFee = null;
    target.tvEquipmentFee = null;
    target.tvWorkStationsFee = null;
    target.tvTaxFee = null;
    target.tvMaterialFee = null;
    target.tvAllFee = null;
    target.ivTel = null;
    target.tvSummury = null;
    target.llSummury = null;
    target.tvLogisticFee = null;
    target.llService = null;
    target.llProduct = null;
    target.rlProject = null;
  }
}
