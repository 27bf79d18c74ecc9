/*
 * Starts the app the way a launcher does and checks that the grid shows every icon_pack entry.
 * Each cell must show the drawable named by the entry at the same position.
 */
package com.telteto.kikat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartShowsTheIconPackInItsOrder() {
        // Returns the intent for the package's launcher entry, which must point at MainActivity.
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telteto.kikat");
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // setup runs the full create, start and resume sequence, so the adapter has filled the
        // grid with child views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();

        String[] icons = activity.getResources().getStringArray(R.array.icon_pack);
        GridView grid = activity.findViewById(R.id.icon_grid);
        assertEquals(22, icons.length);
        // The child count must equal the array length, so all 22 cells are laid out as children.
        assertEquals(icons.length, grid.getChildCount());
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = (ImageView) grid.getChildAt(i);
            // The shadow records the resource id the drawable was loaded from, and its entry name
            // must equal the array entry.
            int drawable = shadowOf(icon.getDrawable()).getCreatedFromResId();
            assertEquals(icons[i], activity.getResources().getResourceEntryName(drawable));
        }
    }
}
