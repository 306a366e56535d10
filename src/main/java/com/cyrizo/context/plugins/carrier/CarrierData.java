/*
 * Carrier snapshot of a mobile country code and a mobile network code. It is built from a raw SIM
 * operator string, from the two codes directly, from JSON, or from a Parcel. The operator
 * constructor splits the string with the two parsing helpers; the other paths copy values as
 * given, so the codes may be null there. JSON keeps only non-null codes, and the Parcel form also
 * carries the inherited time.
 */
package com.cyrizo.context.plugins.carrier;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyrizo.context.models.ContextData;

import org.json.JSONException;
import org.json.JSONObject;

public class CarrierData extends ContextData implements Parcelable {

    private String mcc;
    private String mnc;

    public CarrierData(){}

    @Override
    public String getPluginID() {
        return "ctx.sdk.carrier";
    }

    public static final Creator<CarrierData> CREATOR = new Creator<CarrierData>() {
        @Override
        public CarrierData createFromParcel(Parcel in) {
            return new CarrierData(in);
        }

        @Override
        public CarrierData[] newArray(int size) {
            return new CarrierData[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        CarrierData that = (CarrierData) obj;

        // TextUtils.equals treats two nulls as equal, so snapshots with both codes missing compare
        // equal; the time is not compared.
        if (!TextUtils.equals(mcc, that.mcc)) return false;
        return TextUtils.equals(mnc, that.mnc);
    }

    @Override
    public int hashCode() {
        return 31 * (mcc != null ? mcc.hashCode() : 0) + (mnc != null ? mnc.hashCode() : 0);
    }

    @Override
    public void fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // isNull is also true for an absent key, so a missing code leaves the field as it was
            // instead of failing.
            if (!object.isNull("mcc")) mcc = object.getString("mcc");
            if (!object.isNull("mnc")) mnc = object.getString("mnc");
        } catch (JSONException e) {
        }
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    /**
     * The first three characters are the country code, e.g. "310260" gives "310"; null, empty or
     * shorter input gives "".
     */
    public String getSIM_MCC(String simOperator) {
        if (!TextUtils.isEmpty(simOperator)) {
            try {
                return String.valueOf(simOperator.substring(0, 3));
            } catch (StringIndexOutOfBoundsException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Everything after the third character, e.g. "310260" gives "260" and "310" gives ""; null,
     * empty or input shorter than three characters gives "".
     */
    public String getSIM_MNC(String simOperator) {
        if (!TextUtils.isEmpty(simOperator)) {
            try {
                return String.valueOf(simOperator.substring(3));
            } catch (StringIndexOutOfBoundsException e) {
                return "";
            }
        }
        return "";
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            if (mcc != null) json.put("mcc", mcc);
            if (mnc != null) json.put("mnc", mnc);
        } catch (JSONException e) {
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; writeString accepts null, so null codes survive
        // the round trip.
        dest.writeString(this.mcc);
        dest.writeString(this.mnc);
        dest.writeLong(this.getTime());
    }

    public CarrierData(Parcel in) {
        this.mcc = in.readString();
        this.mnc = in.readString();
        this.setTime(in.readLong());
    }

    public CarrierData(String simOperator) {
        this.mcc = getSIM_MCC(simOperator);
        this.mnc = getSIM_MNC(simOperator);
    }

    public CarrierData(String mcc, String mnc) {
        this.mcc = mcc;
        this.mnc = mnc;
    }
}
