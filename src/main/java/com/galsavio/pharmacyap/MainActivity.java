/*
 * Runs the main data-entry screen for a logged-in user. It loads a chain of districts, mandals,
 * villages and secretariats from the server, collects patient details with gender, symptom and
 * comorbid chips, validates them and submits one record. Every server call goes through
 * AuthKey.VolleyCallBack with UrlBase.BASE_URL, and GetDatta tells its requests apart by an
 * integer pos. When the server reports an expired or missing token, UpdateKey fetches a new token
 * and repeats the request for that pos. The selected ids and fetched lists are fields shared by
 * the picker dialogs, the cascade in AttachDataDialog and Validate, so picking a higher level
 * clears every level below it. At start it checks permissions and forces a password change for
 * login type "1"; otherwise it loads the submission count, then the districts, and compares the
 * installed version with the store listing.
 */
package com.galsavio.pharmacyap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import pub.devrel.easypermissions.EasyPermissions;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsavio.pharmacyap.Adapter.CLickCallBack;
import com.galsavio.pharmacyap.Adapter.SelectionAdapter;
import com.galsavio.pharmacyap.ApiKey.AuthKey;
import com.galsavio.pharmacyap.ApiKey.VolleyCallback;
import com.galsavio.pharmacyap.Bean.TwoBean;
import com.galsavio.pharmacyap.Common.ChangeTransformationMethod;
import com.galsavio.pharmacyap.Common.Helper;
import com.galsavio.pharmacyap.Common.SessionManager;
import com.galsavio.pharmacyap.URL.UrlBase;

import org.jsoup.Jsoup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.EtAadhaarRation)
    public EditText EtAadhaarRation;
    @BindView(R.id.EtName)
    public EditText EtName;
    @BindView(R.id.EtAddress)
    public EditText EtAddress;
    @BindView(R.id.EtAge)
    public EditText EtAge;
    @BindView(R.id.EtMobile)
    public EditText EtMobile;
    @BindView(R.id.TvDistrict)
    public TextView TvDistrict;
    @BindView(R.id.ImgLogout)
    public ImageView ImgLogout;
    /**
     * Created in InitVIews. The login-type check, the count request, Validate, UpdateKey and the
     * logout paths all read the stored username or other values from it, so it must exist before
     * any click handler or request runs.
     */
    public SessionManager sessionManager;


    @BindView(R.id.TvMandal)
    public TextView TvMandal;
    @BindView(R.id.TvVillage)
    public TextView TvVillage;
    @BindView(R.id.TvSecretariat)
    public TextView TvSecretariat;
    /**
     * Picker lists of TwoBean id/name pairs, filled by GetDatta: districts from pos 1, mandals
     * from pos 2, villages from pos 3 and secretariats from pos 5. The click handler opens a
     * picker only when the matching list has at least one entry.
     */
    public ArrayList<TwoBean> district_array = new ArrayList<>();
    public ArrayList<TwoBean> mandal_arraylist = new ArrayList<>();
    public ArrayList<TwoBean> village_arraylist = new ArrayList<>();
    public ArrayList<TwoBean> secretariat_arraylist = new ArrayList<>();
    /**
     * Selected ids, one per level. An empty string means nothing is chosen; the click guards and
     * Validate both test for that. district_id can also come from the session in InitVIews,
     * without any pick.
     */
    public String district_id = "";
    public String mandal_id = "";
    public String village_id = "";
    /**
     * Holds "1", "0" or "2" as set by GenderSelect from the male, female and other chips. It stays
     * empty until one is tapped, and Validate refuses an empty value.
     */
    public String gender_select = "";
    public String sec_id = "";
    public String image = "abc.png";
    public Dialog dialog;
    /**
     * comorbidsArrayList holds comorbid disease codes and symptomsArrayList holds symptom codes,
     * each in tap order and without duplicates. The two code sets overlap ("1" is both fever and
     * kidney disease), so they must stay in separate lists.
     */
    public ArrayList<String> comorbidsArrayList = new ArrayList<>();
    public ArrayList<String> symptomsArrayList = new ArrayList<>();

    /**
     * Chip views. SMale, SFemale and SOther go through GenderSelect. The disease and symptom chips
     * go through ToggleViewandADD, which swaps their text colour and background to show whether
     * they are selected.
     */
    @BindView(R.id.SMale)
    public TextView SMale;
    @BindView(R.id.SFemale)
    public TextView SFemale;
    @BindView(R.id.SOther)
    public TextView SOther;
    @BindView(R.id.SKidneyDisease)
    public TextView SKidneyDisease;
    @BindView(R.id.SDiabetes)
    public TextView SDiabetes;
    @BindView(R.id.SHypertension)
    public TextView SHypertension;
    @BindView(R.id.SHepatitisB)
    public TextView SHepatitisB;
    @BindView(R.id.SCardioVascular)
    public TextView SCardioVascular;
    @BindView(R.id.SCerebovascular)
    public TextView SCerebovascular;
    @BindView(R.id.SNone)
    public TextView SNone;
    @BindView(R.id.SFever)
    public TextView SFever;
    @BindView(R.id.SCough)
    public TextView SCough;
    @BindView(R.id.SSorethroat)
    public TextView SSorethroat;
    @BindView(R.id.SDiaria)
    public TextView SDiaria;
    @BindView(R.id.SLostSmell)
    public TextView SLostSmell;
    @BindView(R.id.SCold)
    public TextView SCold;
    @BindView(R.id.SBreathDiff)
    public TextView SBreathDiff;
    @BindView(R.id.BtnReqDoctor)
    public Button BtnReqDoctor;
    @BindView(R.id.SImmudoeficiency)
    public TextView SImmudoeficiency;
    @BindView(R.id.SMalignancy)
    public TextView SMalignancy;
    @BindView(R.id.SCOPD)
    public TextView SCOPD;
    /**
     * Shows the "cnt" value from the pos 4 reply, the submission count requested in InitVIews.
     */
    @BindView(R.id.TvCount)
    public TextView TvCount;

    /*
     *  Symptoms
     *
     * 1- fever
     * 2-Cold
     * 3-Cough
     * 4- diaria
     * 5 lost of smell
     * 6 breathing difficulty
     * 7 sore throat
     *
     * Comorbid diseases
     * 1- Kidney disease
     * 2- DIabetes mellitus
     * 3- Hepatitis B
     * 4 - Malignancy
     * 5- Cerebrovascular accident
     * 6 - COPD
     * 7- HIV immudeficiency
     * 8- Hypertension
     * 9 - Cardiovascular disease
     * 10- None
     *
     *
     * */

    @OnClick({R.id.ImgLogout, R.id.SMale, R.id.SFemale, R.id.SOther,
            R.id.TvDistrict, R.id.TvMandal, R.id.TvSecretariat, R.id.TvVillage, R.id.BtnReqDoctor,
            R.id.SKidneyDisease, R.id.SDiabetes, R.id.SHypertension, R.id.SHepatitisB, R.id.SCerebovascular,
                R.id.SImmudoeficiency,R.id.SCOPD,R.id.SMalignancy,R.id.SNone,
            R.id.SFever, R.id.SCough, R.id.SSorethroat, R.id.SDiaria, R.id.SLostSmell, R.id.SCold, R.id.SBreathDiff,R.id.SCardioVascular})
    public void onViewClicked(View view) {
        // Each disease or symptom chip passes its code and a list flag to ToggleViewandADD. Flag
        // "1" routes the code to comorbidsArrayList and "0" to symptomsArrayList, so the same
        // string, such as "3", means hepatitis B in one list and cough in the other.
        switch (view.getId()) {
            case R.id.SMale:
                GenderSelect("1");
                break;
            case R.id.SFemale:
                GenderSelect("0");
                break;
            case R.id.SOther:
                GenderSelect("2");
                break;
            case R.id.SKidneyDisease:
                ToggleViewandADD(SKidneyDisease, "1","1");
                break;
            case R.id.SDiabetes:
                ToggleViewandADD(SDiabetes, "2","1");
                break;
            case R.id.SHypertension:
                ToggleViewandADD(SHypertension, "8","1");
                break;
            case R.id.SHepatitisB:
                ToggleViewandADD(SHepatitisB, "3","1");
                break;
            case R.id.SCerebovascular:
                ToggleViewandADD(SCerebovascular, "5","1");
                break;
            case R.id.SMalignancy:
                ToggleViewandADD(SMalignancy, "4","1");
                break;
            case R.id.SCOPD:
                ToggleViewandADD(SCOPD, "6","1");
                break;
            case R.id.SImmudoeficiency:
                ToggleViewandADD(SImmudoeficiency, "7","1");
                break;
            case R.id.SCardioVascular:
                ToggleViewandADD(SCardioVascular, "9","1");
                break;
            case R.id.SNone:
                ToggleViewandADD(SNone, "10","1");
                break;
            case R.id.SFever:
                ToggleViewandADD(SFever, "1","0");
                break;
            case R.id.SCough:
                ToggleViewandADD(SCough, "3", "0");
                break;
            case R.id.SSorethroat:
                ToggleViewandADD(SSorethroat, "7","0");
                break;
            case R.id.SDiaria:
                ToggleViewandADD(SDiaria, "4","0");
                break;
            case R.id.SLostSmell:
                ToggleViewandADD(SLostSmell, "5","0");
                break;
            case R.id.SCold:
                ToggleViewandADD(SCold, "2","0");
                break;
            case R.id.SBreathDiff:
                ToggleViewandADD(SBreathDiff, "6","0");
                break;
            // The district picker needs only a loaded list. The lower levels also need the parent
            // id, so the user has to work from the top down.
            case R.id.TvDistrict:
                if (district_array.size() > 0) {
                    SelectSelection(TvDistrict, district_array, "district");
                } else {
                    Helper.t(getApplicationContext(), "List is empty");
                }
                break;
            case R.id.TvMandal:
                // district_id can be set from the session in InitVIews while mandal_arraylist is
                // still empty. In that case this branch shows the empty-list message until a
                // district is picked from the district list, which triggers the mandal request.
                if (!district_id.equalsIgnoreCase("") && !district_id.isEmpty()) {
                    if (mandal_arraylist.size() > 0) {
                        SelectSelection(TvMandal, mandal_arraylist, "mandal");
                    } else {
                        Helper.t(getApplicationContext(), "Mandals list empty");
                    }
                } else {
                    Helper.t(getApplicationContext(), "select district first");
                }
                break;
            case R.id.TvVillage:
                if (!mandal_id.equalsIgnoreCase("") && !mandal_id.isEmpty()) {
                    if (village_arraylist.size() > 0) {
                        SelectSelection(TvVillage, village_arraylist, "gp");
                    } else {
                        Helper.t(getApplicationContext(), "Villages list empty");
                    }
                } else {
                    Helper.t(getApplicationContext(), "select mandal first");
                }
                break;
            case R.id.TvSecretariat:
                if (!village_id.equalsIgnoreCase("") && !village_id.isEmpty()) {

                    if (secretariat_arraylist.size() > 0) {
                        SelectSelection(TvSecretariat, secretariat_arraylist, "secretariat");
                    } else {
                        Helper.t(getApplicationContext(), "secretariats list empty");
                    }
                } else {
                    Helper.t(getApplicationContext(), "select village first");
                }

                break;
            // Validate either shows a toast for the first check that fails, or builds the payload
            // and calls Submit.
            case R.id.BtnReqDoctor:
                Validate();
                break;

            // Status "0" marks a logout the user started, so the dialog shows its cancel button.
            case R.id.ImgLogout:
                ShowLogoutDialog("0");
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();

// draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

//change the color
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

        // InitVIews writes to TvDistrict and EtAadhaarRation, so it must run after the layout is
        // set and after ButterKnife.bind(this).
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        InitVIews();
    }

    /**
     * Order matters here: the session manager is created first because the login-type check and
     * the count request both read from it.
     */
    private void InitVIews() {
        sessionManager = new SessionManager(MainActivity.this);

        // The permission result is only logged. When permissions are missing, EasyPermissions
        // shows its request, and setup goes on without waiting for the answer.
        if (methodRequiresPermission(Helper.perms, 111)) {
            Helper.l("all permissions available");
        }

        // With no network nothing is loaded: the district field stays blank, no lists are fetched
        // and the version check is skipped. Every picker then reports an empty list or asks for
        // the level above.
        if (Helper.isNetworkAvailable(MainActivity.this)) {
            // Login type "1" gets only the forced password-change dialog. The district prefill,
            // the count request and the version check are all skipped on that start.
            if (sessionManager.getStrVal(Helper.para_Logintype).equalsIgnoreCase("1")) {
                ChangePassword();
            } else {
                // The stored district name is shown and its code is used as district_id, which
                // satisfies Validate's district check without a pick. Mandals are still requested
                // only when a district is chosen in the picker.
                TvDistrict.setText(sessionManager.getStrVal("district"));
                district_id = sessionManager.getStrVal("district_code");

                EtAadhaarRation.setTransformationMethod(new ChangeTransformationMethod());

                // Count request, pos 4. Its success handler shows "cnt" and then requests
                // districts. Its failure, error and exception handlers also request districts, so
                // the district list loads whether or not the count arrives. A token error goes
                // through UpdateKey(4) instead, which repeats the count request.
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("getCount2", "true");
                stringStringHashMap.put("firmno", sessionManager.getStrVal(Helper.para_Username));
                GetDatta(stringStringHashMap, 4, "no", dialog);

                // The version check runs through AsyncTask, with the page read on a background
                // thread. Its result can open the update dialog on top of the form.
                new CheckVersion().execute();
            }
        }else {
            Toast.makeText(MainActivity.this,"No internet connection",Toast.LENGTH_SHORT).show();
        }
    }

    //for adding to list clicks
    private void ToggleViewandADD(TextView textView, String s, String type) {
        // Comorbid rule: "10" (None) excludes every other code. Example: with [1, 2], tapping None
        // clears the list to [10] and resets the nine disease chips. Tapping Diabetes next adds
        // "2", giving [10, 2], then drops "10" to leave [2] and resets the None chip.
        if (type.equalsIgnoreCase("1")){ // comorbid diseases
            if (!comorbidsArrayList.contains(s)){
                if (s.equalsIgnoreCase("10")){ // for none
                    comorbidsArrayList.clear();
                    comorbidsArrayList.add(s);
                    // clear views

                    SKidneyDisease.setTextColor(getResources().getColor(R.color.covid_radio_button));
                    SKidneyDisease.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));

                    SDiabetes.setTextColor(getResources().getColor(R.color.covid_radio_button));
                    SDiabetes.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));

                    SHepatitisB.setTextColor(getResources().getColor(R.color.covid_radio_button));
                    SHepatitisB.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));

                    SMalignancy.setTextColor(getResources().getColor(R.color.covid_radio_button));
                    SMalignancy.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));

                    SCerebovascular.setTextColor(getResources().getColor(R.color.covid_radio_button));
                    SCerebovascular.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));

                    SCOPD.setTextColor(getResources().getColor(R.color.covid_radio_button));
                    SCOPD.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));

                    SImmudoeficiency.setTextColor(getResources().getColor(R.color.covid_radio_button));
                    SImmudoeficiency.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));

                    SHypertension.setTextColor(getResources().getColor(R.color.covid_radio_button));
                    SHypertension.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));

                    SCardioVascular.setTextColor(getResources().getColor(R.color.covid_radio_button));
                    SCardioVascular.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));


                    // The reset above leaves SNone out, and only the None chip calls this method
                    // with "10", so this line highlights it.
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackground(getResources().getDrawable(R.drawable.btn_rouond_yellow));

                }else {

                    comorbidsArrayList.add(s);

                    // initials
                    SNone.setTextColor(getResources().getColor(R.color.covid_radio_button));
                    SNone.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));
                    // "10" is removed after the new code is added, which keeps the other codes in
                    // tap order. The None chip is reset even when None was not selected, which is
                    // harmless.
                    if (comorbidsArrayList.contains("10")){
                        comorbidsArrayList.remove("10");
                    }
                    //filled
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackground(getResources().getDrawable(R.drawable.btn_rouond_yellow));
                }
            }else {
                // Tapping a selected chip deselects it, None included. This can leave the list
                // empty, and Validate then asks for a comorbid disease again.
                comorbidsArrayList.remove(s);
                textView.setTextColor(getResources().getColor(R.color.covid_radio_button));
                textView.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));
            }
        }else if (type.equalsIgnoreCase("0")){ // symptoms
            // Symptoms have no exclusive option. Each tap toggles one code, and the list keeps tap
            // order, which is also the order sent in the payload.
            if (!symptomsArrayList.contains(s)) {
                symptomsArrayList.add(s);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackground(getResources().getDrawable(R.drawable.btn_rouond_yellow));
            } else {
                symptomsArrayList.remove(s);
                textView.setTextColor(getResources().getColor(R.color.covid_radio_button));
                textView.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));
            }
        }


    }

    /**
     * Cascade after a picker choice. Each level stores its id, then clears the texts, ids and
     * lists of every lower level before requesting the next one, so lower levels must be picked
     * again for the new parent. Choosing the same item again still clears the lower levels and
     * fetches them again.
     */
    private void AttachDataDialog(String type, TwoBean twoBean) {
        try {

            if (type.equalsIgnoreCase("district")) {
                district_id = twoBean.getId();
                TvMandal.setText("");
                TvVillage.setText("");
                TvSecretariat.setText("");
                mandal_id = "";
                village_id = "";
                sec_id = "";
                mandal_arraylist.clear();
                village_arraylist.clear();
                secretariat_arraylist.clear();

                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("getMandals", "true");
                stringStringHashMap.put("district", district_id);
                // pos 2 makes GetDatta parse the reply into mandal_arraylist. "show" is passed on
                // unchanged to AuthKey as the dialog status.
                GetDatta(stringStringHashMap, 2, "show", dialog);
            } else if (type.equalsIgnoreCase("mandal")) {
                TvVillage.setText("");
                TvSecretariat.setText("");
                mandal_id = twoBean.getId();
                village_id = "";
                sec_id = "";
                village_arraylist.clear();
                secretariat_arraylist.clear();
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("getVillages", "true");
                stringStringHashMap.put("mandal", mandal_id);
                // pos 3 fills village_arraylist from the village_id and village_name keys of the
                // reply.
                GetDatta(stringStringHashMap, 3, "show", dialog);
            } else if (type.equalsIgnoreCase("gp")) {
                sec_id = "";
                TvSecretariat.setText("");
                village_id = twoBean.getId();
                secretariat_arraylist.clear();
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                // The secretariat request needs both the village just chosen and the mandal_id
                // stored earlier, so it depends on the cascade having kept mandal_id.
                stringStringHashMap.put("getSecratariats", "true");
                stringStringHashMap.put("village", village_id);
                stringStringHashMap.put("mandal", mandal_id);
                GetDatta(stringStringHashMap, 5, "show", dialog);
            } else if (type.equalsIgnoreCase("secretariat")) {
                // The last level sends no request; its id is only stored for Validate.
                sec_id = twoBean.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancellable picker over the given list. The search filter always works on the full
     * list passed in, so narrowing and then widening the search loses no items. Choosing an item
     * is handled in SectionAdapterwithData.
     */
    private void SelectSelection(final TextView tView, ArrayList<TwoBean> twoBeanArrayList,
                                 final String selection) {
        final Dialog _dialogg = new Dialog(MainActivity.this, R.style.SuccessFailureDialogTheme);
        _dialogg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        _dialogg.setCancelable(true);
        _dialogg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _dialogg.setContentView(R.layout.selection_recyclerview);
        _dialogg.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // FLAG_KEEP_SCREEN_ON is added to the activity's window, not to the dialog's, each time a
        // dialog opens here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _dialogg.show();

        final RecyclerView Rv_Selection = _dialogg.findViewById(R.id.Rv_Selection);
        EditText EtSearch = _dialogg.findViewById(R.id.EtSearch);

        EtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                Helper.l("searchable string : " + string);
                // Empty text restores the full list. One or two characters change nothing on
                // screen and are only logged; filtering starts at three characters.
                if (string.length() == 0) {
                    SectionAdapterwithData(twoBeanArrayList, Rv_Selection, selection, _dialogg, tView);
                } else if (string.length() > 2) {
                    // Case-insensitive substring match: both sides are lowercased, so typing "ABC"
                    // keeps a name such as "xabcy".
                    ArrayList<TwoBean> temp = new ArrayList<TwoBean>();
                    for (TwoBean d : twoBeanArrayList) {
                        if (d.getName().toLowerCase().contains(string.toLowerCase()) && d.getName()
                                != null) {
                            temp.add(d);
                        }
                    }
                    // When nothing matches, a toast appears and the list shown before stays in
                    // place.
                    if (temp.size() > 0) {
                        SectionAdapterwithData(temp, Rv_Selection, selection, _dialogg, tView);
                    } else {
                        Helper.t(getApplicationContext(), "data not found");
                    }
                } else {
                    Helper.l("length of string " + string.length());
                }
            }
        });

        // Fills the picker with the full list before any typing.
        SectionAdapterwithData(twoBeanArrayList, Rv_Selection, selection, _dialogg, tView);
    }

    /**
     * A new SelectionAdapter is built each time a list is shown, so the full and filtered views
     * each get their own adapter on the same RecyclerView. The click callback captures s, the
     * level key that AttachDataDialog branches on.
     */
    private void SectionAdapterwithData(ArrayList<TwoBean> twoBeanArrayList, RecyclerView Rv_Selection,
                                        String s, final Dialog _dialogg, final TextView tView) {
        try {

            RecyclerView.Adapter adapter = new SelectionAdapter(twoBeanArrayList, MainActivity.this,
                    new CLickCallBack() {
                        @Override
                        public void onClick(TwoBean bean) {
                            // The dialog is dismissed first, then the chosen name is shown, then
                            // the cascade clears lower levels and requests the next list.
                            _dialogg.dismiss();
                            tView.setText(bean.getName());
                            AttachDataDialog(s, bean);
                        }
                    });
            LinearLayoutManager manager = new LinearLayoutManager(MainActivity.this,
                    LinearLayoutManager.VERTICAL, false);
            Rv_Selection.setLayoutManager(manager);
            Rv_Selection.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one request and routes the reply by pos: 1 districts, 2 mandals, 3 villages, 4
     * submission count, 5 secretariats, 7 password change. The dialog argument is used only by the
     * pos 6 and 7 success branches, which dismiss it. dialog_status goes straight to
     * AuthKey.VolleyCallBack.
     */
    private void GetDatta(Map<String, String> datta, final int pos, String dialog_status, final Dialog dialog) {
        Helper.l("getdata : " + datta.toString());

        AuthKey.VolleyCallBack(new VolleyCallback() {
            @Override
            public void onFailure(JSONObject response) {

                try {
                    // These two error texts mean the stored token is stale or absent. UpdateKey
                    // gets a new token and rebuilds the request that pos stands for. It has
                    // branches for pos 1 to 6 only, so a pos 7 password change is not sent again
                    // after the refresh.
                    if (response.getString("result").equalsIgnoreCase("failed") && (
                            response.getString("error").equalsIgnoreCase(
                                    "Invalid or token expired") || response.getString("error")
                                    .equalsIgnoreCase("No key generated for user"))) {
                        UpdateKey(pos);

                    } else {
                        Helper.t(getApplicationContext(), response.getString("error"));

                        if (pos==4){ // if app cannot get count need to fetch districts,else not requried
                            HashMap<String, String> stringStringHashMap = new HashMap<>();
                            stringStringHashMap.put("getDistricts", "true");
                            GetDatta(stringStringHashMap, 1, "show", MainActivity.this.dialog);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Districts: the old list is kept when the server returns an empty array, and
                    // is replaced only when the array has rows.
                    if (pos == 1) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            district_array.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                TwoBean twoBean = new TwoBean();
                                twoBean.setId(jsonObject.getString("uid"));
                                twoBean.setName(jsonObject.getString("district"));
                                district_array.add(twoBean);
                            }
                        }
                    }
                    else if (pos == 2) {
                        // Mandals are cleared before the length check. An empty reply therefore
                        // leaves an empty list, and the picker then says the list is empty.
                        mandal_arraylist.clear();
                        JSONArray jsonArray = response.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                TwoBean twoBean = new TwoBean();
                                twoBean.setId(jsonObject.getString("uid"));
                                twoBean.setName(jsonObject.getString("mandal"));
                                mandal_arraylist.add(twoBean);
                            }
                        }
                    }
                    else if (pos == 3) {
                        // Villages and secretariats use their own key names,
                        // village_id/village_name and sec_code/sec_name, while districts and
                        // mandals both use uid with a name key of their own.
                        JSONArray jsonArray = response.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            village_arraylist.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                TwoBean twoBean = new TwoBean();
                                twoBean.setId(jsonObject.getString("village_id"));
                                twoBean.setName(jsonObject.getString("village_name"));
                                village_arraylist.add(twoBean);
                            }
                        }
                    }
                    else if (pos == 5) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            secretariat_arraylist.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                TwoBean twoBean = new TwoBean();
                                twoBean.setId(jsonObject.getString("sec_code"));
                                twoBean.setName(jsonObject.getString("sec_name"));
                                secretariat_arraylist.add(twoBean);
                            }
                        }
                    }
                    else if (pos==4){   // show the count, then load districts
                        // "cnt" is read with getString, so a numeric value is shown as its text
                        // form. A missing key throws, the catch below handles it, and this branch
                        // then does not request districts.
                        Helper.l("count is :"+response.getString("cnt"));
                        TvCount.setText(response.getString("cnt"));

                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("getDistricts", "true");
                        GetDatta(stringStringHashMap, 1, "show", MainActivity.this.dialog);
                    } else if(pos == 6){
                        dialog.dismiss();
                        sessionManager.logoutUser();
                        finish();
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }else if(pos == 7){
                        dialog.dismiss();
                        sessionManager.logoutUser();
                        finish();
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }
                    else {
                        // Any pos without a branch ends here with a retry toast.
                        Helper.t(getApplicationContext(), "error occured, please re-try");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                // onError and onException show fixed texts. For the count request only, they still
                // go on to load districts.
                Helper.t(getApplicationContext(), "error");
                if (pos==4){ // if app cannot get count need to fetch districts,else not requried
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("getDistricts", "true");
                    GetDatta(stringStringHashMap, 1, "show", MainActivity.this.dialog);
                }
            }

            @Override
            public void onException(String result) {
                Helper.t(getApplicationContext(), "message");
                if (pos==4){ // if app cannot get count need to fetch districts,else not requried
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("getDistricts", "true");
                    GetDatta(stringStringHashMap, 1, "show", MainActivity.this.dialog);
                }
            }
        }, UrlBase.BASE_URL, datta, MainActivity.this, dialog_status);
    }

    /**
     * Posts the validated form. The network check runs here as well, so the retry that
     * UpdateKey(6) starts through Validate is covered too.
     */
    private void Submit( Map<String, String> map) {
        Helper.l("submit : " + map.toString());

        if (Helper.isNetworkAvailable(MainActivity.this)) {
            AuthKey.VolleyCallBack(new VolleyCallback() {
                @Override
                public void onFailure(JSONObject response) {
                    try {
                        if (response.getString("result").equalsIgnoreCase("failed") && (
                                response.getString("error").equalsIgnoreCase("Invalid or token expired") || response
                                        .getString("error").equalsIgnoreCase("No key generated for user"))) {
                            // UpdateKey(6) runs Validate again, which rebuilds the payload from
                            // the current form instead of reusing this map.
                            UpdateKey(6); // 6 for submit URL
                        } else {
                            ShowDialog("", response.getString("error"), 2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        // The reply body is not read here. The token passed to ShowDialog is
                        // empty, so the success dialog's token line reads "Token: " with nothing
                        // after it.
                        Helper.t(getApplicationContext(), "Data submitted succesfully");
                        // OK on the success dialog replaces this MainActivity with a new one, which
                        // gives a blank form for the next patient.
                        ShowDialog("", "Data submitted succesfully", 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ShowDialog("", "unable to register, please try again", 2);
                    }
                }

                @Override
                public void onError(String result) {
                    // Network errors and exceptions show the failure dialog with AuthKey's
                    // message. OK only closes the dialog, so the form keeps its contents for
                    // another try.
                    ShowDialog("", result, 2);
                }

                @Override
                public void onException(String result) {
                    ShowDialog("", result, 2);
                }
            }, UrlBase.BASE_URL, map, MainActivity.this, "show");
        }else {
            Helper.t(getApplicationContext(), "Need internet connection");
        }
    }

    /**
     * Non-cancellable result dialog. pos 1 uses the success style and shows the token line. Any
     * other value uses the failure style and hides the token line.
     */
    private void ShowDialog(String token, String s, int pos) {
        final Dialog _dialogg = new Dialog(MainActivity.this, R.style.SuccessFailureDialogTheme);
        _dialogg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        _dialogg.setCancelable(false);
        _dialogg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _dialogg.setContentView(R.layout.success_fail);
        _dialogg.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _dialogg.show();

        final RelativeLayout RL_Dialog = _dialogg.findViewById(R.id.RL_Dialog);
        TextView TvStatus = _dialogg.findViewById(R.id.TvStatus);
        TextView TvToken = _dialogg.findViewById(R.id.TvToken);
        TextView TvMsg = _dialogg.findViewById(R.id.TvMsg);
        Button BtnOK = _dialogg.findViewById(R.id.BtnOK);

        if (pos==1){ // success
            RL_Dialog.setBackground(getResources().getDrawable(R.drawable.success_dialog));
            TvStatus.setText("Successful");
            TvToken.setText("Token: "+token);
        }else { // fail
            RL_Dialog.setBackground(getResources().getDrawable(R.drawable.fail_dialog));
            TvStatus.setText("Failed");
            TvToken.setVisibility(View.GONE);
        }
        TvMsg.setText(s);
        BtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _dialogg.dismiss();
                if (pos==1){
                    finish();
                    startActivity(new Intent(MainActivity.this,MainActivity.class));
                }
            }
        });
    }

    /**
     * Exactly one chip is highlighted green at a time. "1" is male and "0" is female; any other
     * string falls to the last branch and highlights other, while gender_select still keeps the
     * string as passed.
     */
    private void GenderSelect(String gender) {
        gender_select = gender;
        if (gender.equalsIgnoreCase("1")) {
            SMale.setTextColor(getResources().getColor(R.color.white));
            SFemale.setTextColor(getResources().getColor(R.color.covid_radio_button));
            SOther.setTextColor(getResources().getColor(R.color.covid_radio_button));

            SMale.setBackground(getResources().getDrawable(R.drawable.btn_rouond_green));
            SFemale.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));
            SOther.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));
        } else if (gender.equalsIgnoreCase("0")) {
            SMale.setTextColor(getResources().getColor(R.color.covid_radio_button));
            SFemale.setTextColor(getResources().getColor(R.color.white));
            SOther.setTextColor(getResources().getColor(R.color.covid_radio_button));

            SMale.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));
            SFemale.setBackground(getResources().getDrawable(R.drawable.btn_rouond_green));
            SOther.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));
        }
        else {
            SMale.setTextColor(getResources().getColor(R.color.covid_radio_button));
            SFemale.setTextColor(getResources().getColor(R.color.covid_radio_button));
            SOther.setTextColor(getResources().getColor(R.color.white));


            SMale.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));
            SFemale.setBackground(getResources().getDrawable(R.drawable.liteblue_rounded_corner));
            SOther.setBackground(getResources().getDrawable(R.drawable.btn_rouond_green));
        }
    }

    private void Validate() {
        // Text fields are trimmed first, so a four-letter name padded with spaces still fails the
        // five-character minimum. The checks run top to bottom and stop at the first failure, with
        // one toast each.
        String address = EtAddress.getText().toString().trim();
        String age = EtAge.getText().toString().trim();
        String name = EtName.getText().toString().trim();
        String mobile = EtMobile.getText().toString().trim();
        String adhaar = EtAadhaarRation.getText().toString().trim();

        if (name.isEmpty() || name.equalsIgnoreCase(null)|| name.length()<5){
            Helper.t(getApplicationContext(), "Please enter name");
        }else if(mobile.isEmpty()){
            Helper.t(getApplicationContext(), "Please enter mobile number");
        }else if(mobile.length()!=10){
            Helper.t(getApplicationContext(), "Please enter 10 digit mobile number");
        }else if (!mobile.matches("^([6-9]{1}[0-9]{9})+$")){
            Helper.t(getApplicationContext(), "Please enter valid mobile number");
        }
        else if(age.isEmpty() || age.equalsIgnoreCase(null)|| age.length()==0){
            Helper.t(getApplicationContext(), "Please enter age");
        }else if(age.matches("0+")){
            Helper.t(getApplicationContext(), "Please enter proper age");
        }
        else if(gender_select.isEmpty()|| gender_select.equalsIgnoreCase(null)|| gender_select.length()==0){
            Helper.t(getApplicationContext(), "Please select gender");
        }else if(symptomsArrayList.size()==0){
            Helper.t(getApplicationContext(), "Please select symptoms");
        } else if(comorbidsArrayList.size()==0){
            Helper.t(getApplicationContext(), "Please select Comorbid disease");
        }else if(district_id.equalsIgnoreCase(null)|| district_id.isEmpty()|| district_id.length()==0){
            Helper.t(getApplicationContext(), "Please select district");
        }else if(mandal_id.equalsIgnoreCase(null)|| mandal_id.isEmpty()|| mandal_id.length()==0){
            Helper.t(getApplicationContext(), "Please select mandal");
        }else if(village_id.equalsIgnoreCase(null)|| village_id.isEmpty()|| village_id.length()==0){
            Helper.t(getApplicationContext(), "Please select village");
        }else if(sec_id.equalsIgnoreCase(null)|| sec_id.isEmpty()|| sec_id.length()==0){
            Helper.t(getApplicationContext(), "Please select secretariat");
        }
        else if(address.isEmpty() || address.equalsIgnoreCase(null)|| address.length()<5){
            Helper.t(getApplicationContext(), "Please enter Address");
        }else {

            // The Aadhaar or ration number is sent as typed, minus outer spaces. No check covers
            // it, so it may be empty.
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("submitData2","true");
            stringStringHashMap.put("username",sessionManager.getStrVal(Helper.para_Username));
            stringStringHashMap.put("district",district_id);
            stringStringHashMap.put("mandal",mandal_id);
            stringStringHashMap.put("village",village_id);
            stringStringHashMap.put("name",name);
            stringStringHashMap.put("age",age);
            stringStringHashMap.put("mobile",mobile);
            stringStringHashMap.put("secratariat",sec_id);
            stringStringHashMap.put("gender",gender_select);
            stringStringHashMap.put("aadhar",adhaar);
            stringStringHashMap.put("address",address);
            // The lists are sent in their toString form; fever then cough gives "[1, 3]", keeping
            // tap order.
            stringStringHashMap.put("symptoms",(String.valueOf(symptomsArrayList)));
            stringStringHashMap.put("comorbids",(String.valueOf(comorbidsArrayList)));
            Submit(stringStringHashMap);
        }
    }

    /**
     * Password-change dialog for login type "1"; it cannot be cancelled. All three fields must be
     * non-empty, and the new and confirm fields must match exactly, so "Abc1" and "abc1" do not
     * count as equal.
     */
    private void ChangePassword() {
        final Dialog _dialogg = new Dialog(MainActivity.this, R.style.SuccessFailureDialogTheme);
        _dialogg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        _dialogg.setCancelable(false);
        _dialogg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _dialogg.setContentView(R.layout.changepassword);
        _dialogg.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _dialogg.show();

        final EditText old_pwd = _dialogg.findViewById(R.id.EtOldPassword);
        final EditText new_pwd = _dialogg.findViewById(R.id.EtNewPassword);
        final EditText confirm_pwd = _dialogg.findViewById(R.id.EtConfirmPassword);
        Button BtnChangePassword = _dialogg.findViewById(R.id.BtnChangePassword);

        BtnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are not trimmed, so a field holding only spaces counts as filled and any
                // spaces become part of the password.
                String oldpwd = old_pwd.getText().toString();
                String newpwd = new_pwd.getText().toString();
                String confirmpwd = confirm_pwd.getText().toString();
                if (oldpwd.isEmpty() || oldpwd.equalsIgnoreCase("") || newpwd.equalsIgnoreCase("")||
                        newpwd.isEmpty() || confirmpwd.equalsIgnoreCase("") ||
                        confirmpwd.isEmpty()) {
                    Helper.t(getApplicationContext(),"old/new/confirm passwords should not be empty");
                }else if(!newpwd.equals(confirmpwd)){
                    Helper.t(getApplicationContext(),"New password and Confirm password should be same");
                }else{
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("changePasswrord", "true");
                    stringStringHashMap.put("old_password", oldpwd);
                    stringStringHashMap.put("new_password", newpwd);
                    // pos 7: on success GetDatta dismisses this dialog, calls logoutUser and opens
                    // LoginActivity. A failure reply shows the server's error and leaves the
                    // dialog open.
                    GetDatta(stringStringHashMap, 7, "show", _dialogg);
                }
            }
        });
    }

    private void UpdateKey(final int pos) { // refreshes the token, then retries the request identified by pos
        // LinkedHashMap keeps getToken ahead of username in insertion order.
        final HashMap<String, String> stringStringHashMap = new LinkedHashMap<>();
        stringStringHashMap.put("getToken", "true");
        stringStringHashMap.put("username", sessionManager.getStrVal(Helper.para_Username));

        AuthKey.VolleyCallBack(new VolleyCallback() {
            @Override
            public void onFailure(JSONObject response) {
                try {
                    // An "error" of "logout" ends the session here. Any other failure is only
                    // logged, and the original request is not repeated.
                    if (response.getString("error").equalsIgnoreCase("logout")) {
                        finish();
                        sessionManager.logoutUser();
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    } else {
                        Helper.l(String.valueOf(response));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                Helper.l(String.valueOf(response));
                try {
                    // The new token is stored under Helper.para_Token before the retry below is
                    // sent.
                    sessionManager.storeVal(Helper.para_Token, response.getString("token"));

                    // Each branch rebuilds its request from the current fields, not from the
                    // original map, so the request sent is based on the selection at retry time.
                    // The pos 2 and 3 retries pass "no" as the dialog status, where the first
                    // attempts passed "show".
                    if (pos == 1){
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("getDistricts", "true");
                        GetDatta(stringStringHashMap, 1, "show", dialog);
                    } else if (pos == 2){
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("getMandals", "true");
                        stringStringHashMap.put("district", district_id);
                        GetDatta(stringStringHashMap, 2, "no", dialog);
                    }
                    else if (pos == 3){
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("getVillages", "true");
                        stringStringHashMap.put("mandal", mandal_id);
                        GetDatta(stringStringHashMap, 3, "no", dialog);
                    }
                    else if (pos == 4){
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("getCount2", "true");
                        stringStringHashMap.put("firmno", sessionManager.getStrVal(Helper.para_Username));
                        GetDatta(stringStringHashMap, 4, "no", dialog);
                    }
                    else if (pos == 5){
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("getSecratariats", "true");
                        stringStringHashMap.put("village", village_id);
                        stringStringHashMap.put("mandal", mandal_id);
                        GetDatta(stringStringHashMap, 5, "show", dialog);
                    }else if (pos == 6){
                        // pos 6 runs Validate again, which checks the form once more before
                        // calling Submit.
                        Validate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String result) {
                // Errors here only log and show a toast; the original request is not repeated.
                Helper.l(String.valueOf(result));
                Helper.t(getApplicationContext(), result);
            }

            @Override
            public void onException(String result) {
                Helper.l(String.valueOf(result));
                Helper.t(getApplicationContext(), result);
            }
        }, UrlBase.BASE_URL, stringStringHashMap, getApplicationContext(), "show");
    }

    /**
     * Logout without a server call. Confirming dismisses the dialog, calls logoutUser and opens
     * LoginActivity; cancel only closes the dialog.
     */
    private void ShowLogout() {
        final Dialog _dialogg = new Dialog(MainActivity.this, R.style.SuccessFailureDialogTheme);
        _dialogg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        _dialogg.setCancelable(false);
        _dialogg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _dialogg.setContentView(R.layout.logout);
        _dialogg.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _dialogg.show();

        Button BtnLogou = _dialogg.findViewById(R.id.BtnLogou);
        Button BtnLogoutCancel = _dialogg.findViewById(R.id.BtnLogoutCancel);
        BtnLogou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _dialogg.dismiss();
                sessionManager.logoutUser();
                finish();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });

        BtnLogoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _dialogg.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the activity; key repeats from holding it down, with
        // a repeat count above zero, are ignored. Returning false reports every key, back
        // included, as not handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    /**
     * Logout confirmation. Status "0" is a user-started logout and shows a cancel button. Any
     * other status hides cancel and shows the token-expired message, leaving logout as the only
     * way out. The session is cleared once the server confirms the logout or answers that the
     * token has expired.
     */
    private void ShowLogoutDialog(final String status) {
        final Dialog _dialog = new Dialog(MainActivity.this, R.style.SuccessFailureDialogTheme);
        _dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        _dialog.setCancelable(false);
        _dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        _dialog.setContentView(R.layout.logout);
        _dialog.show();
        _dialog.getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView TvMessage = _dialog.findViewById(R.id.TvMessage);
        Button BtnLogoutCancel = _dialog.findViewById(R.id.BtnLogoutCancel); //logout cancel
        Button BtnLogout = _dialog.findViewById(R.id.BtnLogou); //logout yes

        // Status "0" keeps the layout's own message. Any other status replaces it with the
        // token-expired text.
        if (status.equalsIgnoreCase("0")) {
            BtnLogoutCancel.setVisibility(View.VISIBLE);
        } else {
            BtnLogoutCancel.setVisibility(View.GONE);
            TvMessage.setText("Due to Token expired, Please logout and login again");
        }

        BtnLogoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _dialog.dismiss();
            }
        });

        BtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new LinkedHashMap<>();
                map.put("logout", "true");
                map.put("username", sessionManager.getStrVal(Helper.para_Username));

                // With no network the dialog stays open and only a toast appears.
                if (Helper.isNetworkAvailable(MainActivity.this)) {
                    AuthKey.VolleyCallBack(new VolleyCallback() {
                        @Override
                        public void onFailure(JSONObject response) {
                            try {
                                if (response.getString("result").equalsIgnoreCase("failed") && (
                                        response.getString("error").equalsIgnoreCase("Invalid or token expired") ||
                                                response
                                                        .getString("error").equalsIgnoreCase("No key generated for user"))) {
                                    // The token has expired or was never issued, so only the
                                    // session kept here is cleared.
                                    _dialog.dismiss();
                                    sessionManager.logoutUser();
                                    finish();
                                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                } else {
                                    Helper.t(MainActivity.this, response.getString("error"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                // Any success reply ends the session. The response is logged after
                                // startActivity has already been called.
                                _dialog.dismiss();
                                sessionManager.logoutUser();
                                finish();
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));

                                Helper.l("response of messge :" + response.toString());
                            } catch (Exception e) {
                                // If a step above throws, the dialog closes but the activity stays
                                // open.
                                _dialog.dismiss();
                                Helper.l(e.toString());
                            }
                        }

                        @Override
                        public void onError(String result) {
                            // Errors keep the dialog open with a toast, so the user can try again
                            // or, for status "0", cancel.
                            Helper.t(MainActivity.this, result);
                        }

                        @Override
                        public void onException(String result) {
                            Helper.t(MainActivity.this, result);
                        }
                    }, UrlBase.BASE_URL, map, MainActivity.this, "show");
                } else {
                    Helper.t(MainActivity.this, "Need internet connection");
                }
            }
        });
    }

    /**
     * Deletes every entry in the app's data directory, which is the parent of the cache directory,
     * except the one named "lib". updateVersion calls it before opening the store page.
     */
    public void clearApplicationData() {
        File cacheDirectory = getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                if (!fileName.equals("lib")) {
                    deleteDir(new File(applicationDirectory, fileName));
                    Helper.l("File /data/data/APP_PACKAGE/" + fileName + " DELETED");
                }
            }
        }
    }

    /**
     * Deletes depth-first, because File.delete cannot remove a directory that still has children.
     * The first child that cannot be deleted stops the walk and returns false. A plain file skips
     * the loop and is deleted directly.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                System.out.println("children[" + i + "]........." + children[i]);
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Returns true only when EasyPermissions.hasPermissions(MainActivity.this, perms) returns true.
     * Otherwise it calls requestPermissions with the message and code and returns false. InitVIews
     * continues in either case.
     */
    public boolean methodRequiresPermission(String[] perms, int code) {
        if (EasyPermissions.hasPermissions(MainActivity.this, perms)) {
            // Already has permission, do the thing
            return true;
        } else {
            Helper.l("Requesting permissions");
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(MainActivity.this, "Need these permissions",
                    code, perms);
        }
        return false;
    }

    /**
     * Forwards the result to EasyPermissions with this activity as the receiver. Request code 111
     * comes from InitVIews.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MainActivity.this);
    }

    /**
     * Non-cancellable update prompt. Its text uses "appharmacyver", which CheckVersion stores
     * before it calls this method, so the prompt shows the version just read. The button clears
     * app data and then opens the app's store page. If no app can handle that link, the exception
     * is printed and the prompt is already gone.
     */
    public void updateVersion() {
        try {
            final Dialog dl = new Dialog(MainActivity.this, R.style.SuccessFailureDialogTheme);
            dl.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dl.setCancelable(false);
            dl.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dl.setContentView(R.layout.show_update_alert);
            dl.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            dl.show();

            TextView tv_logout_title = dl.findViewById(R.id.tv_logout_title);
            String message = "New Update ver. " + sessionManager.getStrVal("appharmacyver") +
                    " Available . Please update App from Google Play Store..!";

            tv_logout_title.setText(message);
            TextView logout_yes = dl.findViewById(R.id.logout_yes);
            logout_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dl.cancel();
                    try {
                        clearApplicationData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the listed version off the main thread and compares it with versionName in
     * onPostExecute. As a non-static inner class it holds the MainActivity instance and uses its
     * sessionManager and package name.
     */
    public class CheckVersion extends AsyncTask<Void, Void, String> {
        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(Void... voids) {

            // Any failure, such as no response within the 10000 ms timeout or fewer than four
            // elements matching the selector, leaves newVersion null and stores nothing.
            String newVersion = null;
            try {
                // reads the version shown on the Play Store page
                newVersion = Jsoup.connect(
                        "https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())
                        .timeout(10000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select(".hAyfc .htlgb div")
                        .get(3)
                        .text();
                // Stored only after a successful read, for updateVersion's message.
                sessionManager.storeVal("appharmacyver", newVersion);
            } catch (Exception e) {
                Helper.l("Exception at version check" + e.toString());

            }
            return newVersion;
        }

        @Override
        public void onPostExecute(String onlineVersion) {
            try {
                PackageInfo pInfo = MainActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
                String currentVersion = pInfo.versionName;
                super.onPostExecute(onlineVersion);

                // A null or empty result skips both branches, so no dialog appears and only the
                // log line runs.
                if (onlineVersion != null && !onlineVersion.isEmpty()) {
                    // Both strings are parsed as floats: installed "1.2" against listed "1.3"
                    // gives 1.2 < 1.3 and opens the update prompt. A versionName that is not a
                    // number throws NumberFormatException, and the catch shows its message as a
                    // toast.
                    if (Float.valueOf(currentVersion) < Float.valueOf(onlineVersion)) {
                        updateVersion();
                    } else {
                        resolveNextPage();
                    }
                }

                Helper.l("Current version " + currentVersion + "playstore version " + onlineVersion);
            } catch (Exception e) {
                Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called when the installed version is not older than the listed one. It only logs, so the
     * form stays as it is.
     */
    private void resolveNextPage() {
        Helper.l("proceed version matches");
    }
}
