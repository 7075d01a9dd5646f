/*
 * Fills the activity's country list from a set of region codes. The background step does nothing.
 * On the UI thread, populateCountries maps each code's display name to its Locale and adds a
 * formatted entry with the region's dialling code. It then sorts the entries and calls
 * pickCountryCode(null).
 */
package com.dalderel.shebang.activity;

import android.os.AsyncTask;

import com.dalderel.shebang.R;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

class CountryLoadTask extends AsyncTask<Void,Void,Void> {

    final EnterMobileNumberActivity activity;

    Set<String> countryCodes;

    public CountryLoadTask(EnterMobileNumberActivity activity, Set<String> countryCodes) {
        this.activity = activity;
        this.countryCodes = countryCodes;
    }

    protected Void loadCountries(Void... params) {
        return null;
    }

    protected void populateCountries(Void result) {
        for (String countryCode : countryCodes) {
            // An empty language with a region code gives a locale whose display country is that
            // region's name in the default locale's language.
            Locale countryLocale = new Locale("", countryCode);
            activity.countryLocales.put(countryLocale.getDisplayCountry(), countryLocale);
            String country = activity.getString(R.string.format_country_phones, countryLocale.getDisplayCountry(), activity.phoneNumberUtil.getCountryCodeForRegion(countryCode));
            activity.countries.add(country);
        }
        Collections.sort(activity.countries);
        activity.pickCountryCode(null);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadCountries(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        populateCountries(result);
        super.onPostExecute(result);
    }

}
