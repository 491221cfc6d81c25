/*
 * Holds app-wide lists of Outlet records and the Outlet type itself, a holder of public fields
 * with setters. Outlets sort by name through compareTo. moveToFront reads the search text and
 * current tab name from FoodMenuFragment's static fields. It then reorders either
 * recommendedOutlets or allOutlets in place, so callers must fill those lists before searching.
 */
package valnemex.foodbox.outlets;

import valnemex.foodbox.FoodMenuFragment;

import java.util.ArrayList;
import java.util.List;

public class OutletLists {

    /**
     * Static lists shared across the app. moveToFront reorders only recommendedOutlets and
     * allOutlets; the others are never touched here.
     */
    public static final List<Outlet> nearbyOutlets = new ArrayList<Outlet>();
    public static final List<Outlet> recommendedOutlets = new ArrayList<Outlet>();
    public static final List<Outlet> recentOutlets = new ArrayList<Outlet>();
    public static final List<Outlet> allOutlets = new ArrayList<Outlet>();
    public static final List<Outlet> SPOutlets = new ArrayList<Outlet>();
    public static final List<Outlet> LPOutlets = new ArrayList<Outlet>();
    public static final List<Outlet> ChnOutlets = new ArrayList<Outlet>();
    public static final List<Outlet> SCOutlets = new ArrayList<Outlet>();
    public static final List<Outlet> TPOutlets = new ArrayList<Outlet>();
    public static final List<Outlet> CNOutlets = new ArrayList<Outlet>();

    public static class Outlet implements Comparable{
        public String name;
        public int distance;
        public String category;
        public boolean open;
        public int rating;
        public int votes;
        public int visits;
        public boolean favourite;
        public int position;
        public String address;
        public String latitude;
        public String longitude;
        public String hours;
        public String phone;
        public String website;
        public int reviews;

        public Outlet(){}

        public void setName(String name) {
            this.name = name;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public void setVotes(int votes) {
            this.votes = votes;
        }

        public void setVisits(int visits) {
            this.visits = visits;
        }

        public void setFavourite(boolean favourite) {
            this.favourite = favourite;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setPosition(int position) { this.position = position;}

        public void setCategory(String category) {
            this.category = category;
        }

        public void setOpen(boolean open) { this.open = open;}

        public void setAddress(String address){this.address = address;}

        public void setLatitude(String latitude){this.latitude = latitude;}

        public void setLongitude(String longitude){this.longitude = longitude;}

        public void setHours(String hours){this.hours = hours;}

        public void setPhone(String phone){this.phone = phone;}

        public void setWebsite(String website){this.website = website;}

        public void setReviews(int reviews){this.reviews = reviews;}

        public boolean isFavourite() {
            return favourite;
        }

        public int getDistance() {
            return distance;
        }

        public String getName(){
            return name;
        }

        public String getLatitude(){
            return latitude;
        }

        public int getRating(){
            return rating;
        }

        public int getVotes(){
            return votes;
        }

        public int getVisits(){
            return visits;
        }

        public int getPosition() {return position;}

        public int getReviews(){
            return reviews;
        }

        /**
         * Acts on the outlet passed in, not on this instance. It moves the outlet only when its
         * lower-cased name starts with the lower-cased query. For example, query "pi" matches
         * "Pizza Hut", which then moves to index 0, and the method returns 0; with no match it
         * returns -1 and leaves the list unchanged.
         */
        public int moveToFront(Outlet outlet){
            int result = 0;
            // An empty query matches every name, because any string starts with "".
            if(outlet.name.toLowerCase().startsWith(FoodMenuFragment.searchQuery.toLowerCase())){
                //search startsWith
                if(FoodMenuFragment.currentTab.equalsIgnoreCase("Recommended")){
                    // indexOf uses Object.equals, since Outlet defines no equals, so the same
                    // instance must already be in the list. Otherwise the index is -1 and
                    // remove(-1) throws IndexOutOfBoundsException.
                    int outletIndex = recommendedOutlets.indexOf(outlet);
                    recommendedOutlets.remove(outletIndex);
                    // Calling this for several matches in turn leaves the last one moved at the
                    // front.
                    recommendedOutlets.add(0,outlet);
                }
                else{
                    int outletIndex = allOutlets.indexOf(outlet);
                    allOutlets.remove(outletIndex);
                    allOutlets.add(0,outlet);
                }
            }
            else{
                result = -1;
            }
            return result;
        }

        @Override
        public int compareTo(Object another) {
            // Compares names with case-sensitive String.compareTo, so "Zeta" sorts before "apple".
            // A non-Outlet argument throws ClassCastException, and a null name throws
            // NullPointerException.
            return name.compareTo(((Outlet)another).name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
