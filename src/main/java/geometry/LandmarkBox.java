/*
 * Point read from the JSON keys X and Y, compared on both coordinates, with a hash of x*31 + y.
 */
package geometry;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LandmarkBox {
    @SerializedName("X")
    private int x;
    @SerializedName("Y")
    private int y;

    @Override
    @NotNull
    public String toString() {
        return "LandmarkBox(x=" + this.x + ", y=" + this.y + ')';
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof LandmarkBox)) {
            return false;
        } else {
            LandmarkBox landmarkBox = (LandmarkBox)object;
            if (this.x != landmarkBox.x) {
                return false;
            } else {
                return this.y == landmarkBox.y;
            }
        }
    }

    @Override
    public int hashCode() {
        // x=2, y=5 hashes to 67. Points such as (1, 0) and (0, 31) share the hash 31 but are still
        // unequal under equals.
        int hash = Integer.hashCode(this.x) * 31;
        return hash + Integer.hashCode(this.y);
    }
}
