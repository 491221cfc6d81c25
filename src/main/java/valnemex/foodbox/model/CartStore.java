/*
 * Static cart store: one shared list of CartItem records plus a loaded flag, so every caller sees
 * the same state without needing an instance.
 */
package valnemex.foodbox.model;

import java.util.ArrayList;
import java.util.List;

public class CartStore {
    public static final List<CartItem> items = new ArrayList<CartItem>();
    public static boolean loaded = false;

    /**
     * Plain record of strings, with quantity kept as text. name has no accessors, but toString
     * returns it, so it prints null if it was never assigned.
     */
    public static class CartItem {
        public String name, imageUrl, quantity, type;
        public String title;

        public String getImageUrl()
        {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl)
        {
            this.imageUrl = imageUrl;
        }

        public String getQuantity()
        {
            return quantity;
        }

        public void setQuantity(String quantity)
        {
            this.quantity = quantity;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public String getType()
        {
            return type;
        }

        public void setType(String type) {this.type = type;}

        @Override
        public String toString() {
            return name;
        }
    }

}
