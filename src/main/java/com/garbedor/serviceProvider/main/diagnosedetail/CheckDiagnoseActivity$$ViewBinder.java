/*
 * Connects the fields of CheckDiagnoseActivity to their views for ButterKnife. bind finds each
 * view by id in the source, casts it to the field's type and stores it on the target. unbind
 * clears the same sixteen fields. Any field added to the activity needs a matching line in both
 * methods.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.library.widget.NoScrollListView;
import com.garbedor.library.widget.OdyImageView;
import com.garbedor.serviceProvider.R;

public class CheckDiagnoseActivity$$ViewBinder<T extends com.garbedor.serviceProvider.main.diagnosedetail.CheckDiagnoseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the source. The quoted field name only
   * appears in that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds a view and then casts it to the declared type of the field, so a
    // layout view of the wrong class fails here, while binding.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.tv_car_license, "field 'tvCarLicense'");
    target.tvCarLicense = finder.castView(view, R.id.tv_car_license, "field 'tvCarLicense'");
    view = finder.findRequiredView(source, R.id.tv_travel_km, "field 'tvTravelKm'");
    target.tvTravelKm = finder.castView(view, R.id.tv_travel_km, "field 'tvTravelKm'");
    view = finder.findRequiredView(source, R.id.tv_oil, "field 'tvOil'");
    target.tvOil = finder.castView(view, R.id.tv_oil, "field 'tvOil'");
    // diagnosisList is the item list that CheckDiagnoseAdapter fills once the detail arrives.
    view = finder.findRequiredView(source, R.id.diagnosis_list, "field 'diagnosisList'");
    target.diagnosisList = finder.castView(view, R.id.diagnosis_list, "field 'diagnosisList'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    // viewpager holds the three appearance pages, and ivDot1 to ivDot3 below are its page
    // indicators.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_dot1, "field 'ivDot1'");
    target.ivDot1 = finder.castView(view, R.id.iv_dot1, "field 'ivDot1'");
    view = finder.findRequiredView(source, R.id.iv_dot2, "field 'ivDot2'");
    target.ivDot2 = finder.castView(view, R.id.iv_dot2, "field 'ivDot2'");
    view = finder.findRequiredView(source, R.id.iv_dot3, "field 'ivDot3'");
    target.ivDot3 = finder.castView(view, R.id.iv_dot3, "field 'ivDot3'");
    view = finder.findRequiredView(source, R.id.iv_car_logo, "field 'ivCarLogo'");
    target.ivCarLogo = finder.castView(view, R.id.iv_car_logo, "field 'ivCarLogo'");
    view = finder.findRequiredView(source, R.id.ll_result, "field 'll_result'");
    target.ll_result = finder.castView(view, R.id.ll_result, "field 'll_result'");
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'll_remark'");
    target.ll_remark = finder.castView(view, R.id.ll_remark, "field 'll_remark'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  /**
   * Clears every field that bind set, so the activity does not keep references to views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.tvCarLicense = null;
    target.tvTravelKm = null;
    target.tvOil = null;
    target.diagnosisList = null;
    target.tv_remark = null;
    target.viewpager = null;
    target.ivDot1 = null;
    target.ivDot2 = null;
    target.ivDot3 = null;
    target.ivCarLogo = null;
    target.ll_result = null;
    target.ll_remark = null;
    target.ll = null;
  }
}
