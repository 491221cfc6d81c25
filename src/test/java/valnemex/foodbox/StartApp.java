/*
 * Starts FoodBox at the fixed test coordinates and waits for the thumbnail image to load. It then
 * prints the window's texts and a rendering of the window, without asserting anything.
 */
package valnemex.foodbox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The start: the app from its launcher against the backend stand-in; prints the screen's texts and saves it as PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppRun {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + server.url());
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        android.widget.ImageView image = (android.widget.ImageView) box.findViewById(R.id.thumbnail);
        waitFor("the restaurant images", () -> image.getDrawable() != null);
        View screen = box.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("Screen of " + box.getClass().getSimpleName() + ":\n" + texts);
        // The bitmap is sized to the decor view's laid-out size, and the draw comes after the
        // image wait so the picture includes the thumbnails. Native graphics mode makes the canvas
        // paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png");
    }
}
