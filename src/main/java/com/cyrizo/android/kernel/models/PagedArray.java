package com.cyrizo.android.kernel.models;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.android.kernel.api.FlyContentData;
import com.cyrizo.android.kernel.models.internal.ContentDataResponse;
import com.cyrizo.android.kernel.utilities.ContentDataDeserializer;
import com.cyrizo.commons.library.api.results.BasicResult;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.models.internal.Result;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class describe paged array a subset of a FlyContent data.
 * In order to use Paged Array must of be of type {@link Parcelable}
 */

public class PagedArray<T extends Parcelable> implements Parcelable {

    private String mContentInstanceId;
    private Class mTemplateModel;
    private String mFieldPath;
    private long mLimit;
    private long mTotalRecords;
    private long mCurrentOffset = 0;
    private ArrayList<T> mCurrentDownloaded;

    public PagedArray(String contentInstanceId, String path, Class templateModel, long numTotalRecords, long limit, long offset, ArrayList<T> currentSubSet) {
        this.mContentInstanceId = contentInstanceId;
        this.mFieldPath = path;
        this.mTotalRecords = numTotalRecords;
        this.mLimit = limit;
        // The next offset to request is offset + limit, clamped to the total. For example, offset
        // 0 and limit 10 with 25 records gives 10, while offset 20 gives 30, clamped to 25, so
        // hasNext() is false.
        this.mCurrentOffset = offset + limit;
        if (this.mCurrentOffset >= mTotalRecords)
            this.mCurrentOffset = mTotalRecords;
        this.mCurrentDownloaded = currentSubSet;
        this.mTemplateModel = templateModel;
    }

    public String getInstanceId() {
        return mContentInstanceId;
    }

    public long getLimit() {
        return mLimit;
    }

    /**
     * Never returns null. When no list is held, a new empty list is returned, and anything added
     * to it is not kept.
     */
    public ArrayList<T> getList() {
        return (mCurrentDownloaded != null) ?
                mCurrentDownloaded : new ArrayList<T>();
    }

    /**
     * Returns the text after the last dot of the field path, so "a.b.c" gives "c". A path without
     * a dot is returned as is.
     */
    public String getName() {
        if (mFieldPath.contains(".")) {
            return mFieldPath.substring(mFieldPath.lastIndexOf(".") + 1);
        } else {
            return mFieldPath;
        }
    }

    /**
     * Gets the next subset of the FlyContent data.
     * The call is provided with an Android's {@link Context} in order invoke it.
     *
     * @param context An Android application's {@link Context}
     * @param limit the number of records expected on the next request
     * @throws CyrizoException {@link CyrizoException}
     */
    public void getNext(Context context, int limit) throws CyrizoException {
        if (!hasNext())
            return;
        Result r = FlyContentData.getPaged(context, this, mCurrentOffset, limit);
        ContentDataResponse c = (ContentDataResponse) r.getResult();
        // Only the first item of the response is read, and the page is taken from it by the same
        // field path.
        PagedArray p = ContentDataDeserializer.extractPagedArray(c.getItems().get(0), mFieldPath);
        if (p != null) {
            mTotalRecords = p.mTotalRecords;
            // The offset advances by the requested limit, not by the number of items received, and
            // is then clamped to the new total.
            mCurrentOffset += limit;
            this.mLimit = p.mLimit;
            mCurrentDownloaded.addAll(p.getList());
            if (mCurrentOffset >= mTotalRecords)
                mCurrentOffset = mTotalRecords;
        }
    }

    /**
     * @return Must return the next offset to be requested now you can download.
     */
    public long getNextOffset() {
        return this.mCurrentOffset;
    }

    public long getNumTotalRecords() {
        return mTotalRecords;
    }

    public String getPath() {
        return mFieldPath;
    }

    /**
     * @return the {@link Class} of the item being used in the domain
     */
    public Class getTemplateModel() {
        return mTemplateModel;
    }

    /**
     * @return true if next is available
     */
    public boolean hasNext() {
        // More pages exist only while the next offset is below the latest known total.
        return this.mCurrentOffset < this.mTotalRecords;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContentInstanceId);
        dest.writeString(mFieldPath);
        // The order of writes must match the reads in PagedArray(Parcel).
        dest.writeLong(mCurrentOffset);
        dest.writeLong(mTotalRecords);
        dest.writeLong(mLimit);
        // The size is written first so the reader knows whether the element class and the list
        // follow. For an empty or null list, neither is written.
        dest.writeInt(mCurrentDownloaded != null ? mCurrentDownloaded.size() : 0);
        if (mCurrentDownloaded != null && mCurrentDownloaded.size() > 0) {
            // The reader uses this first element's class loader for every element of the list.
            dest.writeSerializable(mCurrentDownloaded.get(0).getClass());
            dest.writeList(mCurrentDownloaded);
        }
        dest.writeString(mTemplateModel.getName());

    }

    public static final Creator<PagedArray> CREATOR = new Creator<PagedArray>() {
        @Override
        public PagedArray createFromParcel(Parcel source) {
            return new PagedArray(source);
        }

        @Override
        public PagedArray[] newArray(int size) {
            return new PagedArray[size];
        }
    };

    public PagedArray(Parcel in) {
        mCurrentOffset = 0;
        mContentInstanceId = in.readString();
        mFieldPath = in.readString();
        mCurrentOffset = in.readLong();
        mTotalRecords = in.readLong();
        mLimit = in.readLong();
        int size = in.readInt();
        // With size 0, mCurrentDownloaded starts as a new empty list.
        if (size > 0) {
            Class type = (Class) in.readSerializable();
            mCurrentDownloaded = new ArrayList<>(size);
            in.readList(mCurrentDownloaded, type.getClassLoader());
        } else {
            mCurrentDownloaded = new ArrayList<>();
        }
        // If the class cannot be loaded, mTemplateModel stays null and only a stack trace is
        // printed.
        try {
            mTemplateModel = Class.forName(in.readString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asynchronously gets the next subset of the FlyContent data.
     * The call is provided with an Android's {@link Context} in order invoke it.
     *
     * @param context An Android application's {@link Context}
     * @param callback The {@link BasicResultCallback} which will be invoked when result is available
     */
    public void getNext(final Context context, final long limit, final BasicResultCallback callback) {
        // With no pages left, the callback succeeds at once and no request is made.
        if (!hasNext()) {
            callback.onSuccess();
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each call creates its own single-thread executor, so the fetch runs off the calling
        // thread.
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        final BasicResult basicResult = new BasicResult(callback, handler, executorService);
        Runnable taskFetchNext = new Runnable() {
            @Override
            public void run() {
                synchronized (PagedArray.this) {
                    try {
                        // mCurrentOffset is read when the task runs, not when getNext was called.
                        Result contentDataResult = FlyContentData.getPaged(context, PagedArray.this, mCurrentOffset, limit);
                        PagedArray pagedArray = ContentDataDeserializer.extractPagedArray(((ContentDataResponse) contentDataResult.getResult()).getItems().get(0), mFieldPath);
                        if (pagedArray == null) {
                            // A response without a page is reported as a failure carrying the result's
                            // exception.
                            basicResult.setFailed(contentDataResult.getException());
                        } else {
                            mTotalRecords = pagedArray.mTotalRecords;
                            mCurrentOffset += limit;
                            mLimit = pagedArray.mLimit;
                            mCurrentDownloaded.addAll(pagedArray.getList());
                            if (mCurrentOffset >= mTotalRecords)
                                mCurrentOffset = mTotalRecords;
                            basicResult.setResult(contentDataResult);
                        }
                    } catch (CyrizoException e) {
                        basicResult.setFailed(e);
                    }
                }
            }
        };
        executorService.execute(taskFetchNext);
    }
}
