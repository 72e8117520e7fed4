/*
 * Wires ProposalActivity's seven annotated view fields to views found by id. Clicks on the agree
 * button, the title back icon and the title right text are routed to the activity's onClick.
 * bind() must run after the layout is set so the ids can be found. unbind() nulls the same seven
 * fields so the views are released.
 */
package com.garbedor.serviceProvider.account.proposal;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class ProposalActivity$$ViewBinder<T extends ProposalActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after its
    // own findRequiredView, before the next lookup replaces it.
    View view;
    // Butter Knife puts this description in the exception it throws when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btn_agree' and method 'onClick'");
    target.btn_agree = finder.castView(view, R.id.btn_agree, "field 'btn_agree'");
    // Butter Knife's debouncing listener ignores further clicks until it re-enables itself after a
    // click, so a quick double tap on agree reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wb_proposal, "field 'wb_proposal'");
    target.wb_proposal = finder.castView(view, R.id.wb_proposal, "field 'wb_proposal'");
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    target.base_title_back = finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.base_title_right, "field 'base_title_right' and method 'onClick'");
    target.base_title_right = finder.castView(view, R.id.base_title_right, "field 'base_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_request_status, "field 'fl_request_status'");
    target.fl_request_status = finder.castView(view, R.id.fl_request_status, "field 'fl_request_status'");
    view = finder.findRequiredView(source, R.id.rl_proposal_parent, "field 'rl_proposal_parent'");
    target.rl_proposal_parent = finder.castView(view, R.id.rl_proposal_parent, "field 'rl_proposal_parent'");
  }

  @Override public void unbind(T target) {
    target.btn_agree = null;
    target.wb_proposal = null;
    target.base_title_back = null;
    target.base_title_title = null;
    target.base_title_right = null;
    target.fl_request_status = null;
    target.rl_proposal_parent = null;
  }
}
