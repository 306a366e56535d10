/*
 * A territory with country codes, dial code, currencies, postcodes, two flags and three integer
 * ranges. Its identity rests on code alone: equals and hashCode both use it, and toString shows
 * the inherited name with the code in brackets.
 */
package lib.ibm.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.StringUtils;

public class Country extends Territory implements Serializable {
    /**
     * One shared instance whose code is empty text; its public fields can be changed by any code
     * that holds it.
     */
    public static final Country EMPTY = new Country();

    public void setPostcodes(ArrayList<String> postcodes) {
        this.postcodes = postcodes;
    }

    public void setHighRange(Range<Integer> highRange) {
        this.highRange = highRange;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setLowRange(Range<Integer> lowRange) {
        this.lowRange = lowRange;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAlpha2(String alpha2) {
        this.alpha2 = alpha2;
    }

    public void setCurrencies(List<Currency> currencies) {
        this.currencies = currencies;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public String longName;
    public String shortName;
    public String code;
    public String dialCode;
    public String alpha2;
    public List<Currency> currencies;
    public List<String> postcodes;
    public boolean active;
    public boolean supported;
    /**
     * These initializers run before any constructor body, so every constructor starts all three
     * ranges from Range.between(0, 0).
     */
    public Range<Integer> bounds = Range.between(0, 0);
    public Range<Integer> lowRange = Range.between(0, 0);
    public Range<Integer> highRange = Range.between(0, 0);

    public Range<Integer> getBounds() {
        return bounds;
    }

    public List<String> getPostcodes() {
        return postcodes;
    }

    public Range<Integer> getHighRange() {
        return highRange;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getShortName() {
        return shortName;
    }

    public Range<Integer> getLowRange() {
        return lowRange;
    }

    public String getLongName() {
        return longName;
    }

    public String getCode() {
        return code;
    }

    public String getAlpha2() {
        return alpha2;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }

    /**
     * Starts code as empty text, so hasCode is false. The other constructors leave code as given,
     * or null.
     */
    public Country() {
        this.code = "";
    }

    // Returns true when the code is not empty.
    public boolean hasCode() {
        return StringUtils.isNotEmpty(code);
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        return name + " (" + code + ")";
    }

    public boolean isSupported() {
        return supported;
    }

    /**
     * Two countries are equal when their codes are equal, and two null codes count as equal. Any
     * other object goes to Territory.equals, so a plain Territory matches only by a shared
     * non-null id, and a non-territory never matches.
     */
    @Override
    public boolean equals(@NonNull Object obj) {
        return obj instanceof Country ? Objects.equals(getCode(), ((Country)obj).getCode()) : super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes the code, in line with equals; a null code hashes to 0.
        return Objects.hashCode(getCode());
    }

    public void setBounds(Range<Integer> bounds) {
        this.bounds = bounds;
    }

    /**
     * Copies code, name, supported, active and the postcodes list reference, which both objects
     * then share. Names, dial code, alpha2, currencies, id and ranges keep their defaults. A null
     * argument leaves code null, not empty.
     */
    public Country(Country country) {
        if(country != null) {
            this.code = country.code;
            setName(country.getName());
            this.supported = country.supported;
            this.postcodes = country.postcodes;
            this.active = country.active;
        }
    }

    /**
     * Takes the code as given, null included, so hasCode follows the argument.
     */
    public Country(String code) {
        this.code = code;
    }
}
