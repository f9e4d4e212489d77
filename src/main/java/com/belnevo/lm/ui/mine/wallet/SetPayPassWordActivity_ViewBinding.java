package com.belnevo.lm.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevo.lm.R;
import com.belnevo.lm.ui.widget.input.Keyboard;
import com.belnevo.lm.ui.widget.input.PayEditText;

public final class SetPayPassWordActivity_ViewBinding implements Unbinder {
  private SetPayPassWordActivity target;

  public SetPayPassWordActivity_ViewBinding(SetPayPassWordActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SetPayPassWordActivity_ViewBinding(SetPayPassWordActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null instead of throwing when the id is missing from the
    // layout.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar_bind, "field 'mToolbar'", Toolbar.class);
    target.mConfirmBtn = Utils.findOptionalViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    target.payEditText = Utils.findOptionalViewAsType(source, R.id.PayEditText_pay, "field 'payEditText'", PayEditText.class);
    target.keyboard = Utils.findOptionalViewAsType(source, R.id.KeyboardView_pay, "field 'keyboard'", Keyboard.class);
  }

  @Override
  public void unbind() {
    SetPayPassWordActivity target = this.target;
    // A second unbind fails here. Clearing target first drops the binding's reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mConfirmBtn = null;
    target.payEditText = null;
    target.keyboard = null;
  }
}
