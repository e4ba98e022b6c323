/*
 * Wires FirmUpdate's views for ButterKnife: the constructor looks up each id in the given root
 * view and stores it in the activity's field. It also attaches one debouncing click listener each
 * to the register text and the back image, both calling onViewClicked(View). view7f0a0058 and
 * view7f0a0023 keep those two clickable views so unbind can detach their listeners and clear every
 * field; a second unbind throws.
 */
package com.galsavio.pharmacyap;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class FirmUpdate_ViewBinding implements Unbinder {
  public FirmUpdate target;

  public View view7f0a0058;

  public View view7f0a0023;

  public FirmUpdate_ViewBinding(FirmUpdate target) {
    // The one-argument form uses the activity window's decor view as the root, which is how
    // ButterKnife.bind(activity) reaches the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FirmUpdate_ViewBinding(final FirmUpdate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent, so a layout lacking any of these ids fails at bind time.
    target.EtFirmNumber = Utils.findRequiredViewAsType(source, R.id.EtFirmNumber, "field 'EtFirmNumber'", EditText.class);
    target.EtFirmMobile = Utils.findRequiredViewAsType(source, R.id.EtFirmMobile, "field 'EtFirmMobile'", EditText.class);
    target.EtFirmPassword = Utils.findRequiredViewAsType(source, R.id.EtFirmPassword, "field 'EtFirmPassword'", EditText.class);
    target.EtFirmCnfrmPassword = Utils.findRequiredViewAsType(source, R.id.EtFirmCnfrmPassword, "field 'EtFirmCnfrmPassword'", EditText.class);
    // Looking the view up and casting it in two steps lets the same view object be kept in
    // view7f0a0058 for unbind.
    view = Utils.findRequiredView(source, R.id.TvRegister, "field 'TvRegister' and method 'onViewClicked'");
    target.TvRegister = Utils.castView(view, R.id.TvRegister, "field 'TvRegister'", TextView.class);
    view7f0a0058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ImgBack, "field 'ImgBack' and method 'onViewClicked'");
    target.ImgBack = Utils.castView(view, R.id.ImgBack, "field 'ImgBack'", ImageView.class);
    view7f0a0023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirmUpdate target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.EtFirmNumber = null;
    target.EtFirmMobile = null;
    target.EtFirmPassword = null;
    target.EtFirmCnfrmPassword = null;
    target.TvRegister = null;
    target.ImgBack = null;

    view7f0a0058.setOnClickListener(null);
    view7f0a0058 = null;
    view7f0a0023.setOnClickListener(null);
    view7f0a0023 = null;
  }
}
