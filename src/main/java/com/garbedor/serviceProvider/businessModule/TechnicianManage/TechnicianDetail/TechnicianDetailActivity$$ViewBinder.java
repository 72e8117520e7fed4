/*
 * Binds TechnicianDetailActivity's view fields and shared click handler to a layout the caller has
 * already inflated. bind looks up each id in source through the Finder, casts the view to the
 * field's declared type and stores it on the target. For six of those views it also installs a
 * debouncing listener that forwards the tap to target.onClick. unbind clears the same 26 fields.
 * bind must run after the layout exists, because any id missing from it makes the lookup fail.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianDetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

/**
 * T is bounded by the activity, so subclasses can use this binder too. The fields are
 * package-private, which is why they can be assigned directly from this package.
 */
public class TechnicianDetailActivity$$ViewBinder<T extends TechnicianDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener must therefore come straight
    // after the lookup of its own view, before view is reassigned to the next one.
    View view;
    // findRequiredView throws if the id is not found in source. The quoted text names the field,
    // and the method where there is one, for that error message.
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    // castView casts to the field's type, so a layout view of another class fails here during
    // binding rather than later in the activity.
    target.base_title_back = finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    // The listener captures the final target and passes along the clicked view, so the single
    // onClick can switch on its id. DebouncingOnClickListener ignores further taps on any such
    // listener until the re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    // The title-bar right text is a tap target too. The activity hides it with visibility, not by
    // removing this listener.
    view = finder.findRequiredView(source, R.id.base_title_right, "field 'base_title_right' and method 'onClick'");
    target.base_title_right = finder.castView(view, R.id.base_title_right, "field 'base_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_technician_logo, "field 'iv_technician_logo'");
    target.iv_technician_logo = finder.castView(view, R.id.iv_technician_logo, "field 'iv_technician_logo'");
    view = finder.findRequiredView(source, R.id.tv_technician_name, "field 'tv_technician_name'");
    target.tv_technician_name = finder.castView(view, R.id.tv_technician_name, "field 'tv_technician_name'");
    view = finder.findRequiredView(source, R.id.tv_technician_phone, "field 'tv_technician_phone'");
    target.tv_technician_phone = finder.castView(view, R.id.tv_technician_phone, "field 'tv_technician_phone'");
    view = finder.findRequiredView(source, R.id.tv_technician_num, "field 'tv_technician_num'");
    target.tv_technician_num = finder.castView(view, R.id.tv_technician_num, "field 'tv_technician_num'");
    view = finder.findRequiredView(source, R.id.tv_technician_state, "field 'tv_technician_state'");
    target.tv_technician_state = finder.castView(view, R.id.tv_technician_state, "field 'tv_technician_state'");
    view = finder.findRequiredView(source, R.id.tv_technician_type_title, "field 'tv_technician_type_title'");
    target.tv_technician_type_title = finder.castView(view, R.id.tv_technician_type_title, "field 'tv_technician_type_title'");
    // setOnClickListener also makes this view clickable. The activity's own setClickable(false)
    // calls come later, during onCreate, so they win, and while the view is not clickable this
    // listener never fires.
    view = finder.findRequiredView(source, R.id.tv_technician_type, "field 'tv_technician_type' and method 'onClick'");
    target.tv_technician_type = finder.castView(view, R.id.tv_technician_type, "field 'tv_technician_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_business_time, "field 'tv_business_time'");
    target.tv_business_time = finder.castView(view, R.id.tv_business_time, "field 'tv_business_time'");
    view = finder.findRequiredView(source, R.id.rl_technician_fee, "field 'rl_technician_fee'");
    target.rl_technician_fee = finder.castView(view, R.id.rl_technician_fee, "field 'rl_technician_fee'");
    view = finder.findRequiredView(source, R.id.tv_technician_fee_title, "field 'tv_technician_fee_title'");
    target.tv_technician_fee_title = finder.castView(view, R.id.tv_technician_fee_title, "field 'tv_technician_fee_title'");
    view = finder.findRequiredView(source, R.id.ed_technician_fee, "field 'ed_technician_fee'");
    target.ed_technician_fee = finder.castView(view, R.id.ed_technician_fee, "field 'ed_technician_fee'");
    view = finder.findRequiredView(source, R.id.iv_good_brand_1, "field 'iv_good_brand_1'");
    target.iv_good_brand_1 = finder.castView(view, R.id.iv_good_brand_1, "field 'iv_good_brand_1'");
    view = finder.findRequiredView(source, R.id.iv_good_brand_2, "field 'iv_good_brand_2'");
    target.iv_good_brand_2 = finder.castView(view, R.id.iv_good_brand_2, "field 'iv_good_brand_2'");
    view = finder.findRequiredView(source, R.id.tv_good_service_1, "field 'tv_good_service_1'");
    target.tv_good_service_1 = finder.castView(view, R.id.tv_good_service_1, "field 'tv_good_service_1'");
    view = finder.findRequiredView(source, R.id.iv_good_service_1, "field 'iv_good_service_1'");
    target.iv_good_service_1 = finder.castView(view, R.id.iv_good_service_1, "field 'iv_good_service_1'");
    view = finder.findRequiredView(source, R.id.tv_good_service_2, "field 'tv_good_service_2'");
    target.tv_good_service_2 = finder.castView(view, R.id.tv_good_service_2, "field 'tv_good_service_2'");
    view = finder.findRequiredView(source, R.id.iv_good_service_2, "field 'iv_good_service_2'");
    target.iv_good_service_2 = finder.castView(view, R.id.iv_good_service_2, "field 'iv_good_service_2'");
    view = finder.findRequiredView(source, R.id.gv_certificate_photo, "field 'gv_certificate_photo'");
    target.gv_certificate_photo = finder.castView(view, R.id.gv_certificate_photo, "field 'gv_certificate_photo'");
    view = finder.findRequiredView(source, R.id.gv_qualification_photo, "field 'gv_qualification_photo'");
    target.gv_qualification_photo = finder.castView(view, R.id.gv_qualification_photo, "field 'gv_qualification_photo'");
    // The save, refuse and pass texts all go to the same onClick. There, the view id alone decides
    // which request is sent.
    view = finder.findRequiredView(source, R.id.tv_technician_save, "field 'tv_technician_save' and method 'onClick'");
    target.tv_technician_save = finder.castView(view, R.id.tv_technician_save, "field 'tv_technician_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_technician_refuse, "field 'tv_technician_refuse' and method 'onClick'");
    target.tv_technician_refuse = finder.castView(view, R.id.tv_technician_refuse, "field 'tv_technician_refuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_technician_pass, "field 'tv_technician_pass' and method 'onClick'");
    target.tv_technician_pass = finder.castView(view, R.id.tv_technician_pass, "field 'tv_technician_pass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refuse/pass container has no listener. It is bound only so the activity can show or hide
    // both buttons together.
    view = finder.findRequiredView(source, R.id.ll_technician_refuse_pass, "field 'll_technician_refuse_pass'");
    target.ll_technician_refuse_pass = finder.castView(view, R.id.ll_technician_refuse_pass, "field 'll_technician_refuse_pass'");
  }

  @Override
  public void unbind(T target) {
    target.base_title_back = null;
    target.base_title_title = null;
    target.base_title_right = null;
    target.iv_technician_logo = null;
    target.tv_technician_name = null;
    target.tv_technician_phone = null;
    target.tv_technician_num = null;
    target.tv_technician_state = null;
    target.tv_technician_type_title = null;
    target.tv_technician_type = null;
    target.tv_business_time = null;
    target.rl_technician_fee = null;
    target.tv_technician_fee_title = null;
    target.ed_technician_fee = null;
    target.iv_good_brand_1 = null;
    target.iv_good_brand_2 = null;
    target.tv_good_service_1 = null;
    target.iv_good_service_1 = null;
    target.tv_good_service_2 = null;
    target.iv_good_service_2 = null;
    target.gv_certificate_photo = null;
    target.gv_qualification_photo = null;
    target.tv_technician_save = null;
    target.tv_technician_refuse = null;
    target.tv_technician_pass = null;
    target.ll_technician_refuse_pass = null;
  }
}
