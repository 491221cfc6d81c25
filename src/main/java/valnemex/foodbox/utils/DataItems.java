/*
 * Keeps static collections of DataItem records. addItem fills both the items list and the
 * itemsById map. DataItem is Parcelable: writeToParcel and the Parcel constructor must agree on
 * field order. moveToFront reorders items using RestaurantListFragment's static search query, and
 * compareTo sorts items by name.
 */
package valnemex.foodbox.utils;

import android.os.Parcel;
import android.os.Parcelable;

import valnemex.foodbox.RestaurantListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataItems {

    /**
     * This list is not final, so it can be replaced, which would leave it out of step with
     * itemsById.
     */
    public static ArrayList<DataItem> items = new ArrayList<DataItem>();

    public static final Map<Integer, DataItem> itemsById = new HashMap<Integer, DataItem>();
    public static final List<DataItem> allItems = new ArrayList<DataItem>();
    public static final List<cityOption> allCities = new ArrayList<cityOption>();

    public static class cityOption {
        public String option;

        public void setOption(String option) {
            this.option = option;
        }
    }

    /**
     * A duplicate id replaces the earlier entry in itemsById, but both items stay in the list.
     */
    public static void addItem(DataItem item){
        items.add(item);
        itemsById.put(item.id, item);
    }

    public static class DataItem implements Parcelable, Comparable {
        /**
         * Stays -1 until moveToFront runs on this instance. It then holds the index the moved item
         * had before it was brought to the front.
         */
        public int sortIndex = -1;
        public String name;
        public String address;
        public int distance;
        public String phone;
        public String email;
        public int id;
        public String website;
        public String imageUrl;

        public DataItem(String name, String address, int distance, String phone, String email, int id, String website, String imageUrl){
            this.name = name;
            this.address = address;
            this.distance = distance;
            this.phone = phone;
            this.email = email;
            this.id = id;
            this.website = website;
            this.imageUrl = imageUrl;
        }

        DataItem(Parcel in){
            // Java evaluates arguments left to right, so this reads string, string, int, string,
            // string, int, string, string, the same order writeToParcel writes. Changing either
            // side alone would shift every later field.
            this(in.readString(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readString());
        }

        public static final Creator<DataItem> CREATOR = new DataItemCreator();
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(address);
            dest.writeInt(distance);
            dest.writeString(phone);
            dest.writeString(email);
            dest.writeInt(id);
            dest.writeString(website);
            dest.writeString(imageUrl);
        }

        /**
         * Moves the given item, not this one, to index 0 when its name starts with the query,
         * ignoring case; an empty query matches every item. The item must already be in items.
         * Otherwise indexOf gives -1 and remove(-1) throws IndexOutOfBoundsException.
         */
        public int moveToFront(DataItem dataItem){
            int result = 0;
            if(dataItem.name.toLowerCase().startsWith(RestaurantListFragment.searchQuery.toLowerCase())){
                //search startsWith
                sortIndex = items.indexOf(dataItem);
                items.remove(sortIndex);
                items.add(0, dataItem);

            }
            else{
                result = -1;
            }
            return result;
        }

        @Override
        public int compareTo(Object another) {
            // Uses case-sensitive String.compareTo on names, so capitals sort before lower-case
            // letters. A non-DataItem argument throws ClassCastException.
            return name.compareTo(((DataItem)another).name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
