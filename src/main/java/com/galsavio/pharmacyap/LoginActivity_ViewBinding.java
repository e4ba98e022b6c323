/*
 * Binds the login screen's views to fields of LoginActivity using Butter Knife, and sends clicks
 * on five of them to the activity's single onViewClicked method. The constructor finds each view
 * under a root view, casts it to the declared widget type and stores it in the activity. It also
 * keeps the five clickable views in fields of its own, so unbind can detach their listeners later.
 * unbind may run only once; afterwards the activity's fields are null and the listeners are
 * removed.
 */
package com.galsavio.pharmacyap;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; unbind treats a null value here as proof that it
   * already ran.
   */
  public LoginActivity target;

  /**
   * Clickable views are kept here as well as in the activity. unbind nulls the activity's fields
   * and this target before it removes the listeners, so it needs these references to reach the
   * views.
   */
  public View view7f0a0005;
  public View view7f0a0058;
  public View view7f0a0053;
  public View view7f0a0027;
  public View view7f0a0002;

  /**
   * Uses the window's decor view as the search root, so every id must exist in the activity's
   * content. Call it only after the content view is set, or the first required lookup throws.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or the view has
   * another type, and the quoted description names the field and method in that error. target is
   * final so the anonymous listeners below can capture it.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.EtNumber = Utils.findRequiredViewAsType(source, R.id.EtNumber, "field 'EtNumber'", EditText.class);
    View view;
    // Clickable views are fetched as a plain View first, so the same object can be cast into the
    // activity field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.BtnLogin, "field 'BtnLogin' and method 'onViewClicked'");
    target.BtnLogin = Utils.castView(view, R.id.BtnLogin, "field 'BtnLogin'", Button.class);
    view7f0a0005 = view;
    // The debouncing base class drops further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap on login reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same handler and pass in the clicked view, so
        // onViewClicked must tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.LLMobile = Utils.findRequiredViewAsType(source, R.id.LL_Mobile, "field 'LLMobile'", LinearLayout.class);
    target.EtPassword = Utils.findRequiredViewAsType(source, R.id.EtPassword, "field 'EtPassword'", EditText.class);
    // TvRegister and TvForgot are TextViews, but they take clicks through the same listener path
    // as the buttons.
    view = Utils.findRequiredView(source, R.id.TvRegister, "field 'TvRegister' and method 'onViewClicked'");
    target.TvRegister = Utils.castView(view, R.id.TvRegister, "field 'TvRegister'", TextView.class);
    view7f0a0058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvForgot, "field 'TvForgot' and method 'onViewClicked'");
    target.TvForgot = Utils.castView(view, R.id.TvForgot, "field 'TvForgot'", TextView.class);
    view7f0a0053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The captcha group, its input and its image are plain lookups with no listener; only
    // ImgRefresh and BtnCaptcha below react to clicks.
    target.LL_Captcha = Utils.findRequiredViewAsType(source, R.id.LL_Captcha, "field 'LL_Captcha'", LinearLayout.class);
    target.TvTitle = Utils.findRequiredViewAsType(source, R.id.TvTitle, "field 'TvTitle'", TextView.class);
    target.TvTitle2 = Utils.findRequiredViewAsType(source, R.id.TvTitle2, "field 'TvTitle2'", TextView.class);
    target.EtCaptcha = Utils.findRequiredViewAsType(source, R.id.EtCaptcha, "field 'EtCaptcha'", EditText.class);
    target.ImgCaptcha = Utils.findRequiredViewAsType(source, R.id.ImgCaptcha, "field 'ImgCaptcha'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ImgRefresh, "field 'ImgRefresh' and method 'onViewClicked'");
    target.ImgRefresh = Utils.castView(view, R.id.ImgRefresh, "field 'ImgRefresh'", ImageView.class);
    view7f0a0027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.BtnCaptcha, "field 'BtnCaptcha' and method 'onViewClicked'");
    target.BtnCaptcha = Utils.castView(view, R.id.BtnCaptcha, "field 'BtnCaptcha'", Button.class);
    view7f0a0002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup. If any id above is missing, the constructor throws before reaching this line
    // and leaves the activity partly bound.
    target.LLBottom = Utils.findRequiredViewAsType(source, R.id.LL_Bottom, "field 'LLBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so a second call sees null and throws
    // instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree; code that reads them
    // after unbind gets null.
    target.EtNumber = null;
    target.BtnLogin = null;
    target.LLMobile = null;
    target.EtPassword = null;
    target.TvRegister = null;
    target.TvForgot = null;
    target.LL_Captcha = null;
    target.TvTitle = null;
    target.TvTitle2 = null;
    target.EtCaptcha = null;
    target.ImgCaptcha = null;
    target.ImgRefresh = null;
    target.BtnCaptcha = null;
    target.LLBottom = null;

    // Removing each listener cuts the link from the view to its anonymous listener, which holds
    // the activity captured in the constructor.
    view7f0a0005.setOnClickListener(null);
    view7f0a0005 = null;
    view7f0a0058.setOnClickListener(null);
    view7f0a0058 = null;
    view7f0a0053.setOnClickListener(null);
    view7f0a0053 = null;
    view7f0a0027.setOnClickListener(null);
    view7f0a0027 = null;
    view7f0a0002.setOnClickListener(null);
    view7f0a0002 = null;
  }
}
