/*
 * Connects the scan screen's five view fields to its layout. The constructor looks each view up by
 * id under a root view, and unbind sets the same fields back to null.
 */
package com.belnevo.lm.ui.mine.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevo.lm.R;

import me.devilsen.czxing.view.ScanView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type, and otherwise throws with the
    // quoted field name in the message.
    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'mBackIcon'", ImageView.class);
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.mZBarView, "field 'mScanView'", ScanView.class);
    target.mPhotoTV = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhotoTV'", TextView.class);
    target.mOpenSplashIV = Utils.findRequiredViewAsType(source, R.id.mOpenSplashIV, "field 'mOpenSplashIV'", ImageView.class);
    target.mOpenCodeIV = Utils.findRequiredViewAsType(source, R.id.mOpenCodeIV, "field 'mOpenCodeIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIcon = null;
    target.mScanView = null;
    target.mPhotoTV = null;
    target.mOpenSplashIV = null;
    target.mOpenCodeIV = null;
  }
}
