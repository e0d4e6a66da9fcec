// Stand-in for the World Country Data library's com.blongho.country_data.World: country lookups
// answered from nv-i18n's ISO 3166 table, with one shared placeholder image as every country's
// flag. Used because the library is not served by any registry here.
package com.blongho.country_data;

import android.content.Context;

import com.neovisionaries.i18n.CountryCode;

public final class World {
    /** Returned for numeric codes that name no country (e.g. the app's fallback 1000). */
    private static final Country UNKNOWN = new Country(0, "ZZ", "ZZZ", "Unknown");

    private World() {
    }

    /** Nothing to load: the country table comes from nv-i18n. */
    public static void init(Context context) {
    }

    /** The flag drawable for an ISO numeric code: the placeholder for every code. */
    public static int getFlagOf(int numericCode) {
        // Every code gives the one placeholder drawable in this stub, while the library gives that
        // country's own flag.
        return com.norravan.softphone.R.drawable.country_flag_placeholder;
    }

    /** The flag drawable for an alpha-2 or alpha-3 code: the placeholder for every code. */
    public static int getFlagOf(String alphaCode) {
        return com.norravan.softphone.R.drawable.country_flag_placeholder;
    }

    /**
     * The country with this ISO numeric code (643 is Russia), or an "Unknown" country with
     * alpha-2 "ZZ" for any other number. Never null.
     */
    public static Country getCountryFrom(int numericCode) {
        CountryCode code = CountryCode.getByCode(numericCode);
        if (code == null) return UNKNOWN;
        return new Country(code.getNumeric(), code.getAlpha2(), code.getAlpha3(), code.getName());
    }
}
