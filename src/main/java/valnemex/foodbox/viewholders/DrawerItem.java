/*
 * An immutable pair of drawable resource ids: one for a drawer entry's icon and one for its name.
 */
package valnemex.foodbox.viewholders;

public class DrawerItem {
    private final int iconResId;
    private final int nameResId;

    public DrawerItem(int iconResId, int nameResId) {
        this.iconResId = iconResId;
        this.nameResId = nameResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
