/*
 * Connects a VerifyOTP screen's view fields and click handler to its layout. The constructor looks
 * up each view by id, stores it in the screen, and routes clicks on both buttons to onViewClicked;
 * unbind reverses all of this. The two button views are also kept here so unbind can remove their
 * listeners.
 */
package com.galsavio.pharmacyap;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class VerifyOTP_ViewBinding implements Unbinder {
  public VerifyOTP target;

  public View btnVerifyOTPView;

  public View btnResendOTPView;

  public VerifyOTP_ViewBinding(VerifyOTP target) {
    // With only a screen given, views are searched from its window's decor view, so the screen's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyOTP_ViewBinding(final VerifyOTP target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.BtnVerifyOTP, "field 'BtnVerifyOTP' and method 'onViewClicked'");
    target.BtnVerifyOTP = Utils.castView(view, R.id.BtnVerifyOTP, "field 'BtnVerifyOTP'", Button.class);
    btnVerifyOTPView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which keeps a
    // double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.EtOTP1 = Utils.findRequiredViewAsType(source, R.id.EtOTP1, "field 'EtOTP1'", EditText.class);
    target.EtOTP2 = Utils.findRequiredViewAsType(source, R.id.EtOTP2, "field 'EtOTP2'", EditText.class);
    target.EtOTP3 = Utils.findRequiredViewAsType(source, R.id.EtOTP3, "field 'EtOTP3'", EditText.class);
    target.EtOTP4 = Utils.findRequiredViewAsType(source, R.id.EtOTP4, "field 'EtOTP4'", EditText.class);
    target.LL_OTP = Utils.findRequiredViewAsType(source, R.id.LL_OTP, "field 'LL_OTP'", LinearLayout.class);
    target.TvTimer = Utils.findRequiredViewAsType(source, R.id.TvTimer, "field 'TvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.BtnResendOTP, "field 'BtnResendOTP' and method 'onViewClicked'");
    target.BtnResendOTP = Utils.castView(view, R.id.BtnResendOTP, "field 'BtnResendOTP'", Button.class);
    btnResendOTPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyOTP target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BtnVerifyOTP = null;
    target.EtOTP1 = null;
    target.EtOTP2 = null;
    target.EtOTP3 = null;
    target.EtOTP4 = null;
    target.LL_OTP = null;
    target.TvTimer = null;
    target.BtnResendOTP = null;

    // Listeners are removed so the button views no longer hold a reference to the screen.
    btnVerifyOTPView.setOnClickListener(null);
    btnVerifyOTPView = null;
    btnResendOTPView.setOnClickListener(null);
    btnResendOTPView = null;
  }
}
