package com.cyrizo.context.plugins.network;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyrizo.context.models.ContextData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The active network: its type (e.g. "WIFI", "MOBILE"), subtype (e.g. "LTE") and whether it is
 * connected.
 */
public class NetworkData extends ContextData implements Parcelable {

    private String type;
    private String subtype;
    private boolean isConnected;

    public NetworkData() {}

    public NetworkData(Context context, NetworkInfo networkInfo) {
        this.type = networkInfo.getTypeName();
        this.subtype = networkInfo.getSubtypeName();
        this.isConnected = networkInfo.isConnected();
    }

    @Override
    public String getPluginID() {
        return "ctx.sdk.network";
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public static final Creator<NetworkData> CREATOR = new Creator<NetworkData>() {
        @Override
        public NetworkData createFromParcel(Parcel in) {
            return new NetworkData(in);
        }

        @Override
        public NetworkData[] newArray(int size) {
            return new NetworkData[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        NetworkData that = (NetworkData) obj;
        return isConnected == that.isConnected && TextUtils.equals(type, that.type)
                && TextUtils.equals(subtype, that.subtype);
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (subtype != null ? subtype.hashCode() : 0);
        return 31 * result + (isConnected ? 1 : 0);
    }

    @Override
    public void fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (!object.isNull("type")) type = object.getString("type");
            if (!object.isNull("subtype")) subtype = object.getString("subtype");
            if (!object.isNull("isConnected")) isConnected = object.getBoolean("isConnected");
        } catch (JSONException e) {
        }
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            if (type != null) json.put("type", type);
            if (subtype != null) json.put("subtype", subtype);
            json.put("isConnected", isConnected);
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
        dest.writeString(this.type);
        dest.writeString(this.subtype);
        dest.writeByte((byte) (isConnected ? 1 : 0));
        dest.writeLong(this.getTime());
    }

    protected NetworkData(Parcel in) {
        this.type = in.readString();
        this.subtype = in.readString();
        this.isConnected = in.readByte() != 0;
        this.setTime(in.readLong());
    }
}
