/*
 * Robolectric tests that check the generated R class, raw and drawable assets, and the launcher
 * setup against the application's resources. Every test reads through the one Resources taken from
 * the Robolectric application context.
 */
package com.brivanex.terminal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void everyFieldOfRResolvesToItsResource() throws Exception {
    // Each nested R class name must equal its resource type name. Each field name must equal its
    // entry name with dots turned into underscores, since Java identifiers cannot hold dots.
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
        assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void devServerAddressReadsBack() {
    assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void bundledFontsAndIconsAreReal() throws Exception {
    for (Field field : R.raw.class.getFields()) {
      if (field.getName().startsWith("node_modules_")) {
        // Reads the first four bytes of each node_modules_ raw resource as a big-endian int and
        // requires that fixed header value.
        assertEquals(0x00010000, new DataInputStream(resources.openRawResource(field.getInt(null))).readInt());
      }
    }
    // Decoding the raw stream without options gives the stored pixel size, 50 by 85, with no
    // density scaling.
    var mask = BitmapFactory.decodeStream(resources.openRawResource(
        R.drawable.node_modules_reactnavigation_elements_lib_module_assets_backiconmask));
    assertEquals(50, mask.getWidth());
    assertEquals(85, mask.getHeight());
  }

  @Test
  public void launcherStartsMainActivityInAppTheme() {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // setup() runs the activity through create, start and resume, so the setTheme call in onCreate
    // has already run before the title and theme are read.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(resources.getString(R.string.app_name), activity.getTitle().toString());
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    assertEquals(resources.getColor(R.color.colorPrimary, null),
        activity.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary}).getColor(0, 0));
  }
}
