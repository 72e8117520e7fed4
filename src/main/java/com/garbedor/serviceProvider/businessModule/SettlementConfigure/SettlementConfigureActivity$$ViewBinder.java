/*
 * Connects the settlement configuration screen's fields to its layout: bind looks up each of the
 * five views by id and stores it in the matching field of the activity, and unbind sets those
 * fields back to null.
 */
package com.garbedor.serviceProvider.businessModule.SettlementConfigure;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class SettlementConfigureActivity$$ViewBinder<T extends SettlementConfigureActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when the id is missing from the layout, and the description string
   * names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back'");
    target.base_title_back = finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.et_taxfee, "field 'et_taxfee'");
    target.et_taxfee = finder.castView(view, R.id.et_taxfee, "field 'et_taxfee'");
    view = finder.findRequiredView(source, R.id.et_devicefee, "field 'et_devicefee'");
    target.et_devicefee = finder.castView(view, R.id.et_devicefee, "field 'et_devicefee'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
  }

  /**
   * Clearing the references lets the activity drop its views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.base_title_back = null;
    target.base_title_title = null;
    target.et_taxfee = null;
    target.et_devicefee = null;
    target.tv_save = null;
  }
}
