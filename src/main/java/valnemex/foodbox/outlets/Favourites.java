/*
 * Keeps a single app-wide list of Favourite records, each a plain holder of text and number fields
 * filled through setters. Some setters write into fields named differently: setUserId stores into
 * count, setEmail into name, and setMobileNo into website. A value set through one of these
 * replaces the value set through the matching plain setter, so the last call wins.
 */
package valnemex.foodbox.outlets;

import java.util.ArrayList;
import java.util.List;

public class Favourites {

    /**
     * The list is mutable and reachable from anywhere; final only stops the reference itself from
     * being replaced.
     */
    public static final List<Favourite> favourites = new ArrayList<Favourite>();

    public static class Favourite{
        String title;
        int count;
        String name;
        String address;
        String phone;
        String hours;
        String website;
        String token;

        public Favourite(){

        }

        public void setTitle(String title){
            this.title = title;
        }

        public void setCount(int count){
            this.count = count;
        }

        public int getCount(){
            return count;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getName(){
            return name;
        }

        public void setAddress(String add){
            address = add;
        }

        public String getTitle() {
            return title;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        /**
         * Writes the same field as setCount, so getCount returns whichever of the two ran last.
         */
        public void setUserId(int userId) {
            count = userId;
        }

        /**
         * Writes the same field as setName, so getName returns the email if this ran after
         * setName.
         */
        public void setEmail(String email) {
            name = email;
        }

        /**
         * Writes the same field as setWebsite, so getWebsite returns whichever value was set last.
         */
        public void setMobileNo(String mobileNo) {
            website = mobileNo;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
