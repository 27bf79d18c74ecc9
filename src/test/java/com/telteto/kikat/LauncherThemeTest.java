/*
 * Checks the theme the way a launcher would. It first finds the theme's activity through each
 * launcher's intent. It then looks up the theme's resources by name through the package manager,
 * never through R constants. Every lookup goes through the same Resources object, which is
 * reopened before each test.
 */
package com.telteto.kikat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** Does what a launcher does with the theme: finds it through its intents, then reads its resources by name. */
@RunWith(RobolectricTestRunner.class)
public class LauncherThemeTest {
    /**
     * The package the launcher looks up; it is also the package passed to every getIdentifier
     * call.
     */
    private static final String THEME = "com.telteto.kikat";
    private PackageManager packageManager;
    private Resources theme;

    @Before
    public void openTheme() throws Exception {
        packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Loaded through the package manager, as another app would load it, rather than through
        // this app's own context.
        theme = packageManager.getResourcesForApplication(THEME);
    }

    /**
     * Returns 0 when no drawable has that name, which is what the assertNotEquals checks below
     * rely on.
     */
    private int drawable(String name) {
        return theme.getIdentifier(name, "drawable", THEME);
    }

    @Test
    public void eachLauncherIntentFindsTheTheme() {
        Intent[] intents = {
            new Intent("org.adw.launcher.THEMES"),
            new Intent("com.gau.go.launcherex.theme"),
            new Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME"),
            new Intent(Intent.ACTION_MAIN).addCategory("com.fede.launcher.THEME_ICONPACK"),
        };
        for (Intent intent : intents) {
            // The default category makes the query match the way startActivity would. addCategory
            // changes the intent in place, so the message on the next line also shows that
            // category.
            List<ResolveInfo> found = packageManager.queryIntentActivities(intent.addCategory(Intent.CATEGORY_DEFAULT), 0);
            // Exactly one match means a single activity answers each launcher, and that activity
            // must be MainActivity.
            assertEquals(intent.toString(), 1, found.size());
            assertEquals(THEME, found.get(0).activityInfo.packageName);
            assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);
        }
    }

    @Test
    public void appfilterMapsListedComponentsToTheirIcons() throws Exception {
        Map<String, String> icons = new HashMap<>();
        // Walks the parser's events until END_DOCUMENT and keeps only item start tags; all other
        // tags are ignored.
        XmlResourceParser appfilter = theme.getXml(theme.getIdentifier("appfilter", "xml", THEME));
        for (int event = appfilter.next(); event != XmlPullParser.END_DOCUMENT; event = appfilter.next()) {
            if (event == XmlPullParser.START_TAG && appfilter.getName().equals("item")) {
                // A repeated component attribute overwrites the earlier entry, so the map holds
                // one drawable per distinct component.
                icons.put(appfilter.getAttributeValue(null, "component"), appfilter.getAttributeValue(null, "drawable"));
            }
        }
        // 22 is the number of distinct components, which matches the 22 names the grid test
        // expects in icon_pack.
        assertEquals(22, icons.size());
        assertEquals("calculator", icons.get("ComponentInfo{com.android.calculator2/com.android.calculator2.Calculator}"));
        assertEquals("clock", icons.get("ComponentInfo{com.android.deskclock/com.android.deskclock.DeskClock}"));
        // A component that is not listed maps to null, so a launcher would keep that app's own
        // icon.
        assertNull(icons.get("ComponentInfo{com.example.unthemed/com.example.unthemed.Main}"));
        for (String icon : icons.values()) {
            assertNotEquals(icon, 0, drawable(icon));
        }
    }

    @Test
    public void wallpapersAndThumbnailsAreDrawables() {
        List<String> wallpapers = Arrays.asList(theme.getStringArray(theme.getIdentifier("wallpapers", "array", THEME)));
        assertEquals(3, wallpapers.size());
        for (String wallpaper : wallpapers) {
            assertNotEquals(wallpaper, 0, drawable(wallpaper));
            // Every wallpaper name also needs a thumbnail drawable with the same name plus _small;
            // for example, a wallpaper named w needs a drawable named w_small.
            assertNotEquals(wallpaper, 0, drawable(wallpaper + "_small"));
        }
        // The default wallpaper string must be one of the three listed names.
        assertTrue(wallpapers.contains(theme.getString(theme.getIdentifier("default_wallpaper", "string", THEME))));
    }

    @Test
    public void themeInfoNamesDrawablesAndSkinIsEnabled() {
        for (String info : new String[] {"theme_preview1", "theme_preview2", "theme_preview3", "theme_preview4", "theme_feature"}) {
            // These strings hold drawable names rather than drawables, so each one is resolved a
            // second time through drawable().
            String name = theme.getString(theme.getIdentifier(info, "string", THEME));
            assertNotEquals(info, 0, drawable(name));
        }
        for (String flag : new String[] {"config_iconpack", "config_apexskin", "enableIconPack", "enableDockPack"}) {
            // Each flag must exist as a bool resource and be true.
            assertTrue(flag, theme.getBoolean(theme.getIdentifier(flag, "bool", THEME)));
        }
    }
}
