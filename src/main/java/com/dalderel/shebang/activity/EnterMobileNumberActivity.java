package com.dalderel.shebang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.model.User;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mobile number verification: the number (country code and number) is sent, the code the server
 * texts back is entered and submitted, and once the number is verified the feed opens. A user who
 * already gave a number is sent a new code for it.
 */
public class EnterMobileNumberActivity extends ShebangBaseActivity {

    TextView countryET;
    EditText mobileNumberET;
    EditText smsVerificationCode;
    TextView requestVerificationCode;
    TextView submitVerificationCode;
    TextView enterPhoneMsg;
    View mobileNumberWrapper;

    /**
     * The country picker's entries, "Name (+code)", filled by CountryLoadTask.
     */
    final ArrayList<String> countries = new ArrayList<>();
    final HashMap<String, Locale> countryLocales = new HashMap<>();
    final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    VerificationState state = VerificationState.EDIT_MOBILE_NUMBER;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_mobile_number;
    }

    @Override
    protected void setupViews() {
        setActivityTitleText("Verify Mobile Number");
        // The device's country is the code until another one is picked.
        countryET.setText("+" + phoneNumberUtil.getCountryCodeForRegion(Locale.getDefault().getCountry()));

        if (User.getCurrent(this).getMobileNumber() == null) {
            smsVerificationCode.setVisibility(View.GONE);
            submitVerificationCode.setVisibility(View.GONE);
        } else {
            enterPhoneMsg.setVisibility(View.GONE);
            mobileNumberWrapper.setVisibility(View.GONE);
            new RequestVerificationTask(this, this).execute();
        }
    }

    /**
     * Lists the countries with their calling codes; the first call loads them, and CountryLoadTask
     * calls this again once they are there.
     */
    public void pickCountryCode(View v) {
        if (countries.isEmpty()) {
            new CountryLoadTask(this, phoneNumberUtil.getSupportedRegions()).execute();
            return;
        }
        new AlertDialog.Builder(this).setItems(countries.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String country = countries.get(which);
                Locale locale = countryLocales.get(country.substring(0, country.lastIndexOf(" (")));
                countryET.setText("+" + phoneNumberUtil.getCountryCodeForRegion(locale.getCountry()));
            }
        }).show();
    }

    /**
     * Saves the number; the server then texts a code to it.
     */
    public void requestCode(View v) {
        new UpdateMobileNumberTask(this, this, mobileNumberET.getText().toString()).execute();
    }

    /**
     * Sends {"verification": {"code"}}.
     */
    public void submitCode(View v) {
        try {
            JSONObject params = new JSONObject();
            params.put("verification", new JSONObject().put("code", smsVerificationCode.getText().toString()));
            state = VerificationState.CODE_SENT;
            new SubmitVerificationTask(this, this, params).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * After User.refreshCurrent: a verified number opens the feed; otherwise the code just
     * requested is filled in.
     */
    @Override
    public void refreshViews() {
        User user = User.getCurrent(this);
        if (user.isMobileNumberVerified()) {
            startActivity(new Intent(this, FeedActivity.class));
            finish();
        } else {
            smsVerificationCode.setText(user.getMobileVerificationCode());
            state = VerificationState.CODE_REQUEST_RECEIVED;
        }
    }
}
