/*
 * Robolectric tests of the packaged app: manifest label, icon and launch theme, the theme the
 * running activity ends up with, that generated R fields match resource names, and that bundled
 * resources load.
 */
package it.velnovik.portalemonitoraggi;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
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
  public void launch() throws Exception {
    // Its component is reused both to read the manifest theme and to build the activity.
    Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals("Portale Monitoraggi", context.getApplicationInfo().loadLabel(context.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, context.getApplicationInfo().icon);
    assertEquals(R.style.Theme_App_SplashScreen, context.getPackageManager().getActivityInfo(launcher.getComponent(), 0).theme);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    TypedValue value = new TypedValue();
    // Passing true resolves references, so value.data holds the final color.
    activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
    assertEquals(activity.getColor(R.color.colorPrimary), value.data);
    int[] background = {android.R.attr.background};
    // Reads background from the theme's default editTextStyle; 0 means the attribute was absent.
    assertEquals(R.drawable.rn_edit_text_material, activity.obtainStyledAttributes(null, background, android.R.attr.editTextStyle, 0).getResourceId(0, 0));
  }

  @Test
  public void everyFieldOfRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so null is passed as the instance.
        int id = field.getInt(null);
        // For example, drawable/splashscreen must map back to type "drawable" and entry
        // "splashscreen".
        assertEquals(type.getSimpleName() + "/" + field.getName(), resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void readsBundledValues() throws Exception {
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    // Opening and closing only proves the raw font exists; a missing resource throws.
    resources.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons).close();
    // The cast fails unless the splash drawable is a plain color.
    ColorDrawable splash = (ColorDrawable) context.getDrawable(R.drawable.splashscreen);
    assertEquals(context.getColor(R.color.splashscreen_background), splash.getColor());
  }
}
