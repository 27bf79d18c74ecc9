/*
 * Reads every constant of every nested R class by reflection. Each id must resolve to this
 * package, a type named like the nested class, and an entry named like the field.
 */
package com.telteto.kikat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void everyConstantOfRNamesItsResourceInThePackage() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // The fields are static, so the instance argument is null.
                int id = field.getInt(null);
                // The id in hex labels any failed assertion.
                String name = Integer.toHexString(id);
                assertEquals(name, "com.telteto.kikat", resources.getResourcePackageName(id));
                assertEquals(name, type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(name, field.getName(), resources.getResourceEntryName(id));
                checked++;
            }
        }
        // Guards against a passing run that found no constants at all.
        assertTrue(checked > 0);
    }
}
