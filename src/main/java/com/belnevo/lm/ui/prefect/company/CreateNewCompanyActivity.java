/*
 * Collects the details for a new company, namely name, headcount range, company type and an
 * optional parent company, and passes them on to AddBusinesslicenseActivity. initEventAndData
 * reads the intent, fills the headcount list and wires the views; each toggle click and text
 * change runs checkContent, which only restyles the done button. The done click repeats the
 * checks, stops at the first missing field with a toast, then starts the next screen with the
 * choices as string extras and finishes itself. A create_type extra of 1 locks the has-parent
 * choice on and prefills the parent name.
 */
package com.belnevo.lm.ui.prefect.company;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.belnevo.lm.R;
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity;
import com.belnevo.lm.present.PostPresenter;
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder;
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class CreateNewCompanyActivity extends BaseAbstractMVPCompatActivity<PostPresenter>
        implements View.OnClickListener, TextWatcher {

    private AppCompatEditText appcom_company_name;
    AppCompatTextView apptv_choose_company_person;
    private TextView is_not_parent_company;
    private TextView is_parent_company;
    private TextView type_lwgs;
    private TextView type_jags;
    private AppCompatEditText ed_parent_company_name;
    private TextView image_btn_done;
    private LinearLayout rg_types;
    private View back;
    String inputcompanyName;
    String inputPersons;
    /**
     * Headcount labels offered by the picker; the picked label's index is what gets sent onward,
     * so the order of these entries gives that number its meaning.
     */
    List<String> mlistCompany = new ArrayList<>();
    private String companyTypes = "";
    private String parentsTypes = "";
    private String parentsName = "";
    /**
     * Picker index of the chosen headcount, or -1 until one is picked; for example choosing 20-99人
     * sets 2, which is sent as the string "2".
     */
    private int choosePersonType = -1;
    /**
     * Intent extra key under which the caller passes a company name to prefill the name field.
     */
    public static String COMPANYNAME = "company_name";
    private OptionsPickerView mAddressPickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.create_new_company;
    }

    @Override
    protected void initEventAndData() {
        // Must be read before initView runs, because initView and the toggle clicks both check it.
        createType = getIntent().getIntExtra("create_type", 0);
        // Looked up here, ahead of initView, because initListener attaches the text watcher to
        // this view.
        apptv_choose_company_person = findViewById(R.id.apptv_choose_company_person);
        mlistCompany.add("未知");
        mlistCompany.add("20人以下");
        mlistCompany.add("20-99人");
        mlistCompany.add("100-499人");
        mlistCompany.add("500-999人");
        mlistCompany.add("1000-9999人");
        mlistCompany.add("10000人以上");
        initView();
        String company_name = getIntent().getStringExtra(COMPANYNAME);
        // Setting the text fires afterTextChanged, so checkContent runs once with the prefilled
        // name; a missing extra leaves the field empty.
        appcom_company_name.setText(company_name);
        apptv_choose_company_person.setOnClickListener(this);
    }

    @Override
    protected void initToolbar() {

    }

    void initView() {
        appcom_company_name = findViewById(R.id.appcom_company_name);
        is_not_parent_company = findViewById(R.id.is_not_parent_company);
        is_parent_company = findViewById(R.id.is_parent_company);
        back = findViewById(R.id.back_btn);
        type_lwgs = findViewById(R.id.type_lwgs);
        type_jags = findViewById(R.id.type_jags);
        ed_parent_company_name = findViewById(R.id.ed_parent_company_name);
        image_btn_done = findViewById(R.id.image_btn_done);
        rg_types = findViewById(R.id.rg_types);
        initListener();
        // With create_type 1 the screen opens with the has-parent choice selected and the parent
        // field shown and filled; the toggle clicks below then do nothing, so this state stays
        // fixed.
        if(createType==1){
            String parent_company_name = getIntent().getStringExtra("parent_company_name");
            is_not_parent_company.setSelected(true);
            is_parent_company.setSelected(false);
            ed_parent_company_name.setVisibility(View.VISIBLE);
            ed_parent_company_name.setText(parent_company_name);
        }
    }
/**
 * Stays 0 when the intent has no create_type extra; only the value 1 changes behaviour.
 */
private int createType;
    private void initListener() {
        image_btn_done.setOnClickListener(this);
        type_jags.setOnClickListener(this);
        type_lwgs.setOnClickListener(this);
        back.setOnClickListener(this);
        is_not_parent_company.setOnClickListener(this);
        is_parent_company.setOnClickListener(this);
        // All three text fields share this activity as watcher, so editing any of them rechecks
        // the form.
        appcom_company_name.addTextChangedListener(this);
        apptv_choose_company_person.addTextChangedListener(this);
        ed_parent_company_name.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apptv_choose_company_person:
                showSelectPersonComapny();
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.is_not_parent_company:
                // Ignored when createType is 1 so the prefilled parent state cannot be switched
                // off.
                if(createType==1) break;
                is_not_parent_company.setSelected(true);
                is_parent_company.setSelected(false);
                ed_parent_company_name.setVisibility(View.VISIBLE);
                checkContent();
                break;
            case R.id.is_parent_company:
                if(createType==1) break;
                is_not_parent_company.setSelected(false);
                is_parent_company.setSelected(true);
                // Hiding the parent field does not clear it; its text is only used when the
                // has-parent choice is selected.
                ed_parent_company_name.setVisibility(View.GONE);
                checkContent();
                break;
            case R.id.type_lwgs:
                type_jags.setSelected(false);
                type_lwgs.setSelected(true);
                checkContent();
                break;
            case R.id.type_jags:
                type_lwgs.setSelected(false);
                type_jags.setSelected(true);
                checkContent();
                break;
            case R.id.image_btn_done:
                // The checks run again here because checkContent only changes the button
                // background and never blocks this click.
                inputcompanyName = appcom_company_name.getText().toString();
                inputPersons = apptv_choose_company_person.getText().toString();
                if (inputcompanyName.isEmpty()) {
                    showToast("请先输入您的公司名称");
                    return;
                }
                if(inputPersons.isEmpty()){
                    showToast("请先选择公司规模");
                    return;
                }
                if (type_jags.isSelected() == false && type_lwgs.isSelected() == false) {
                    showToast("请先选择公司类型");
                    return;
                }
                // The type check above guarantees one of the two is selected, so the else branch
                // means type_lwgs.
                if (type_jags.isSelected()) {
                    companyTypes = "1";
                } else {
                    companyTypes = "2";
                }

                if (is_not_parent_company.isSelected()) { // 有总公司
                    if (ed_parent_company_name.getText().toString().isEmpty()) {
                        showToast("请先输入总公司名字");
                        return;
                    } else {
                        parentsName = ed_parent_company_name.getText().toString();
                    }
                }

                Intent intent = new Intent(this, AddBusinesslicenseActivity.class);
                // The headcount travels as its picker index, not as the label.
                intent.putExtra("userpseron", String.valueOf(choosePersonType));
                intent.putExtra("companyname", inputcompanyName);
                intent.putExtra("companytype", companyTypes);
                // With neither parent toggle selected the submission still goes through with an
                // empty parent name, whereas checkContent keeps the button in its unable look for
                // that case.
                if (is_not_parent_company.isSelected()) {
                    intent.putExtra("parentcompany", parentsName);
                } else {
                    intent.putExtra("parentcompany", "");
                }
                startActivity(intent);
                // Finishing drops this form from the back stack once the next screen starts.
                finish();
                break;
        }

    }

    /**
     * Picks the unable background when the name or headcount is empty, no type is chosen, no
     * parent toggle is chosen, or has-parent is on with a blank parent name; otherwise the
     * clickable one.
     */
    private void checkContent() {
        inputcompanyName = appcom_company_name.getText().toString();
        inputPersons = apptv_choose_company_person.getText().toString();
        if (inputcompanyName.isEmpty() || inputPersons.isEmpty() || (type_jags.isSelected() == false &&
                type_lwgs.isSelected() == false) || (is_not_parent_company.isSelected() == false &&
                is_parent_company.isSelected() == false)) {
            image_btn_done.setBackground(getResources().getDrawable(R.drawable.bg_authentication_unable)); //不可点击
        }
        else {
            if (is_not_parent_company.isSelected()) {
                if (!ed_parent_company_name.getText().toString().isEmpty()) {
                    image_btn_done.setBackground(getResources().getDrawable(R.drawable.bg_authentication_clickable)); //可点击
                } else {
                    image_btn_done.setBackground(getResources().getDrawable(R.drawable.bg_authentication_unable)); //不可点击
                }
            } else {
                image_btn_done.setBackground(getResources().getDrawable(R.drawable.bg_authentication_clickable)); //可点击
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The only watcher hook used; it also runs after the setText calls from the intent and the
     * picker.
     */
    @Override
    public void afterTextChanged(Editable s) {
        checkContent();
    }
    /**
     * A new picker is built on each click and replaces mAddressPickerView, which the button
     * lambdas read when they run.
     */
    private void showSelectPersonComapny() {
        CreateNewCompanyActivity _this = this;
        mAddressPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {

            String selectPerson = _this.mlistCompany.get(options1);
            // options1 indexes mlistCompany because setPicker below supplies only that one column.
            choosePersonType=options1;
            _this.apptv_choose_company_person.setText(selectPerson);

        }).setLayoutRes(R.layout.pickerview_persion_home, layoutView -> {
            TextView ivfinish = layoutView.findViewById(R.id.tv_finish);
            TextView btnCancel = layoutView.findViewById(R.id.iv_cancel);
            // Finish asks the picker to return its selection before closing it; cancel closes
            // without that call.
            ivfinish.setOnClickListener(view -> {
                _this.mAddressPickerView.returnData();
               _this. mAddressPickerView.dismiss();
            });
            btnCancel.setOnClickListener(view -> {
                _this.mAddressPickerView.dismiss();
            });

        }).setBackgroundId(Color.parseColor("#991C1C1C")) //设置外部遮罩颜色
                .build();
        // Null second and third lists give a one-column picker.
        mAddressPickerView.setPicker(mlistCompany, null, null);
        mAddressPickerView.show();

    }

}
