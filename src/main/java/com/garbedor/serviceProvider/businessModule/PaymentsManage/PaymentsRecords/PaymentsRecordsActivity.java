/*
 * Screen for recording one income or outcome entry: the user picks a type with two radio buttons,
 * picks one label from a paged grid, types an amount and an optional remark, and submits. init
 * creates the presenter and requests outcome labels; the overridden view methods handle label
 * lists, submit results, server errors and network errors. showLable splits the labels into pages
 * of twelve, each a four-column grid with its own adapter, and shows them in a pager with one dot
 * per page. The chosen label and its type live in the static fields Common.selectedLableId and
 * Common.paymentsType, which the grid adapters write and onClick reads before submitting; -1 in
 * either means nothing is chosen.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsRecords;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.library.widget.CustomEditText;
import com.garbedor.library.widget.CustomViewPager;
import com.garbedor.library.widget.NoScrollGridView;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.common.Common;
import com.garbedor.util.EditInputFilter;
import com.garbedor.util.OdyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 收支登记
 */
public class PaymentsRecordsActivity extends BaseActivity implements PaymentsRecordsView, View.OnClickListener {

    @Bind(R.id.base_title_back)
    ImageView base_title_back;
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.rg_choose_type)
    RadioGroup rg_choose_type;
    @Bind(R.id.rb_outcome)
    RadioButton rb_outcome;
    @Bind(R.id.rb_income)
    RadioButton rb_income;
    @Bind(R.id.et_input_money)
    EditText et_input_money;
    @Bind(R.id.et_remark)
    CustomEditText et_remark;
    @Bind(R.id.scrollView_parent)
    ScrollView scrollView;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.tv_word_num)
    TextView tvWordNum;

    //展示内容载体，子项是GridView
    private List<View> gridViewlist;
    /**
     * Holds the adapter of the page built last; each page gets its own adapter in initGridView.
     */
    private PaymentsRecordsGridViewAdapter paymentsRecordsGridViewAdapte;
    //圆点
    private ImageView[] imageViews;
    //显示圆点的容器
    private LinearLayout ll_dot;
    private LinearLayout ll_view_pager_content;
    /**
     * Pager adapter over gridViewlist, created at the end of initGridView and attached by
     * setViewPager.
     */
    private PaymentsRecordsPageAdapter adapter;
    private AtomicInteger atomicInteger = new AtomicInteger(0);
    //支付收支项数据源
    private List<PaymentsRecordsLableBean> lableList;
    @Bind(R.id.fl_request_status)
    FrameLayout fl_request_status;
    /**
     * Upper bound for the remark, shown in the counter as, for example, 12/30 and in the toast
     * text.
     */
    final int charMaxNum = 30;
    private PaymentsRecordsPresenterImpl paymentsRecordsPresenterImpl;
    /**
     * Type the labels were last requested for, 0 for outcome or 1 for income; it starts at 0 to
     * match the first request in init, and is passed to each grid adapter and read by the retry
     * listeners.
     */
    public int moneyType;
    public int OUTCOME_TYPE = 0;//支出是0
    public int INCOME_TYPE = 1;//收入是1
    //输入框最大和小数点后允许输入的最大位数
    public int MAX_LENGTH = 8;
    /**
     * Both limits, 8 and 2, are handed to EditInputFilter for the amount field in init.
     */
    public int PONTINT_LENGTH = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments_records);
        // Binding has to come before init, which reads bound views such as base_title_title,
        // et_remark and rg_choose_type.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Pages are built only for a non-empty list. The order matters: initGridView fills
     * gridViewlist and adapter, initCirclePoint reads gridViewlist, and setViewPager uses adapter
     * and imageViews. With an empty list no pages are built and any earlier pager is removed.
     */
    @Override
    public void showLable(PaymentsRecordsLableListBean lableListBean) {
        lableList = lableListBean.data;
        // A null data list takes the same path as an empty one.
        if (lableList != null && lableList.size() > 0) {
            initGridView();
            initCirclePoint();
            setViewPager();
            btn_submit.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            fl_request_status.setVisibility(View.GONE);
        } else {
            ll_view_pager_content.removeAllViews();
            ll_dot.setVisibility(View.GONE);
            // Clears the stored label, since the labels it pointed at are no longer shown.
            Common.selectedLableId = -1;
        }
    }

    @Override
    public void submitOperationMoney(PaymentsRecordsSubmitBean submitBean) {
        // Only a result string equal to "true" closes the screen; a null data, an empty result or
        // any other text leaves it open with no message.
        if (submitBean.data != null) {
            String result = submitBean.data.result;
            if (!OdyUtil.isEmpty(result) && result.equals("true")) {
                // Uses the same event name and payload as the back button, so the list screen
                // refreshes either way.
                RxBus.get().post("refresh_paymentsmanage_list", String.valueOf(0));
                Common.selectedLableId = -1;
                finish();
            }
        }
    }

    @Override
    public void serverErrorView() {
        // Retry reloads the labels of the type whose radio button is checked.
        showServerErrorView(fl_request_status, scrollView, 0, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentsRecordsPresenterImpl.getPaymentsRecordsLable(moneyType);
            }
        });
        btn_submit.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError() {
        // Same retry as serverErrorView, behind the no-network view; both hide the submit button,
        // which showLable shows again once a non-empty label list arrives.
        showNoNetView(fl_request_status, scrollView, 0, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentsRecordsPresenterImpl.getPaymentsRecordsLable(moneyType);
            }
        });
        btn_submit.setVisibility(View.GONE);
    }

    @Override
    public void submitError(String msg) {
        showToast(msg);
    }

    private void init() {
        base_title_title.setVisibility(View.VISIBLE);
        base_title_title.setText("收支登记");
        ll_view_pager_content = (LinearLayout) findViewById(R.id.ll_view_pager_content);
        ll_dot = (LinearLayout) findViewById(R.id.ll_dot);

        // The presenter is created with this activity as its view before the first request and
        // before any listener that calls it.
        paymentsRecordsPresenterImpl = new PaymentsRecordsPresenterImpl(this);
        paymentsRecordsPresenterImpl.getPaymentsRecordsLable(OUTCOME_TYPE);

        // temp holds the text from before each edit. The toast fires when an edit starts from
        // exactly 30 characters and the text is still 30 characters afterwards.
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter updates on every change; 12 characters show 12/30.
                tvWordNum.setText(charSequence.length() + "/" + charMaxNum);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() == charMaxNum && s.length() == charMaxNum) {
                    showToast("最多输入" + charMaxNum + "个字符");
                }
            }
        });
        // EditInputFilter receives the limits 8 and 2; how it applies them is decided in that
        // class.
        InputFilter[] filters = {new EditInputFilter(MAX_LENGTH, PONTINT_LENGTH)};
        et_input_money.setFilters(filters);
        et_input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence src, int start, int before, int count) {
                // Drops one leading zero unless the next character is a point: "05" becomes "5"
                // with the cursor moved to the end, while "0.5" and a lone "0" stay as typed.
                if (src.toString().startsWith("0")
                        && src.toString().trim().length() > 1
                        && !src.toString().substring(1, 2).equals(".")) {
                    // setText runs this watcher again on the new text, so "005" loses one zero per
                    // pass and ends as "5".
                    et_input_money.setText(src.subSequence(1, src.toString().length()));
                    et_input_money.setSelection(et_input_money.getText().length());
                }
                // A leading point is removed, so ".5" becomes "5".
                if (src.toString().startsWith(".")) {
                    et_input_money.setText(src.subSequence(1, src.toString().trim().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Checking a radio button requests that type's labels, turns its own text white and the
        // other grey, and records the type in moneyType for the next grid adapters and the retry
        // listeners.
        rg_choose_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_outcome.getId()) {
                    paymentsRecordsPresenterImpl.getPaymentsRecordsLable(OUTCOME_TYPE);
                    rb_outcome.setTextColor(Color.WHITE);
                    rb_income.setTextColor(getResources().getColor(R.color.text_color_666666));
                    moneyType = OUTCOME_TYPE;
                }
                if (checkedId == rb_income.getId()) {
                    paymentsRecordsPresenterImpl.getPaymentsRecordsLable(INCOME_TYPE);
                    rb_income.setTextColor(Color.WHITE);
                    rb_outcome.setTextColor(getResources().getColor(R.color.text_color_666666));
                    moneyType = INCOME_TYPE;
                }
            }
        });
    }

    //文字内容部分
    CharSequence temp;
    /**
     * 5dp gap between grid rows, matching the grid's vertical spacing, added into the pager height
     * in setViewPager.
     */
    private int lableMarginHeight = OdyUtil.dip2px(5);
    /**
     * 20dp taken off the screen width for the pager.
     */
    private int lableMarginLeftAndRight = OdyUtil.dip2px(20);

    //初始化显示内容gridView，分页显示
    private void initGridView() {

        // Rebuilt on each call, so pages from an earlier label list are dropped.
        gridViewlist = new ArrayList<View>();
        boolean mark = false;//循环跳出标记
        int index = 0;//当前页数
        int pageSize = 12;
        int totalpage = 0;//总页数
        int availableList = lableList.size();

        // Pages are size divided by 12, rounded up: 24 labels give 2 pages, 30 labels give 30 % 12
        // = 6 and (30 - 6) / 12 + 1 = 3 pages.
        if (availableList % pageSize == 0) {
            totalpage = availableList / pageSize;
        } else {
            int remian = availableList % pageSize;
            totalpage = ((availableList - remian) / pageSize) + 1;
        }
        // Each pass builds one page; pages before the last take twelve labels each and the last
        // takes what is left. With 30 labels, index 1 takes 0 to 11, index 2 takes 12 to 23, and
        // index 3 reaches totalpage, takes 24 to 29 and ends the loop.
        while (!mark) {
            index = index + 1;
            if (index < totalpage) {
                NoScrollGridView gridView = new NoScrollGridView(this);
                // Four columns per page, so a full twelve-label page has three rows.
                gridView.setNumColumns(4);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                gridView.setColumnWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

                gridView.setVerticalSpacing(OdyUtil.dip2px(5));
                gridView.setHorizontalSpacing(OdyUtil.dip2px(5));

                gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                gridView.setVerticalScrollBarEnabled(false);

                //分页显示数据
                List<PaymentsRecordsLableBean> gridlist = new ArrayList<>();
                for (int i = (index - 1) * pageSize; i < index * pageSize; i++) {
                    gridlist.add(lableList.get(i));
                }
                // Each page's adapter is created with the current moneyType, so its check boxes
                // record that type when chosen.
                paymentsRecordsGridViewAdapte = new PaymentsRecordsGridViewAdapter(gridlist, this, moneyType);
                gridView.setAdapter(paymentsRecordsGridViewAdapte);
                gridViewlist.add(gridView);
            } else if (index >= totalpage) {
                //分页显示数据
                List<PaymentsRecordsLableBean> gridlist = new ArrayList<>();
                for (int i = (index - 1) * pageSize; i < availableList; i++) {
                    gridlist.add(lableList.get(i));
                }
                NoScrollGridView gridView = new NoScrollGridView(this);
                gridView.setNumColumns(4);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                gridView.setColumnWidth(ViewGroup.LayoutParams.WRAP_CONTENT);


                gridView.setVerticalSpacing(OdyUtil.dip2px(5));
                gridView.setHorizontalSpacing(OdyUtil.dip2px(5));
                gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                gridView.setVerticalScrollBarEnabled(false);

                paymentsRecordsGridViewAdapte = new PaymentsRecordsGridViewAdapter(gridlist, this, moneyType);
                gridView.setAdapter(paymentsRecordsGridViewAdapte);
                gridViewlist.add(gridView);
                mark = true;
            } else {
                mark = true;
            }
        }
        adapter = new PaymentsRecordsPageAdapter(gridViewlist);
    }

    //初始化循环点
    private void initCirclePoint() {
        // With zero or one page no dots are shown; imageViews is rebuilt only when there are two
        // or more pages.
        if (gridViewlist.size() <= 1) {
            ll_dot.setVisibility(View.GONE);
        } else {
            ll_dot.setVisibility(View.VISIBLE);
            // Clears the dots of an earlier label list before adding the new ones.
            ll_dot.removeAllViews();
            //显示圆点
            imageViews = new ImageView[gridViewlist.size()];
            for (int i = 0; i < gridViewlist.size(); i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(OdyUtil.dip2px(7), 0, OdyUtil.dip2px(7), 0);
                imageView.setLayoutParams(layoutParams);
                imageViews[i] = imageView;
                // The first dot starts highlighted because a new pager opens on its first page.
                if (i == 0) {
                    imageViews[i].setBackgroundResource(R.drawable.shape_dot_display);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.shape_dot_default);
                }
                ll_dot.setGravity(Gravity.CENTER);
                ll_dot.addView(imageViews[i]);
            }
        }
    }

    /**
     * 设置ViewPager
     */
    private void setViewPager() {
        // Removes the previous pager so a reload replaces it instead of adding a second one.
        ll_view_pager_content.removeAllViews();
        int lableSize = lableList.size();
        CustomViewPager viewPager = new CustomViewPager(this);
        // Height fits the rows of the first page: up to 4 labels one row, 5 to 8 two rows plus one
        // 5dp gap, more than 8 three rows plus two gaps, the most a twelve-label, four-column page
        // holds.
        if (lableSize <= 4) {
            viewPager.setLayoutParams(new ViewGroup.LayoutParams(OdyUtil.getScreenWidth() - lableMarginLeftAndRight, getLableViewHeight() * 1));
        }
        if (lableSize > 4 && lableSize <= 8) {
            viewPager.setLayoutParams(new ViewGroup.LayoutParams(OdyUtil.getScreenWidth() - lableMarginLeftAndRight, getLableViewHeight() * 2 + lableMarginHeight));
        }
        if (lableSize > 8) {
            viewPager.setLayoutParams(new ViewGroup.LayoutParams(OdyUtil.getScreenWidth() - lableMarginLeftAndRight, getLableViewHeight() * 3 + 2 * lableMarginHeight));
        }
        ll_view_pager_content.addView(viewPager);
        viewPager.setAdapter(adapter);
        // The page change listener gets the same dot array and page list built above.
        viewPager.addOnPageChangeListener(new PaymentsRecordsPageChangeListener(imageViews, gridViewlist));
    }

    /**
     * Measures one freshly inflated label item with no size limits and returns its natural height;
     * each call inflates a new item.
     */
    private int getLableViewHeight() {
        LinearLayout ll_lable_parent = (LinearLayout) getLayoutInflater().inflate(R.layout.item_payments_records, null).findViewById(R.id.ll_lable_parent);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ll_lable_parent.measure(w, h);
        int lableViewHeight = ll_lable_parent.getMeasuredHeight();
        ll_lable_parent.getMeasuredWidth();
        return lableViewHeight;
    }

    /**
     * 处理点击事件
     *
     * @param view
     */
    @Override
    @OnClick({R.id.btn_submit, R.id.base_title_back, R.id.et_remark, R.id.et_input_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_title_back:
                // Leaving by the back arrow asks the list screen to refresh and clears both the
                // stored label and its type.
                RxBus.get().post("refresh_paymentsmanage_list", String.valueOf(0));
                Common.selectedLableId = -1;
                Common.paymentsType = -1;
                finish();
                break;
            case R.id.btn_submit:
                String moneyCost = et_input_money.getText().toString();
                String remark = et_remark.getTextAsUTF8();

                // Submitting needs a chosen label and type, then a non-empty amount above zero:
                // "0.00" parses to 0 and is refused, while "12.5" is sent as the text typed.
                if (Common.paymentsType != -1 && Common.selectedLableId != -1) {
                    if (OdyUtil.isEmpty(moneyCost)) {
                        showToast("请输入金额");
                    } else {
                        if (Double.valueOf(moneyCost) <= 0) {
                            showToast("输入金额必须大于0！");
                        } else {
                            // The label id goes to the presenter as a string, and the remark is
                            // read through getTextAsUTF8 of the custom field.
                            paymentsRecordsPresenterImpl.submitOperationMoney(Common.paymentsType, moneyCost, Common.selectedLableId + "", remark);
                        }
                    }
                } else {
                    showToast("请选择收支选项内容");
                }
                break;
            case R.id.et_remark:
                // Tapping the remark makes the amount field unfocusable, gives focus to the remark
                // and scrolls the form to its bottom.
                et_input_money.setFocusable(false);
                et_remark.setFocusable(true);
                et_remark.setFocusableInTouchMode(true);
                et_remark.requestFocus();
                et_remark.findFocus();
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case R.id.et_input_money:
                // Mirror of the remark case, giving focus to the amount field instead.
                et_remark.setFocusable(false);
                et_input_money.setFocusable(true);
                et_input_money.setFocusableInTouchMode(true);
                et_input_money.requestFocus();
                et_input_money.findFocus();
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                break;
        }
    }
}
