/*
 * Binds the views of a CertificationActivity to its fields and routes its taps to one handler.
 * bind looks up each view by id through the Finder, casts it into the matching field of the
 * target, and gives each clickable view a DebouncingOnClickListener that forwards to
 * target.onClick. That method then tells the taps apart by view id. unbind sets the same fields
 * back to null, so the activity no longer holds those views. No lookup depends on another, so
 * their order can change freely.
 */
package com.garbedor.serviceProvider.account.certification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.library.widget.OdyImageView;
import com.garbedor.serviceProvider.R;

/**
 * 实名认证
 */
public class CertificationActivity$$ViewBinder<T extends CertificationActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with an error when the id is missing from the source layout. The
   * description string is what that error names, so a layout missing any of these ids stops
   * binding at that view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back, workTimeRl, headRl, frontCard, backCard, manCard and submit each get a field and a
    // listener. title, right, card, error and the list and brand views only get a field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession before passing
    // one to doClick. This keeps a double tap from opening a popup or starting a submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.work_time_rl, "field 'workTimeRl' and method 'onClick'");
    target.workTimeRl = finder.castView(view, R.id.work_time_rl, "field 'workTimeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.work_time_txt, "field 'workTimeTxt'");
    target.workTimeTxt = finder.castView(view, R.id.work_time_txt, "field 'workTimeTxt'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.head_rl, "field 'headRl' and method 'onClick'");
    target.headRl = finder.castView(view, R.id.head_rl, "field 'headRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card, "field 'card'");
    target.card = finder.castView(view, R.id.card, "field 'card'");
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = finder.castView(view, R.id.error, "field 'error'");
    view = finder.findRequiredView(source, R.id.front_card, "field 'frontCard' and method 'onClick'");
    target.frontCard = finder.castView(view, R.id.front_card, "field 'frontCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_card, "field 'backCard' and method 'onClick'");
    target.backCard = finder.castView(view, R.id.back_card, "field 'backCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.man_card, "field 'manCard' and method 'onClick'");
    target.manCard = finder.castView(view, R.id.man_card, "field 'manCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.certificate_list, "field 'certificateList'");
    target.certificateList = finder.castView(view, R.id.certificate_list, "field 'certificateList'");
    // The submit button's listener also ends in target.onClick, where the R.id.submit case builds
    // the id lists and calls the presenter.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xitong_txt2, "field 'xitong_txt2'");
    target.xitong_txt2 = finder.castView(view, R.id.xitong_txt2, "field 'xitong_txt2'");
    view = finder.findRequiredView(source, R.id.brand_img1, "field 'brandImg1'");
    target.brandImg1 = finder.castView(view, R.id.brand_img1, "field 'brandImg1'");
    view = finder.findRequiredView(source, R.id.brand_img2, "field 'brandImg2'");
    target.brandImg2 = finder.castView(view, R.id.brand_img2, "field 'brandImg2'");
    view = finder.findRequiredView(source, R.id.xitong_img1, "field 'xitongImg1'");
    target.xitongImg1 = finder.castView(view, R.id.xitong_img1, "field 'xitongImg1'");
    view = finder.findRequiredView(source, R.id.xitong_txt1, "field 'xitongTxt1'");
    target.xitongTxt1 = finder.castView(view, R.id.xitong_txt1, "field 'xitongTxt1'");
    view = finder.findRequiredView(source, R.id.xitong_img2, "field 'xitongImg2'");
    target.xitongImg2 = finder.castView(view, R.id.xitong_img2, "field 'xitongImg2'");
    // rl_shanchang is looked up only so a listener can be attached. The activity has no field for
    // it, which is why unbind below has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_shanchang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned. The listeners stay attached to the views themselves, so
   * a tap after unbind still reaches target.onClick, where these fields would now be null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.workTimeRl = null;
    target.workTimeTxt = null;
    target.headImg = null;
    target.name = null;
    target.headRl = null;
    target.card = null;
    target.error = null;
    target.frontCard = null;
    target.backCard = null;
    target.manCard = null;
    target.certificateList = null;
    target.submit = null;
    target.xitong_txt2 = null;
    target.brandImg1 = null;
    target.brandImg2 = null;
    target.xitongImg1 = null;
    target.xitongTxt1 = null;
    target.xitongImg2 = null;
  }
}
