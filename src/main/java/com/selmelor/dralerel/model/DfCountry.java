package com.selmelor.dralerel.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DfCountry implements Serializable{

    @SerializedName("countryId")
    private String countryId;

    @SerializedName("countryName")
    private String countryName;

    @SerializedName("shortCountryCode")
    private String shortCountryCode;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("countryOfBirth")
    private Boolean countryOfBirth;

    @SerializedName("dialCode")
    private String dialCode;

    @SerializedName("jurisdiction")
    private Boolean jurisdiction;

    @SerializedName("nationality")
    private Boolean nationality;

    @SerializedName("residency")
    private Boolean residency;

    public void setNationality(Boolean nationality)
    {
        this.nationality = nationality;
    }

    public void setResidency(Boolean residency)
    {
        this.residency = residency;
    }

    public void setShortCountryCode(String shortCountryCode)
    {
        this.shortCountryCode = shortCountryCode;
    }

    /**
     * Returns the country code attribute.
     *
     * @return The value of country code.
     */
    public String getCountryCode()
    {
        return countryCode;
    }

    /**
     * Returns the country id attribute.
     *
     * @return The value of country id.
     */
    public String getCountryId()
    {
        return countryId;
    }

    /**
     * Returns the country name attribute.
     *
     * @return The value of country name.
     */
    public String getCountryName()
    {
        return countryName;
    }

    /**
     * Returns the countryOfBirth attribute.
     *
     * @return The value of countryOfBirth.
     */
    public Boolean getCountryOfBirth()
    {
        return countryOfBirth;
    }

    public String getDialCode()
    {
        return this.dialCode;
    }

    public Boolean getJurisdiction()
    {
        return jurisdiction;
    }
    public Boolean getNationality()
    {
        return nationality;
    }
    public Boolean getResidency()
    {
        return  residency;
    }

    public String getShortCountryCode()
    {
        return shortCountryCode;
    }

    /**
     * Sets the countryCode attribute.
     *
     * @param countryCode
     *            The value to set.
     */
    public void setCountryCode( String countryCode )
    {
        this.countryCode = countryCode;
    }

    /**
     * Sets the countryId attribute.
     *
     * @param countryId
     *            The value to set.
     */
    public void setCountryId( String countryId )
    {
        this.countryId = countryId;
    }

    /**
     * Sets the countryName attribute.
     *
     * @param countryName
     *            The value to set.
     */
    public void setCountryName( String countryName )
    {
        this.countryName = countryName;
    }

    /**
     * Sets the countryOfBirth attribute.
     *
     * @param countryOfBirth
     *            The value to set.
     */
    public void setCountryOfBirth( Boolean countryOfBirth )
    {
        this.countryOfBirth = countryOfBirth;
    }

    @Override
    public String toString()
    {
        return this.getCountryName();
    }

    public void setDialCode(String dialCode)
    {
        this.dialCode = dialCode;
    }

    public void setJurisdiction(Boolean jurisdiction)
    {
        this.jurisdiction = jurisdiction;
    }
}
