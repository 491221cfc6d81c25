/*
 * Captures the generic type ArrayList of DataItems.DataItem at runtime, so Gson can deserialize a
 * JSON array into that list type.
 */
package valnemex.foodbox;

import valnemex.foodbox.utils.DataItems;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CartItemsTypeToken extends TypeToken<ArrayList<DataItems.DataItem>> {

    final FoodBox activity;

    CartItemsTypeToken(FoodBox activity) {
        super();
        this.activity = activity;
    }
}
