/*
 * Tests MainActivity's patient form after a real login against the stub server. The district list
 * loads on opening, and each of the district, mandal, village and secretariat pickers fetches the
 * list of the level below. The form's checks run in a fixed order before a record is sent, and the
 * logout and update dialogs are checked too. The helpers work the pickers as a user would: rows()
 * lays out the picker's list so its rows exist, names() reads their texts, pick() clicks one and
 * waits for the next level's list, and fill() and pickPlace() prepare a complete record.
 */
package com.galsavio.pharmacyap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    public static MainActivity opened() {
        MainActivity main = login("100001", "pharma@1");
        // Waits for both districts from the stub to load, so later picks can find Guntur.
        waitFor(() -> main.district_array.size() == 2);
        return main;
    }

    /** The rows that the picker dialog shows, laid out as on a screen. */
    public static List<View> rows(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.Rv_Selection);
        // A RecyclerView creates its row views only during layout, so the list is measured and
        // laid out at a fixed size first; 3000 pixels of height fit the short lists used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static List<String> names(Dialog dialog) {
        List<String> names = new ArrayList<>();
        for (View row : rows(dialog)) {
            names.add(((TextView) row.findViewById(R.id.Tvname)).getText().toString());
        }
        return names;
    }

    /** Opens a picker, chooses name and waits for the list of the level below, if any. */
    public static void pick(MainActivity main, int picker, String name, List<?> below) {
        click(main, picker);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // indexOf gives -1 for a name that isn't shown, so get throws and the test fails.
        rows(dialog).get(names(dialog).indexOf(name)).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(name, ((TextView) main.findViewById(picker)).getText().toString());
        // below is the list that MainActivity fills for the next level; the secretariat is the
        // last level, so null skips the wait.
        if (below != null) {
            waitFor(() -> below.size() > 0);
        }
    }

    public static void pickPlace(MainActivity main) {
        pick(main, R.id.TvDistrict, "Guntur", main.mandal_arraylist);
        pick(main, R.id.TvMandal, "Tenali", main.village_arraylist);
        pick(main, R.id.TvVillage, "Angalakuduru", main.secretariat_arraylist);
        pick(main, R.id.TvSecretariat, "Angalakuduru-1", null);
    }

    public static void fill(MainActivity main, String age) {
        type(main, R.id.EtName, "Ravi Kumar");
        type(main, R.id.EtMobile, "9876500000");
        type(main, R.id.EtAge, age);
        type(main, R.id.EtAddress, "Main road, Tenali");
        // Each of these is a toggle, and one click selects it: male gender, fever, cough and the
        // no-comorbid choice.
        for (int id : new int[]{R.id.SMale, R.id.SFever, R.id.SCough, R.id.SNone}) {
            click(main, id);
        }
        pickPlace(main);
    }

    @Test
    public void countAndDistrictsLoadOnOpening() {
        MainActivity main = opened();
        // The count starts at 0 for a firm with no records, and the district defaults to the one
        // stored at login, Krishna, with id D01.
        assertEquals("0", main.TvCount.getText().toString());
        assertEquals("Krishna", main.TvDistrict.getText().toString());
        assertEquals("D01", main.district_id);
        assertEquals("Guntur", main.district_array.get(1).getName());
    }

    @Test
    public void pickersFetchEachLevel() {
        MainActivity main = opened();
        pickPlace(main);
        // Each pick stores the chosen id, so after the full path the ids run from district down to
        // secretariat.
        assertEquals(Arrays.asList("D02", "M021", "V0211", "S02111"),
                Arrays.asList(main.district_id, main.mandal_id, main.village_id, main.sec_id));
    }

    @Test
    public void pickersNeedTheLevelAboveSearchAndReset() {
        MainActivity main = opened();
        // After opening, the mandal list is still empty, and each lower picker refuses until the
        // level above it is chosen.
        click(main, R.id.TvMandal);
        assertEquals("Mandals list empty", ShadowToast.getTextOfLatestToast());
        click(main, R.id.TvVillage);
        assertEquals("select mandal first", ShadowToast.getTextOfLatestToast());
        click(main, R.id.TvSecretariat);
        assertEquals("select village first", ShadowToast.getTextOfLatestToast());

        click(main, R.id.TvDistrict);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText search = dialog.findViewById(R.id.EtSearch);
        // "gu" leaves both rows, while "GUN" narrows the list to Guntur whatever the case. "xyz"
        // matches nothing, so it shows a toast and keeps the last filtered rows. Clearing the
        // search brings back the full list.
        search.setText("gu");
        assertEquals(Arrays.asList("Krishna", "Guntur"), names(dialog));
        search.setText("GUN");
        assertEquals(Arrays.asList("Guntur"), names(dialog));
        search.setText("xyz");
        assertEquals("data not found", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Guntur"), names(dialog));
        search.setText("");
        assertEquals(Arrays.asList("Krishna", "Guntur"), names(dialog));
        dialog.dismiss();

        pickPlace(main);
        // Picking another district clears the mandal, village and secretariat names, their ids and
        // the lists below, then loads the new district's mandals.
        pick(main, R.id.TvDistrict, "Krishna", main.mandal_arraylist);
        assertEquals(Arrays.asList("", "", "", "", "", ""), Arrays.asList(main.TvVillage.getText().toString(),
                main.TvSecretariat.getText().toString(), main.mandal_id, main.village_id, main.sec_id,
                main.TvMandal.getText().toString()));
        assertTrue(main.village_arraylist.isEmpty() && main.secretariat_arraylist.isEmpty());
        assertEquals("Vijayawada Rural", main.mandal_arraylist.get(0).getName());
    }

    @Test
    public void patientRecordIsSubmittedAndTheFormStartsBlank() {
        MainActivity main = opened();
        fill(main, "7");
        click(main, R.id.BtnReqDoctor);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.TvStatus) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Successful", ((TextView) dialog.findViewById(R.id.TvStatus)).getText().toString());
        assertEquals("Data submitted succesfully", ((TextView) dialog.findViewById(R.id.TvMsg)).getText().toString());
        dialog.findViewById(R.id.BtnOK).performClick();
        // On success, BtnOK starts a new MainActivity, which shows a blank form and fetches the
        // count again, now 1.
        MainActivity blank = next(main, MainActivity.class);
        // The stub keeps each accepted record, with the choices as bracketed ids: fever and cough
        // give "[1, 3]", none gives "[10]" and male gives "1".
        Map<String, String> record = stub.records.get(0);
        assertEquals("[1, 3]", record.get("symptoms"));
        assertEquals("[10]", record.get("comorbids"));
        assertEquals("1", record.get("gender"));
        assertEquals("7", record.get("age"));
        waitFor(() -> "1".equals(blank.TvCount.getText().toString()));
        assertEquals("", blank.EtName.getText().toString());
    }

    @Test
    public void patientRecordChecksInOrderAndShowsTheRefusal() {
        MainActivity main = opened();
        // Each step clicks submit, expects the toast of the first check that fails, then fixes
        // that field so the next click reaches the next check. A null value means a toggle is
        // clicked instead of text being typed.
        String[][] steps = {{"Please enter name", "EtName", "Ravi Kumar"},
                {"Please enter mobile number", "EtMobile", "98765"},
                {"Please enter 10 digit mobile number", "EtMobile", "5876500000"},
                {"Please enter valid mobile number", "EtMobile", "9876500000"},
                {"Please enter age", "EtAge", "0"},
                {"Please enter proper age", "EtAge", "1234"},
                {"Please select gender", "SFemale", null},
                {"Please select symptoms", "SCold", null},
                {"Please select Comorbid disease", "SDiabetes", null}};
        for (String[] step : steps) {
            click(main, R.id.BtnReqDoctor);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            int id = main.getResources().getIdentifier(step[1], "id", main.getPackageName());
            if (step[2] == null) {
                click(main, id);
            } else {
                type(main, id, step[2]);
            }
        }
        // Clearing district_id undoes the district set at login, so that the district check can be
        // reached.
        main.district_id = "";
        click(main, R.id.BtnReqDoctor);
        assertEquals("Please select district", ShadowToast.getTextOfLatestToast());
        pick(main, R.id.TvDistrict, "Guntur", main.mandal_arraylist);
        click(main, R.id.BtnReqDoctor);
        assertEquals("Please select mandal", ShadowToast.getTextOfLatestToast());
        pick(main, R.id.TvMandal, "Tenali", main.village_arraylist);
        click(main, R.id.BtnReqDoctor);
        assertEquals("Please select village", ShadowToast.getTextOfLatestToast());
        pick(main, R.id.TvVillage, "Angalakuduru", main.secretariat_arraylist);
        click(main, R.id.BtnReqDoctor);
        assertEquals("Please select secretariat", ShadowToast.getTextOfLatestToast());
        pick(main, R.id.TvSecretariat, "Angalakuduru-1", null);
        click(main, R.id.BtnReqDoctor);
        assertEquals("Please enter Address", ShadowToast.getTextOfLatestToast());

        type(main, R.id.EtAddress, "Main road, Tenali");
        click(main, R.id.BtnReqDoctor);
        // Every local check now passes, but the stub refuses age 1234. The result is a failure
        // dialog with no token line, and no record is kept.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.TvStatus) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Failed", ((TextView) dialog.findViewById(R.id.TvStatus)).getText().toString());
        assertEquals("Invalid age", ((TextView) dialog.findViewById(R.id.TvMsg)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.TvToken).getVisibility());
        dialog.findViewById(R.id.BtnOK).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(stub.records.isEmpty());
    }

    @Test
    public void noneExcludesTheOtherComorbidsAndTogglesUndo() {
        MainActivity main = opened();
        // None drops the other comorbids and resets their text to covid_radio_button; choosing
        // another comorbid then drops None. A second click on a selected toggle deselects it.
        click(main, R.id.SDiabetes);
        click(main, R.id.SHypertension);
        click(main, R.id.SNone);
        assertEquals(Arrays.asList("10"), main.comorbidsArrayList);
        assertEquals(main.getColor(R.color.covid_radio_button), main.SDiabetes.getCurrentTextColor());
        click(main, R.id.SCOPD);
        assertEquals(Arrays.asList("6"), main.comorbidsArrayList);
        assertEquals(main.getColor(R.color.covid_radio_button), main.SNone.getCurrentTextColor());
        click(main, R.id.SCOPD);
        assertTrue(main.comorbidsArrayList.isEmpty());

        click(main, R.id.SFever);
        // Symptoms and comorbids are kept in separate lists, and here fever and kidney disease
        // both use id "1".
        click(main, R.id.SKidneyDisease);
        assertEquals(Arrays.asList("1"), main.symptomsArrayList);
        assertEquals(Arrays.asList("1"), main.comorbidsArrayList);
        click(main, R.id.SFever);
        assertTrue(main.symptomsArrayList.isEmpty());
        // The gender toggles set gender_select, with "2" for other, and turn the chosen one's text
        // white.
        click(main, R.id.SOther);
        assertEquals("2", main.gender_select);
        assertEquals(main.getColor(R.color.white), main.SOther.getCurrentTextColor());
    }

    @Test
    public void logoutDialogCancelsOrEndsTheSession() {
        MainActivity main = opened();
        click(main, R.id.ImgLogout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog. The logout button ends the session both in preferences
        // and in the stub's session table.
        dialog.findViewById(R.id.BtnLogoutCancel).performClick();
        assertFalse(dialog.isShowing());

        click(main, R.id.ImgLogout);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.BtnLogou).performClick();
        next(main, LoginActivity.class);
        assertFalse(session().isLoggedIn());
        assertFalse(stub.sessions.containsKey("100001"));
    }

    @Test
    public void updateCheckOffersANewerVersion() {
        MainActivity main = opened();
        Dialog before = ShadowDialog.getLatestDialog();
        // onPostExecute is called directly because the base class never runs the task; null and
        // "1.0" must open no new dialog.
        main.new CheckVersion().onPostExecute(null);
        main.new CheckVersion().onPostExecute("1.0");
        assertSame(before, ShadowDialog.getLatestDialog());

        // With "1.5" stored under appharmacyver and also reported, the update dialog shows, and
        // its yes button opens this package's store page.
        session().storeVal("appharmacyver", "1.5");
        main.new CheckVersion().onPostExecute("1.5");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New Update ver. 1.5 Available . Please update App from Google Play Store..!",
                ((TextView) dialog.findViewById(R.id.tv_logout_title)).getText().toString());
        dialog.findViewById(R.id.logout_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.galsavio.pharmacyap", store.getDataString());
    }
}
