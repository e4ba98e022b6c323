/*
 * Binds the request form's views to fields of MainActivity through Butter Knife and sends clicks
 * on 26 of them to the activity's one onViewClicked method. The constructor finds each view under
 * a root and casts it into the activity field with the matching name. For each clickable view it
 * also keeps the view in a field here and attaches a debouncing listener. Six views, the five
 * EditTexts and TvCount, are bound without listeners. unbind undoes all of this exactly once: it
 * nulls the 32 activity fields, then removes and drops the 26 listeners.
 */
package com.galsavio.pharmacyap;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind rejects a repeat call when it finds null here.
   */
  public MainActivity target;

  /**
   * One field for each clickable view, 26 in all, in binding order. unbind walks them in the same
   * order to detach listeners after the activity's own fields are already null.
   */
  public View view7f0a0043;
  public View view7f0a003e;
  public View view7f0a003f;
  public View view7f0a003a;
  public View view7f0a0049;
  public View view7f0a0041;
  public View view7f0a0048;
  public View view7f0a003c;
  public View view7f0a0045;
  public View view7f0a004b;
  public View view7f0a003d;
  public View view7f0a003b;
  public View view7f0a0047;
  public View view7f0a0046;
  public View view7f0a0040;
  public View view7f0a004e;
  public View view7f0a004c;
  public View view7f0a0059;
  public View view7f0a004a;
  public View view7f0a0042;
  public View view7f0a004d;
  public View view7f0a0051;
  public View view7f0a0054;
  public View view7f0a0066;
  public View view7f0a0009;
  public View view7f0a0026;

  /**
   * Takes the window's decor view as the root, so it must be called after the activity has set its
   * content view; otherwise the first required lookup throws.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fails fast: the first id that is missing or has another widget type throws, and any fields
   * bound before it stay set on the activity.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable item is fetched as a plain View, cast into its typed activity field and kept
    // here for unbind. The quoted string is only the label used in the error if the lookup fails.
    view = Utils.findRequiredView(source, R.id.SFever, "field 'SFever' and method 'onViewClicked'");
    target.SFever = Utils.castView(view, R.id.SFever, "field 'SFever'", TextView.class);
    view7f0a0043 = view;
    // Each listener passes the clicked view to onViewClicked, so the activity must branch on the
    // view it receives. The debouncing base class drops a quick second tap until its re-enable
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows from SCold through SNone repeat the SFever pattern. All are bound as TextViews, and
    // this class keeps no state for them; each click only reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.SCold, "field 'SCold' and method 'onViewClicked'");
    target.SCold = Utils.castView(view, R.id.SCold, "field 'SCold'", TextView.class);
    view7f0a003e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SCough, "field 'SCough' and method 'onViewClicked'");
    target.SCough = Utils.castView(view, R.id.SCough, "field 'SCough'", TextView.class);
    view7f0a003f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SBreathDiff, "field 'SBreathDiff' and method 'onViewClicked'");
    target.SBreathDiff = Utils.castView(view, R.id.SBreathDiff, "field 'SBreathDiff'", TextView.class);
    view7f0a003a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SLostSmell, "field 'SLostSmell' and method 'onViewClicked'");
    target.SLostSmell = Utils.castView(view, R.id.SLostSmell, "field 'SLostSmell'", TextView.class);
    view7f0a0049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SDiaria, "field 'SDiaria' and method 'onViewClicked'");
    target.SDiaria = Utils.castView(view, R.id.SDiaria, "field 'SDiaria'", TextView.class);
    view7f0a0041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields are assigned by the exact names the activity declares. Renaming one in the activity
    // without changing the matching assignment here breaks compilation at that line.
    view = Utils.findRequiredView(source, R.id.SKidneyDisease, "field 'SKidneyDisease' and method 'onViewClicked'");
    target.SKidneyDisease = Utils.castView(view, R.id.SKidneyDisease, "field 'SKidneyDisease'", TextView.class);
    view7f0a0048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SCardioVascular, "field 'SCardioVascular' and method 'onViewClicked'");
    target.SCardioVascular = Utils.castView(view, R.id.SCardioVascular, "field 'SCardioVascular'", TextView.class);
    view7f0a003c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SHepatitisB, "field 'SHepatitisB' and method 'onViewClicked'");
    target.SHepatitisB = Utils.castView(view, R.id.SHepatitisB, "field 'SHepatitisB'", TextView.class);
    view7f0a0045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SMalignancy, "field 'SMalignancy' and method 'onViewClicked'");
    target.SMalignancy = Utils.castView(view, R.id.SMalignancy, "field 'SMalignancy'", TextView.class);
    view7f0a004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SCerebovascular, "field 'SCerebovascular' and method 'onViewClicked'");
    target.SCerebovascular = Utils.castView(view, R.id.SCerebovascular, "field 'SCerebovascular'", TextView.class);
    view7f0a003d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SCOPD, "field 'SCOPD' and method 'onViewClicked'");
    target.SCOPD = Utils.castView(view, R.id.SCOPD, "field 'SCOPD'", TextView.class);
    view7f0a003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the id must match the activity and layout exactly as spelled, including
    // SImmudoeficiency; the description string only changes the error text.
    view = Utils.findRequiredView(source, R.id.SImmudoeficiency, "field 'SImmudoeficiency' and method 'onViewClicked'");
    target.SImmudoeficiency = Utils.castView(view, R.id.SImmudoeficiency, "field 'SImmudoeficiency'", TextView.class);
    view7f0a0047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SHypertension, "field 'SHypertension' and method 'onViewClicked'");
    target.SHypertension = Utils.castView(view, R.id.SHypertension, "field 'SHypertension'", TextView.class);
    view7f0a0046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SDiabetes, "field 'SDiabetes' and method 'onViewClicked'");
    target.SDiabetes = Utils.castView(view, R.id.SDiabetes, "field 'SDiabetes'", TextView.class);
    view7f0a0040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SSorethroat, "field 'SSorethroat' and method 'onViewClicked'");
    target.SSorethroat = Utils.castView(view, R.id.SSorethroat, "field 'SSorethroat'", TextView.class);
    view7f0a004e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // SNone is bound exactly like the other rows. Nothing in this class links it to them, so any
    // interaction between rows has to happen in onViewClicked.
    view = Utils.findRequiredView(source, R.id.SNone, "field 'SNone' and method 'onViewClicked'");
    target.SNone = Utils.castView(view, R.id.SNone, "field 'SNone'", TextView.class);
    view7f0a004c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // TvSecretariat, like TvDistrict, TvMandal and TvVillage below, is bound as a clickable
    // TextView rather than an input field.
    view = Utils.findRequiredView(source, R.id.TvSecretariat, "field 'TvSecretariat' and method 'onViewClicked'");
    target.TvSecretariat = Utils.castView(view, R.id.TvSecretariat, "field 'TvSecretariat'", TextView.class);
    view7f0a0059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // EtAge gets no listener here; it is only stored in the activity field.
    target.EtAge = Utils.findRequiredViewAsType(source, R.id.EtAge, "field 'EtAge'", EditText.class);
    // SMale, SFemale and SOther each get their own listener; this class does nothing to make a
    // choice among them exclusive.
    view = Utils.findRequiredView(source, R.id.SMale, "field 'SMale' and method 'onViewClicked'");
    target.SMale = Utils.castView(view, R.id.SMale, "field 'SMale'", TextView.class);
    view7f0a004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SFemale, "field 'SFemale' and method 'onViewClicked'");
    target.SFemale = Utils.castView(view, R.id.SFemale, "field 'SFemale'", TextView.class);
    view7f0a0042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SOther, "field 'SOther' and method 'onViewClicked'");
    target.SOther = Utils.castView(view, R.id.SOther, "field 'SOther'", TextView.class);
    view7f0a004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three location views are clickable TextViews, each sent to onViewClicked like the rest.
    view = Utils.findRequiredView(source, R.id.TvDistrict, "field 'TvDistrict' and method 'onViewClicked'");
    target.TvDistrict = Utils.castView(view, R.id.TvDistrict, "field 'TvDistrict'", TextView.class);
    view7f0a0051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvMandal, "field 'TvMandal' and method 'onViewClicked'");
    target.TvMandal = Utils.castView(view, R.id.TvMandal, "field 'TvMandal'", TextView.class);
    view7f0a0054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvVillage, "field 'TvVillage' and method 'onViewClicked'");
    target.TvVillage = Utils.castView(view, R.id.TvVillage, "field 'TvVillage'", TextView.class);
    view7f0a0066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // EtAadhaarRation and EtAddress are plain typed lookups placed between clickable views.
    // Binding order only decides which error appears first when several ids are missing.
    target.EtAadhaarRation = Utils.findRequiredViewAsType(source, R.id.EtAadhaarRation, "field 'EtAadhaarRation'", EditText.class);
    target.EtAddress = Utils.findRequiredViewAsType(source, R.id.EtAddress, "field 'EtAddress'", EditText.class);
    // BtnReqDoctor is the only Button here, yet it goes through the same handler as the rows, so
    // onViewClicked alone decides what its click does.
    view = Utils.findRequiredView(source, R.id.BtnReqDoctor, "field 'BtnReqDoctor' and method 'onViewClicked'");
    target.BtnReqDoctor = Utils.castView(view, R.id.BtnReqDoctor, "field 'BtnReqDoctor'", Button.class);
    view7f0a0009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.EtMobile = Utils.findRequiredViewAsType(source, R.id.EtMobile, "field 'EtMobile'", EditText.class);
    target.EtName = Utils.findRequiredViewAsType(source, R.id.EtName, "field 'EtName'", EditText.class);
    // ImgLogout is an ImageView; any View accepts a click listener, so it follows the same
    // pattern.
    view = Utils.findRequiredView(source, R.id.ImgLogout, "field 'ImgLogout' and method 'onViewClicked'");
    target.ImgLogout = Utils.castView(view, R.id.ImgLogout, "field 'ImgLogout'", ImageView.class);
    view7f0a0026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // TvCount is the last lookup and gets no listener.
    target.TvCount = Utils.findRequiredViewAsType(source, R.id.TvCount, "field 'TvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target before anything else, so a second call throws IllegalStateException
    // instead of clearing again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 32 activity fields, including the six without listeners, so the activity keeps no
    // reference into the view tree.
    target.SFever = null;
    target.SCold = null;
    target.SCough = null;
    target.SBreathDiff = null;
    target.SLostSmell = null;
    target.SDiaria = null;
    target.SKidneyDisease = null;
    target.SCardioVascular = null;
    target.SHepatitisB = null;
    target.SMalignancy = null;
    target.SCerebovascular = null;
    target.SCOPD = null;
    target.SImmudoeficiency = null;
    target.SHypertension = null;
    target.SDiabetes = null;
    target.SSorethroat = null;
    target.SNone = null;
    target.TvSecretariat = null;
    target.EtAge = null;
    target.SMale = null;
    target.SFemale = null;
    target.SOther = null;
    target.TvDistrict = null;
    target.TvMandal = null;
    target.TvVillage = null;
    target.EtAadhaarRation = null;
    target.EtAddress = null;
    target.BtnReqDoctor = null;
    target.EtMobile = null;
    target.EtName = null;
    target.ImgLogout = null;
    target.TvCount = null;

    // Listeners are removed through the views kept here, because the activity fields are already
    // null. Each listener captures the activity, so a listener left attached would keep the
    // activity reachable from its view.
    view7f0a0043.setOnClickListener(null);
    view7f0a0043 = null;
    view7f0a003e.setOnClickListener(null);
    view7f0a003e = null;
    view7f0a003f.setOnClickListener(null);
    view7f0a003f = null;
    view7f0a003a.setOnClickListener(null);
    view7f0a003a = null;
    view7f0a0049.setOnClickListener(null);
    view7f0a0049 = null;
    view7f0a0041.setOnClickListener(null);
    view7f0a0041 = null;
    view7f0a0048.setOnClickListener(null);
    view7f0a0048 = null;
    view7f0a003c.setOnClickListener(null);
    view7f0a003c = null;
    view7f0a0045.setOnClickListener(null);
    view7f0a0045 = null;
    view7f0a004b.setOnClickListener(null);
    view7f0a004b = null;
    view7f0a003d.setOnClickListener(null);
    view7f0a003d = null;
    view7f0a003b.setOnClickListener(null);
    view7f0a003b = null;
    view7f0a0047.setOnClickListener(null);
    view7f0a0047 = null;
    view7f0a0046.setOnClickListener(null);
    view7f0a0046 = null;
    view7f0a0040.setOnClickListener(null);
    view7f0a0040 = null;
    view7f0a004e.setOnClickListener(null);
    view7f0a004e = null;
    view7f0a004c.setOnClickListener(null);
    view7f0a004c = null;
    view7f0a0059.setOnClickListener(null);
    view7f0a0059 = null;
    view7f0a004a.setOnClickListener(null);
    view7f0a004a = null;
    view7f0a0042.setOnClickListener(null);
    view7f0a0042 = null;
    view7f0a004d.setOnClickListener(null);
    view7f0a004d = null;
    view7f0a0051.setOnClickListener(null);
    view7f0a0051 = null;
    view7f0a0054.setOnClickListener(null);
    view7f0a0054 = null;
    view7f0a0066.setOnClickListener(null);
    view7f0a0066 = null;
    // BtnReqDoctor and ImgLogout are detached last, in the same order they were bound.
    view7f0a0009.setOnClickListener(null);
    view7f0a0009 = null;
    view7f0a0026.setOnClickListener(null);
    view7f0a0026 = null;
  }
}
