/*
 * Runs a QR and barcode scanner screen. Codes come either from the live camera through ScanView or
 * from one gallery image decoded by BarcodeReader in onActivityResult, and both paths end in
 * onScanQRCodeSuccess. That method chooses a destination from keywords in the decoded text: it
 * opens the team or user detail screen directly, or asks the presenter to join a group. The
 * presenter answers through joinGroupSuc or joinGroupFail. Preview runs only between onResume and
 * onPause, which open and close the camera.
 */
package com.belnevo.lm.ui.mine.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.github.mzule.activityrouter.router.Routers;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belnevo.lm.R;
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity;
import com.belnevo.lm.contact.ScanContract;
import com.belnevo.lm.present.ScanPresenter;
import com.belnevo.lm.ui.setting.view.PersonalCodeShareActivity;
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity;
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity;
import com.belnevo.lm.ui.user.UserInfoActivity;
import com.belnevo.lm.util.StatusBarUtil;

import java.util.List;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;
import me.devilsen.czxing.util.BitmapUtil;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import org.jetbrains.annotations.NotNull;

public class ScanActivity extends BaseAbstractMVPCompatActivity<ScanPresenter> implements ScanContract.View {
    private final static String TAG = "ScanActivity";

    @BindView(R.id.back_icon)
    ImageView mBackIcon;
    @BindView(R.id.mZBarView)
    ScanView mScanView;
    @BindView(R.id.photo)
    TextView mPhotoTV;
    @BindView(R.id.mOpenSplashIV)
    ImageView mOpenSplashIV;
    @BindView(R.id.mOpenCodeIV)
    ImageView mOpenCodeIV;

    /**
     * Holds whether the flashlight is on. It starts false, and the flashlight button flips it
     * before making the matching ScanView call.
     */
    private boolean isSplashOpen = false;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mScanView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏颜色
        StatusBarUtil.setColor(this, Color.TRANSPARENT, 0);
        StatusBarUtil.setRootView(this, false);
        // Camera results go straight to onScanQRCodeSuccess. The format argument is ignored, so
        // camera and gallery results are handled the same way.
        mScanView.setScanListener(new ScanListener() {
            @Override
            public void onScanSuccess(String content, BarcodeFormat format) {
                onScanQRCodeSuccess(content);
            }

            @Override
            public void onOpenCameraError() {

            }
        });

        mScanView.getScanBox();
        mScanView.openCamera();
        mScanView.startScan();
    }

    @Override
    protected void initToolbar() {
        mBackIcon.setOnClickListener(v -> onBackPressedSupport());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initEventAndData() {
        mPhotoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user pick a single image, with compression on. The pick comes back in
                // onActivityResult, which reads the compressed path of the first entry.
                PictureSelector.create(ScanActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(false)
                        .compress(true)
                        .forResult(188);
            }
        });

        mOpenSplashIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag first and then acts on the new value. Starting from off, one tap
                // sets true and turns the light on, and the next tap sets false and turns it off.
                isSplashOpen = !isSplashOpen;
                if (isSplashOpen) {
                    mScanView.openFlashlight();
                } else {
                    mScanView.closeFlashlight();
                }
            }
        });

        mOpenCodeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScanActivity.this, PersonalCodeShareActivity.class));
            }
        });
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Vibrates first, then shows a toast for text that is null or has no "=". The three keyword
     * checks are independent, so text with several keywords runs each matching branch. Text that
     * has "=" but none of the keywords gets only the vibration.
     */
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        if (result != null && result.contains("=")) {
            int i = result.indexOf("=");
            if (i != -1) {
                if (result.contains("teamDetail")) {
                    // Takes everything after the first "=". So "teamDetail?id=42" gives 42 for
                    // team_id, but "teamDetail?id=4&x=1" gives "4&x=1", which fails
                    // Integer.valueOf and shows the toast.
                    String teamId = result.substring(i + 1, result.length());
                    try {
                        Intent intent = new Intent(this, WorkTeamDetailActivity.class);
                        intent.putExtra("team_id", Integer.valueOf(teamId));
                        startActivity(intent);
                    } catch (NumberFormatException e) {
                        showToast("未识别");
                    }
                }
                if (result.contains("groupDetail")) {
                    String groupId = result.substring(i + 1, result.length());
                    // Passes the raw text to the presenter without parsing it. The group screen
                    // opens only after joinGroupSuc reports back.
                    mPresenter.joinGroupByCode(groupId);
                }
                if (result.contains("businesscard")) {
                    // Uses the last "=" rather than the first, so "businesscard?a=1&uid=7" yields
                    // 7 for user_id.
                    String userId = result.substring(result.lastIndexOf("=") + 1, result.length());
                    try {
                        Intent intent = new Intent(this, UserInfoActivity.class);
                        intent.putExtra("user_id", Integer.valueOf(userId));
                        startActivity(intent);
                    } catch (NumberFormatException e) {
                        showToast("未识别");
                    }
                }
            } else {
                Routers.open(this, result);
            }

        } else {
            showToast("未识别");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mScanView.openCamera();
        mScanView.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScanView.stopScan();
        mScanView.closeCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        // The request code is not compared, so any successful result that carries data is treated
        // as a picked image.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                //图片选择结果回调
                List<LocalMedia> selectImages = PictureSelector.obtainMultipleResult(data);
                String path = selectImages.get(0).getCompressPath();
                bitmap = BitmapUtil.getDecodeAbleBitmap(path);
                //调用解码
                CodeResult result = BarcodeReader.getInstance().read(bitmap);
                // When the image holds no readable code, the reader returns null and nothing is
                // shown.
                if (result != null) {
                    onScanQRCodeSuccess(result.getText());
                }
            }
        }
    }

    @Override
    public void joinGroupSuc(@NotNull String groupId) {
        Intent intent = new Intent(this, WorkerGroupDetailActivity.class);
        intent.putExtra("group_id", Integer.valueOf(groupId));
        startActivity(intent);
    }

    @Override
    public void joinGroupFail() {
        // Restarts scanning so another code can be read after a failed join.
        mScanView.startScan();
    }
}
