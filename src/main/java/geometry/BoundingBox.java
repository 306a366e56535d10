/*
 * Box read from the JSON keys X1, X2, Y1 and Y2. There are no setters or constructor arguments, so
 * only Gson reflection fills the fields, and equals and hashCode both compare all four values.
 */
package geometry;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BoundingBox {
    @SerializedName("X1")
    private int x1;
    @SerializedName("X2")
    private int x2;
    @SerializedName("Y1")
    private int y1;
    @SerializedName("Y2")
    private int y2;



    @Override
    public int hashCode() {
        // Works out to ((x1*31 + x2)*31 + y1)*31 + y2 in wrapping int arithmetic; for (1, 2, 3, 4)
        // the steps give 31, 1023, 31806 and finally 31810.
        int hash = Integer.hashCode(this.x1) * 31;
        int hashWithX2 = HashUtil.combineHashes(this.x2, hash, 31);
        int hashWithY1 = HashUtil.combineHashes(this.y1, hashWithX2, 31);
        return Integer.hashCode(this.y2) + hashWithY1;
    }

    @Override
    @NotNull
    public String toString() {
        return "BBox(x1=" + this.x1 + ", x2=" + this.x2 + ", y1=" + this.y1 + ", y2=" + this.y2 + ')';
    }

    public final int getX1() {
        return this.x1;
    }

    public final int getX2() {
        return this.x2;
    }

    public final int getY1() {
        return this.y1;
    }

    public final int getY2() {
        return this.y2;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof BoundingBox)) {
            return false;
        } else {
            BoundingBox boundingBox = (BoundingBox)object;
            // Fields are compared in the same order the hash mixes them, so equal boxes always get
            // equal hashes.
            if (this.x1 != boundingBox.x1) {
                return false;
            } else if (this.x2 != boundingBox.x2) {
                return false;
            } else if (this.y1 != boundingBox.y1) {
                return false;
            } else {
                return this.y2 == boundingBox.y2;
            }
        }
    }

}
