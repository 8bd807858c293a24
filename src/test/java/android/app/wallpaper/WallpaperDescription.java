// Test-side stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which
// the SDK 35 android-all jar lacks.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
