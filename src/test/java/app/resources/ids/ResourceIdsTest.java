/*
 * Checks that each id constant in LayoutIds, DrawableIds and DimenIds resolves to the resource its
 * name suggests. It also checks that the layout id equals the one in the app's generated R class.
 */
package app.resources.ids;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.lanlabex.bassbooster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void idConstantsNameTheirResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The names and ids are parallel arrays: index i of each must describe the same resource.
        String[] names = {"layout/layoutmain", "drawable/icon_play", "drawable/icon_pause",
            "dimen/spacing_small", "dimen/spacing_medium", "dimen/spacing_large"};
        int[] ids = {LayoutIds.layoutMain, DrawableIds.iconPlay, DrawableIds.iconPause,
            DimenIds.spacingSmall, DimenIds.spacingMedium, DimenIds.spacingLarge};
        for (int i = 0; i < ids.length; i++) {
            // Type and entry names are joined into the same "type/name" form as the expected
            // strings.
            assertEquals(names[i], resources.getResourceTypeName(ids[i]) + "/"
                    + resources.getResourceEntryName(ids[i]));
        }
        assertEquals(LayoutIds.layoutMain, R.layout.layoutmain);
    }
}
