// Stand-in for the World Country Data library's com.blongho.country_data.Country: one country's
// ISO 3166 codes and English name. Used because the library is not served by any registry here.
package com.blongho.country_data;

public final class Country {
    private final int id;
    private final String alpha2;
    private final String alpha3;
    private final String name;

    Country(int id, String alpha2, String alpha3, String name) {
        this.id = id;
        this.alpha2 = alpha2;
        this.alpha3 = alpha3;
        this.name = name;
    }

    /** The ISO numeric code, e.g. 643. */
    public int getId() {
        return id;
    }

    /** E.g. "RU". */
    public String getAlpha2() {
        return alpha2;
    }

    /** E.g. "RUS". */
    public String getAlpha3() {
        return alpha3;
    }

    public String getName() {
        return name;
    }
}
