/*
 * Glide resource that wraps a byte array and reports the array length as its size.
 */
package bytes;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class BytesResource implements Resource<byte[]> {

    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        // Rejects null at construction; the array is stored as is, so later changes by the caller
        // show through get.
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @NonNull
    @Override
    public byte[] get() {
        return bytes;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    /**
     * There is no pool to return to; the array is dropped once nothing refers to it.
     */
    @Override
    public void recycle() {
    }
}
