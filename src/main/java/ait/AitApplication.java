/*
 * Holds one application's control code and URL as an immutable Parcelable value; AitDecoder builds
 * these and collects them into its result. writeToParcel writes the URL and then the control code,
 * and CREATOR reads them back in that same order, so the two must change together.
 */
package ait;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.y0_2;

import java.util.Objects;

import n5.m0_2;

/**
 * Metadata entry holding an application's control code and URL.
 */
@m0_2
public final class AitApplication implements y0_2.b_2 {

  public static final Parcelable.Creator<AitApplication> CREATOR =
      new Parcelable.Creator<AitApplication>() {
        @Override
        public AitApplication createFromParcel(Parcel in) {
          String url = in.readString();
          // If the parcel holds a null URL, this throws NullPointerException instead of producing
          // an instance with a null url.
          Objects.requireNonNull(url);
          return new AitApplication(in.readInt(), url);
        }

        @Override
        public AitApplication[] newArray(int size) {
          return new AitApplication[size];
        }
      };

  /** Autostart control code. */
  public static final int AUTOSTART = 1;

  /** Present control code. */
  public static final int PRESENT = 2;

  /** What to do with the application. */
  public final int controlCode;

  /** The URL with which to start the application. */
  public final String url;

  public AitApplication(int controlCode, String url) {
    this.controlCode = controlCode;
    this.url = url;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // For control code 1 and URL "u" this gives Ait(controlCode=1,url=u).
    builder.append("Ait(").append("controlCode=").append(controlCode).append(",url=").append(url)
        .append(")");
    return builder.toString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(url);
    out.writeInt(controlCode);
  }
}
