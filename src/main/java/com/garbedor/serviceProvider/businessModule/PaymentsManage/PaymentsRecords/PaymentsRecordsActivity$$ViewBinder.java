/*
 * Looks up each view the activity's layout must contain, casts it to the type of the matching
 * activity field and stores it there, so the activity can use its views as soon as bind returns.
 * Four of the views also get a click listener that forwards to the activity's single onClick,
 * which tells them apart by view id: the back arrow, the amount field, the remark field and the
 * submit button. unbind clears every field that bind set.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsRecords;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.library.widget.CustomEditText;
import com.garbedor.serviceProvider.R;

public class PaymentsRecordsActivity$$ViewBinder<T extends PaymentsRecordsActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when the id is absent
    // from the layout, so every id bound here must exist in the inflated layout; the found view is
    // then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    target.base_title_back = finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    // DebouncingOnClickListener calls doClick, which hands the clicked view to the activity; a
    // second click arriving before the listener re-enables itself is dropped instead of being
    // delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.rg_choose_type, "field 'rg_choose_type'");
    target.rg_choose_type = finder.castView(view, R.id.rg_choose_type, "field 'rg_choose_type'");
    view = finder.findRequiredView(source, R.id.rb_outcome, "field 'rb_outcome'");
    target.rb_outcome = finder.castView(view, R.id.rb_outcome, "field 'rb_outcome'");
    view = finder.findRequiredView(source, R.id.rb_income, "field 'rb_income'");
    target.rb_income = finder.castView(view, R.id.rb_income, "field 'rb_income'");
    view = finder.findRequiredView(source, R.id.et_input_money, "field 'et_input_money' and method 'onClick'");
    target.et_input_money = finder.castView(view, R.id.et_input_money, "field 'et_input_money'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark' and method 'onClick'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field scrollView is filled from the id scrollView_parent, so the field name and the
    // layout id differ here.
    view = finder.findRequiredView(source, R.id.scrollView_parent, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView_parent, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvWordNum is the remark counter that the activity's text watcher rewrites on every edit.
    view = finder.findRequiredView(source, R.id.tv_word_num, "field 'tvWordNum'");
    target.tvWordNum = finder.castView(view, R.id.tv_word_num, "field 'tvWordNum'");
    view = finder.findRequiredView(source, R.id.fl_request_status, "field 'fl_request_status'");
    target.fl_request_status = finder.castView(view, R.id.fl_request_status, "field 'fl_request_status'");
  }

  /**
   * Sets each of the eleven bound fields back to null; the click listeners set in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.base_title_back = null;
    target.base_title_title = null;
    target.rg_choose_type = null;
    target.rb_outcome = null;
    target.rb_income = null;
    target.et_input_money = null;
    target.et_remark = null;
    target.scrollView = null;
    target.btn_submit = null;
    target.tvWordNum = null;
    target.fl_request_status = null;
  }
}
