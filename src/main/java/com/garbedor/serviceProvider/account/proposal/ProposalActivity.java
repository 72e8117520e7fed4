/*
 * Screen that shows a proposal page in a WebView and lets the user agree to it, call customer
 * service or go back. Work is handed to ProposalPresenterImpl, which calls back through
 * ProposalView. A returned content URL is loaded into the WebView. Server and network failures
 * swap in status views whose retry taps ask for the content again. Agreeing opens HomeActivity.
 */
package com.garbedor.serviceProvider.account.proposal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.util.MyCustomDialog;

public class ProposalActivity extends BaseActivity implements ProposalView {
	@Bind(R.id.btn_agree)
	Button btn_agree;
	@Bind(R.id.wb_proposal)
	WebView wb_proposal;
	@Bind(R.id.base_title_back)
	ImageView base_title_back;
	@Bind(R.id.base_title_title)
	TextView base_title_title;
	@Bind(R.id.base_title_right)
	TextView base_title_right;
	@Bind(R.id.fl_request_status)
	FrameLayout fl_request_status;
	@Bind(R.id.rl_proposal_parent)
	RelativeLayout rl_proposal_parent;
	/**
	 * Created in initView, so onClick and the retry listeners depend on onCreate having run first.
	 */
	private ProposalPresenterImpl proposalPresenter;
	private int loginType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_proposal);
		initView();
	}

	private void initView() {
		base_title_title.setText("倡议书");
		base_title_title.setVisibility(View.VISIBLE);
		base_title_right.setVisibility(View.VISIBLE);
		base_title_right.setText(getString(R.string.contact_customer_service));
		proposalPresenter = new ProposalPresenterImpl(this);
		proposalPresenter.getProposalContent();
		// JavaScript is enabled for pages loaded later through getProposalUrl.
		wb_proposal.getSettings().setJavaScriptEnabled(true);
		wb_proposal.setWebChromeClient(new WebChromeClient());
	}

	@OnClick({ R.id.btn_agree, R.id.base_title_back, R.id.base_title_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_agree:
			proposalPresenter.agreeProposal();
			break;
		case R.id.base_title_back:
			finish();
			break;
		case R.id.base_title_right:
			new MyCustomDialog(mActivity, false,
					getString(R.string.custom_service_phone), null);
			break;

		default:
			break;
		}
	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public void serverErrorView() {
		showServerErrorView(fl_request_status, rl_proposal_parent, 0, null,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A retry repeats the whole content request.
						proposalPresenter.getProposalContent();
					}
				});
	}

	@Override
	public void onNetworkError() {
		showNoNetView(fl_request_status, rl_proposal_parent, 0, null,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						proposalPresenter.getProposalContent();
					}
				});
	}

	@Override
	public void getProposalUrl(String url) {
		// Hiding the status frame and showing the content container clears any earlier error or
		// no-network view, as after a retry.
		fl_request_status.setVisibility(View.GONE);
		rl_proposal_parent.setVisibility(View.VISIBLE);
		wb_proposal.loadUrl(url);
	}

	@Override
	public void agressProposal() {
		Intent intent = new Intent();
		// A missing extra defaults to 2, and the value is passed on unchanged to HomeActivity.
		loginType = getIntent().getIntExtra("loginType", 2);
		intent.putExtra("loginType", loginType);
		intent.setClass(this, HomeActivity.class);
		startActivity(intent);
		// Finishing removes the proposal screen, so going back from the home screen does not
		// return here.
		finish();
	}

}
