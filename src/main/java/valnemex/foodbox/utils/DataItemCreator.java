package valnemex.foodbox.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements the raw Creator, so the overrides return Object. Each one delegates to a typed
 * helper, which makes newArray produce a DataItem[].
 */
final class DataItemCreator implements Parcelable.Creator{

    public DataItems.DataItem createItem(Parcel in){
        return new DataItems.DataItem(in);
    }

    public DataItems.DataItem[] newItemArray(int size){
        return new DataItems.DataItem[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newItemArray(size);
    }
}
