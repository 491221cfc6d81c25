/*
 * Serves as DataItem's Parcelable.Creator, passing each parcel to DataItem's Parcel constructor.
 * newArray returns an array whose slots are all null.
 */
package valnemex.foodbox.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a DataItem from a parcel.
 */
final class DataItemCreator implements Parcelable.Creator<DataItems.DataItem>{

    @Override
    public DataItems.DataItem createFromParcel(Parcel source) {
        return new DataItems.DataItem(source);
    }

    @Override
    public DataItems.DataItem[] newArray(int size) {
        return new DataItems.DataItem[size];
    }
}
