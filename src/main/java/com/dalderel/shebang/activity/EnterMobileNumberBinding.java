/*
 * Binds the mobile-number screen's views to the activity's fields by id: the country, number and
 * verification code fields, the request and submit controls, the prompt text and the wrapper
 * around the number input. Every lookup is required, so a missing id fails in the constructor.
 * unbind sets each field back to null after the base unbind.
 */
package com.dalderel.shebang.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.BaseActivityUnbinder;

public class EnterMobileNumberBinding<T extends EnterMobileNumberActivity> extends BaseActivityUnbinder<T> {

    public EnterMobileNumberBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // This view is bound as a plain TextView. UpdateMobileNumberTask reads its text as the
        // prefix of the submitted number.
        target.countryET = finder.findRequiredViewAsType(source, R.id.country_code, "field 'countryET'", TextView.class);
        target.mobileNumberET = finder.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumberET'", EditText.class);
        target.smsVerificationCode = finder.findRequiredViewAsType(source, R.id.verification_code, "field 'smsVerificationCode'", EditText.class);
        target.requestVerificationCode = finder.findRequiredViewAsType(source, R.id.request_verification_code, "field 'requestVerificationCode'", TextView.class);
        target.submitVerificationCode = finder.findRequiredViewAsType(source, R.id.submit_verification_code, "field 'submitVerificationCode'", TextView.class);
        target.enterPhoneMsg = finder.findRequiredViewAsType(source, R.id.enter_phone_msg, "field 'enterPhoneMsg'", TextView.class);
        // Bound without a type as a plain View. UpdateMobileNumberTask only changes its
        // visibility, hiding it once the number is saved.
        target.mobileNumberWrapper = finder.findRequiredView(source, R.id.mobile_number_wraper, "field 'mobileNumberWrapper'");
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() runs so the fields below can still be nulled.
        EnterMobileNumberActivity target = (EnterMobileNumberActivity) activity;
        super.unbind();
        target.countryET = null;
        target.mobileNumberET = null;
        target.smsVerificationCode = null;
        target.requestVerificationCode = null;
        target.submitVerificationCode = null;
        target.enterPhoneMsg = null;
        target.mobileNumberWrapper = null;
    }
}
