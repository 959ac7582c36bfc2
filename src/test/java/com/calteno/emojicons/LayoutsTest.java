/*
 * Inflates each listed layout under Robolectric and asserts that every expected view id is found
 * in the resulting tree, then checks the emoji cell's content description against its string
 * resource.
 */
package com.calteno.emojicons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
  /**
   * Each row holds a layout id first and then the ids that must exist inside it, so rows differ in
   * length.
   */
  private static final int[][] LAYOUTS = {
    {R.layout.crop_image_view, R.id.ImageView_image, R.id.CropOverlayView},
    {R.layout.emoji_cell, R.id.imageView},
    {R.layout.emoji_gridview, R.id.gridview},
    {R.layout.emoji_layout, R.id.ic_ime_keyboard, R.id.tabs, R.id.back_space, R.id.pager},
    {R.layout.emoji_recent, R.id.no_recent},
    {R.layout.emojicon_grid, R.id.Emoji_GridView},
    {R.layout.emojicon_item, R.id.emojicon_icon},
    {R.layout.emojicons, R.id.emojis_tab, R.id.emojis_openkeyboard, R.id.emojis_tab_0_recents,
      R.id.emojis_tab_1_people, R.id.emojis_tab_2_nature, R.id.emojis_tab_3_objects,
      R.id.emojis_tab_4_cars, R.id.emojis_tab_5_punctuation, R.id.emojis_backspace, R.id.emojis_pager},
  };

  @Test
  public void eachLayoutInflatesWithItsViews() {
    Application app = RuntimeEnvironment.getApplication();
    LayoutInflater inflater = LayoutInflater.from(app);
    for (int[] layout : LAYOUTS) {
      // With a null parent, the returned view is the layout's root, and findViewById searches that
      // tree.
      View root = inflater.inflate(layout[0], null);
      for (int i = 1; i < layout.length; i++) {
        // The entry name is the failure message, so a missing view is reported by name instead of
        // a bare int.
        assertNotNull(app.getResources().getResourceEntryName(layout[i]), root.findViewById(layout[i]));
      }
    }
    View cell = inflater.inflate(R.layout.emoji_cell, null);
    // The root of emoji_cell itself must carry the description_cell string.
    assertEquals(app.getString(R.string.description_cell), cell.getContentDescription());
  }
}
