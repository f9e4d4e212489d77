/*
 * Collects a company's verification details on one form and submits them in two steps. The name,
 * credit code and legal representative come from text fields, the area comes from a picker that
 * the presenter fills, and the license image comes from a gallery pick. inputInfo checks these
 * fields and uploads the chosen images. When the presenter reports the upload URL through
 * updateOnePicSuc, the fragment sends the company info with that URL. addSuccess then replaces
 * this screen with the wait-review fragment. mList, mAddressCode and mCompanyId carry state
 * between these callbacks.
 */
package com.belnevo.lm.ui.realname;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.belnevo.lm.R;
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment;
import com.belnevo.lm.contact.AddCompanyRealNameContract;
import com.belnevo.lm.data.model.AreaJsonBean;
import com.belnevo.lm.present.AddComPanyRealNamePresenter;
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder;
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView;
import com.belnevo.lm.util.PictureSelectorUtils;
import com.belnevo.lm.util.imageutils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompanyAddRealNameFragment extends BaseAbstractMVPCompatFragment<AddComPanyRealNamePresenter>
                    implements AddCompanyRealNameContract.View {

    /**
     * Root view inflated in onCreateView; onViewCreated looks up every child through this field
     * rather than through its own parameter.
     */
    private View mView;

    private EditText et_company_name;

    private EditText et_uniform_credit_code;
    private TextView tv_select_address;

    private EditText et_legal_representative;

    private ImageView iv_business_license;
    /**
     * Current gallery selection. onActivityResult replaces it, inputInfo refuses to submit while
     * it is empty, and the whole list goes to the presenter for upload.
     */
    private List<LocalMedia> mList = new ArrayList<LocalMedia>();
    private OptionsPickerView mAddressPickerView;

    /**
     * Code of the chosen second-level area. Zero means nothing has been picked yet, and inputInfo
     * treats zero as a missing address.
     */
    private int mAddressCode = 0;

    /**
     * Overwritten in onViewCreated with the "param1" argument written by newInstance.
     */
    private String mCompanyId = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_real_name;
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Popping first removes the form from the back stack, so going back from the wait-review
     * screen does not return to it.
     */
    @Override
    public void addSuccess() {
        pop();
        start(CompanyRealNameWaitReviewFragment.Companion.newInstance());
    }

    @Override
    public void updatePicFail() {

    }

    /**
     * Second step of submission, run after the image upload succeeds. The fields are read again
     * here, so edits made during the upload are included. Argument order is id, name, legal
     * representative, image URL, area code as text, then credit code.
     */
    @Override
    public void updateOnePicSuc(@NotNull LocalMedia localMedia, @NotNull String url) {
        String companyName = et_company_name.getText().toString().trim();
        String uniformCreditCode = et_uniform_credit_code.getText().toString().trim();
        String legalRepresentative = et_legal_representative.getText().toString().trim();
        mPresenter.addCompanyInfo(mCompanyId, companyName,legalRepresentative, url, String.valueOf(mAddressCode), uniformCreditCode);
    }

    @Override
    public void error() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_add_real_name, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivBack = mView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view1 -> pop());

        mCompanyId = getArguments().getString("param1");
        TextView mTvCenterTitle = mView.findViewById(R.id.tv_center_title);
        mTvCenterTitle.setText(getResources().getString(R.string.real_name_company));

        TextView tv_upload_business_license = mView.findViewById(R.id.tv_upload_business_license);
        iv_business_license = mView.findViewById(R.id.iv_business_license);
        et_company_name = mView.findViewById(R.id.et_company_name);
        et_uniform_credit_code = mView.findViewById(R.id.et_uniform_credit_code);
        tv_select_address = mView.findViewById(R.id.tv_select_address);
        et_legal_representative = mView.findViewById(R.id.et_legal_representative);
        TextView tv_input = mView.findViewById(R.id.tv_input);

        // The submit button only starts validation; nothing is sent until the upload callback
        // arrives.
        tv_input.setOnClickListener(v -> inputInfo());

        // Both this label and the image open the same gallery picker, and the result arrives in
        // onActivityResult.
        tv_upload_business_license.setOnClickListener(v -> {
            PictureSelectorUtils.PictureSelectForGallery(CompanyAddRealNameFragment.this);
        });


        // The presenter loads the area data and answers through showSelectAddressView.
        tv_select_address.setOnClickListener(v -> mPresenter.selectAddress());

        iv_business_license.setOnClickListener(v -> {
            PictureSelectorUtils.PictureSelectForGallery(CompanyAddRealNameFragment.this);
        });

    }

    /**
     * Checks the fields in a fixed order and shows the toast for the first one that fails. The
     * credit code needs at least 15 characters after trimming, so an 18-character code passes and
     * a 14-character one fails. The image upload starts only when every check passes.
     */
    private void inputInfo(){
        String companyName = et_company_name.getText().toString().trim();
        String uniformCreditCode = et_uniform_credit_code.getText().toString().trim();
        String legalRepresentative = et_legal_representative.getText().toString().trim();

        if (companyName.length() > 0){
            if (uniformCreditCode.length() > 14){
                if (legalRepresentative.length() > 0){
                    if (mAddressCode != 0){
                        if (!mList.isEmpty()){
                            mPresenter.updatePhoto(mList);
                        }else {
                            showToast(getContext().getResources().getString(R.string.company_img_no_null));
                        }
                    }else {
                        showToast(getContext().getResources().getString(R.string.company_img_address_no_null));
                    }
                }else {
                    showToast(getContext().getResources().getString(R.string.legal_representative_no_null));
                }
            }else {
                showToast(getContext().getResources().getString(R.string.uniform_credit_code_no_null));
            }
        }else {
            showToast(getContext().getResources().getString(R.string.company_name_no_null));
        }
    }

    /**
     * Builds a two-level area picker from the presenter's lists. Choosing options1 = 2 and option2
     * = 0 reads options2Items.get(2).get(0), which sets the label to "<first> <second> " with a
     * trailing space and stores that entry's code.
     */
    @Override
    public void showSelectAddressView(@NotNull ArrayList<AreaJsonBean> options1Items, @NotNull ArrayList<ArrayList<AreaJsonBean.ChildBeanX>> options2Items, @NotNull ArrayList<ArrayList<ArrayList<AreaJsonBean.ChildBeanX.ChildBean>>> options3Items) {

        mAddressPickerView = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            String opt1tx = options1Items.get(options1).getName();
            String opt2tx = options2Items.get(options1).get(option2).getName();
            tv_select_address.setText(opt1tx + " " + opt2tx + " ");
            mAddressCode = options2Items.get(options1).get(option2).getCode();
        }).setLayoutRes(R.layout.pickerview_persion_home, v -> {
            TextView finishTv = v.findViewById(R.id.tv_finish);
            TextView cancelIv = v.findViewById(R.id.iv_cancel);
            finishTv.setOnClickListener(v1 -> {
                mAddressPickerView.returnData();
                mAddressPickerView.dismiss();
            });
            cancelIv.setOnClickListener(v12 -> mAddressPickerView.dismiss());
        }).
                setBackgroundId(Color.parseColor("#991C1C1C")).build();
        // Only the first two levels are handed to the picker, which matches the callback reading
        // just options1 and option2.
        mAddressPickerView.setPicker(options1Items, options2Items);
        mAddressPickerView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used by the picture selector for gallery picks
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // A new pick replaces the earlier selection instead of adding to it.
            mList = PictureSelector.obtainMultipleResult(data);
            if (!mList.isEmpty()){
                // Only the first image is previewed, using its compressed file path.
                String iconPath = mList.get(0).getCompressPath();
                GlideUtils.INSTANCE.loadImage(getContext(), iconPath, iv_business_license);
            }
        }
    }

    /**
     * Stores the company id under "param1", the key onViewCreated reads back into mCompanyId.
     */
    public static CompanyAddRealNameFragment newInstance(String companyId) {
        CompanyAddRealNameFragment fragment = new CompanyAddRealNameFragment();
        Bundle args = new Bundle();
        args.putString("param1", companyId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returning true consumes the back press after popping this fragment.
     */
    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }
}
