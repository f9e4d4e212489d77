package com.belnevo.lm.ui.login;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belnevo.lm.R;
import com.belnevo.lm.base.activity.BaseAbstractCompatActivity;
import com.belnevo.lm.di.Constants;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

import butterknife.BindView;

/**
 * 网页详情: shows the page named by Constants.PROTOCAL_URL (the service agreement, the privacy
 * policy). The title is Constants.TOOLBAR_TITLE, or the page's own title when that is empty. Back
 * goes back in the page history before it closes the screen.
 */
public class WebDetailActivity extends BaseAbstractCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_content)
    FrameLayout mWebContent;
    @BindView(R.id.toolbar_title)
    TextView mTitleTv;
    @BindView(R.id.iv_back_white)
    ImageView mBackIcon;

    private AgentWeb mAgentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_detail;
    }

    @Override
    protected void initToolbar() {
        mBackIcon.setOnClickListener(v -> onBackPressedSupport());
        String title = getIntent().getStringExtra(Constants.TOOLBAR_TITLE);
        mTitleTv.setText(title == null ? "" : title);
    }

    @Override
    protected void initEventAndData() {
        String url = getIntent().getStringExtra(Constants.PROTOCAL_URL);
        final boolean useFixedTitle = !TextUtils.isEmpty(mTitleTv.getText());
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebContent, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        if (!useFixedTitle && title != null) {
                            mTitleTv.setText(title);
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url == null ? "" : url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressedSupport() {
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(KeyEvent.KEYCODE_BACK, null)) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
