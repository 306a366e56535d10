/*
 * Key built from two required classes and an optional third, for hash-based lookups. equals and
 * hashCode both cover all three fields and treat a null third class as a value of its own. The set
 * methods let one instance be reused by overwriting its fields.
 */
package app.util3;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

/**
 * Combines two or three classes for use as a key.
 */
public class MultiClassKey {
    public Class<?> firstClass;
    public Class<?> secondClass;
    public Class<?> thirdClass;

    public MultiClassKey() { }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
        this.set(first, second);
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.setAll(first, second, third);
    }

    /**
     * Resets the third class to null, so a reused key that once held three classes now matches
     * only two-class keys.
     */
    public void set(@NonNull Class<?> first, @NonNull Class<?> second) {
        setAll(first, second, null);
    }

    public void setAll(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.firstClass = first;
        this.secondClass = second;
        this.thirdClass = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares runtime classes rather than using instanceof, so an instance of a subclass
        // never equals a base key.
        if (o == null || getClass() != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;
        return firstClass.equals(that.firstClass)
                && secondClass.equals(that.secondClass)
                && com.bumptech.glide.util.Util.bothNullOrEqual(thirdClass, that.thirdClass);
    }

    @Override
    public int hashCode() {
        int result = firstClass.hashCode();
        result = 31 * result + secondClass.hashCode();
        // A null third class adds 0, so keys (A, B) and (A, B, null) hash the same, which agrees
        // with equals.
        result = 31 * result + (thirdClass != null ? thirdClass.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" + "first=" + firstClass + ", second=" + secondClass + '}';
    }
}
