/*
 * An abstract Parcelable base that holds one Content object and writes it to a Parcel ahead of any
 * subclass fields. Subclasses must call super.writeToParcel and super(Parcel) first, and must
 * write and read their own fields in the same order.
 */
package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.android.kernel.models.Content;

public abstract class BaseTemplate implements Parcelable {

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        if (content == null) {
            //we can't set a content back to null.
            throw new IllegalArgumentException();
        }
        this.content = content;
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (content != null) {
            content.clearDeserializedObject();
        }
        dest.writeParcelable(content, flags);
    }

    public BaseTemplate() {}

    /**
     * Content comes back null if it was null when written, even though setContent refuses null.
     */
    public BaseTemplate(Parcel in) {
        this.content = in.readParcelable(Content.class.getClassLoader());
    }
}
