/*
 * Injects the firm-number field and the get-OTP button into ForgotPassword, routing button clicks
 * through a debouncing listener to the no-argument onViewClicked. view7f0a0004 keeps the button so
 * unbind can remove its listener. unbind clears every field and throws if it is called twice.
 */
package com.galsavio.pharmacyap;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class ForgotPassword_ViewBinding implements Unbinder {
  public ForgotPassword target;

  public View view7f0a0004;

  public ForgotPassword_ViewBinding(ForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
    this.target = target;

    View view;
    target.EtNumber = Utils.findRequiredViewAsType(source, R.id.EtNumber, "field 'EtNumber'", EditText.class);
    // The id is fetched as a plain View first and cast afterwards, so the same object can be
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.BtnGetOTP, "field 'BtnGetOTP' and method 'onViewClicked'");
    target.BtnGetOTP = Utils.castView(view, R.id.BtnGetOTP, "field 'BtnGetOTP'", Button.class);
    view7f0a0004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.EtNumber = null;
    target.BtnGetOTP = null;

    view7f0a0004.setOnClickListener(null);
    view7f0a0004 = null;
  }
}
