/*
 * Checks the generated R class and resource values under Robolectric. Each non-styleable R id must
 * resolve back to its own type and name, and the application's label, icon and theme must match R.
 * Colors, a dimension and two themes' floating flag must read back as expected. The last test
 * builds raw attribute sets and confirms that the CropImageView and Emojicon styleables parse them
 * into typed values.
 */
package com.calteno.emojicons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdOfRNamesItsOwnResource() throws Exception {
    Resources res = app.getResources();
    int count = 0;
    for (Class<?> type : R.class.getClasses()) {
      // styleable fields are int arrays and attribute indices rather than resource ids, so getInt
      // would fail or yield meaningless ids.
      if (type == R.styleable.class) continue;
      for (Field field : type.getFields()) {
        // A null receiver works because R fields are static.
        int id = field.getInt(null);
        // The nested class name, such as drawable, must equal the type the id resolves to.
        assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        assertEquals(field.getName(), res.getResourceEntryName(id));
        count++;
      }
    }
    // The total of checked ids is pinned, so adding or removing any non-styleable resource means
    // updating 998.
    assertEquals(998, count);
  }

  @Test
  public void applicationAndValuesReadBack() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals("com.calteno.emojicons", app.getString(info.labelRes));
    assertEquals(R.drawable.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);

    int black = app.getColor(R.color.black_translucent);
    // Masking out alpha requires the RGB part to be zero, and the next line requires alpha
    // strictly between 0 and 255.
    assertEquals(0, black & 0xffffff);
    assertTrue(Color.alpha(black) > 0 && Color.alpha(black) < 255);
    assertTrue(Color.alpha(app.getColor(R.color.background_tab_pressed)) > 0);
    assertTrue(app.getResources().getDimension(R.dimen.keyboard_height) > 0);

    assertFalse(floating(R.style.AppTheme));
    assertTrue(floating(R.style.emojiDialog));
  }

  /**
   * Resolves windowIsFloating through the given theme over the application. false is the result
   * when the theme leaves the attribute unset.
   */
  private boolean floating(int theme) {
    TypedArray a = new ContextThemeWrapper(app, theme)
        .obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating});
    return a.getBoolean(0, false);
  }

  @Test
  public void styleableAttributesReadBack() {
    // Values are given as raw strings, so obtainStyledAttributes must parse them as it would from
    // layout XML.
    AttributeSet crop = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.guidelines, "onTouch")
        .addAttribute(R.attr.fixAspectRatio, "true")
        .addAttribute(R.attr.aspectRatioX, "4")
        .addAttribute(R.attr.aspectRatioY, "3")
        .addAttribute(R.attr.imageResource, "@drawable/emoji_u1f600")
        .build();
    TypedArray a = app.obtainStyledAttributes(crop, R.styleable.CropImageView);
    // The enum name onTouch must resolve to 2.
    assertEquals(2, a.getInt(R.styleable.CropImageView_guidelines, -1));
    assertTrue(a.getBoolean(R.styleable.CropImageView_fixAspectRatio, false));
    assertEquals(4, a.getInt(R.styleable.CropImageView_aspectRatioX, 0));
    assertEquals(3, a.getInt(R.styleable.CropImageView_aspectRatioY, 0));
    // The @drawable reference string must resolve to the generated drawable id.
    assertEquals(R.drawable.emoji_u1f600, a.getResourceId(R.styleable.CropImageView_imageResource, 0));

    AttributeSet emojicon = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.emojiconSize, "32px")
        .addAttribute(R.attr.emojiconTextStart, "5")
        .addAttribute(R.attr.emojiconTextLength, "7")
        .build();
    a = app.obtainStyledAttributes(emojicon, R.styleable.Emojicon);
    // A px value is used as raw pixels, so 32px gives 32 whatever the screen density.
    assertEquals(32, a.getDimensionPixelSize(R.styleable.Emojicon_emojiconSize, 0));
    assertEquals(5, a.getInt(R.styleable.Emojicon_emojiconTextStart, 0));
    assertEquals(7, a.getInt(R.styleable.Emojicon_emojiconTextLength, 0));
  }
}
