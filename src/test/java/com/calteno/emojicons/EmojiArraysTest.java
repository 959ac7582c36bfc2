/*
 * Checks the emoji string arrays against the drawables. Every entry in the five category arrays
 * must be a single code point, in rising order, with its own emoji_u drawable, listed once across
 * all categories, and every emoji_u drawable must be listed somewhere. A second test checks the
 * recent and mood arrays.
 */
package com.calteno.emojicons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiArraysTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void categoriesHoldEachEmojiDrawableOnce() {
    Set<String> listed = new HashSet<>();
    int[] categories = {R.array.emoji_faces, R.array.emoji_nature, R.array.emoji_objects,
        R.array.emoji_places, R.array.emoji_symbols};
    for (int category : categories) {
      int previous = 0;
      for (String emoji : res.getStringArray(category)) {
        int cp = emoji.codePointAt(0);
        // Comparing the first code point's char count with the string length rejects entries with
        // more than one code point, while a two-char surrogate pair still passes.
        assertEquals(emoji, Character.charCount(cp), emoji.length());
        // previous resets to 0 per category, so order is enforced only within each array.
        assertTrue(Integer.toHexString(cp), cp > previous);
        previous = cp;
        // %04x pads to at least four lowercase hex digits, so 0x263a gives emoji_u263a and 0x1f600
        // gives emoji_u1f600.
        String name = String.format("emoji_u%04x", cp);
        // getIdentifier returns 0 when no drawable has that name.
        assertNotEquals(name, 0, res.getIdentifier(name, "drawable", "com.calteno.emojicons"));
        // add returns false on a repeat, catching duplicates across categories.
        assertTrue(name, listed.add(name));
      }
    }
    Set<String> drawables = new HashSet<>();
    for (Field field : R.drawable.class.getFields()) {
      if (field.getName().startsWith("emoji_u")) drawables.add(field.getName());
    }
    // What remains are drawables that no category lists.
    drawables.removeAll(listed);
    assertTrue("in no list: " + drawables, drawables.isEmpty());
  }

  @Test
  public void recentStartsEmptyAndMoodsAreFaces() {
    assertEquals(0, res.getStringArray(R.array.emoji_recent).length);
    String[] moods = res.getStringArray(R.array.mood_emoji_list);
    assertTrue(moods.length > 0);
    assertEquals(moods.length, res.getStringArray(R.array.accessibility_mood_emoji_list).length);
    List<String> faces = Arrays.asList(res.getStringArray(R.array.emoji_faces));
    for (String mood : moods) {
      assertTrue(mood, faces.contains(mood));
    }
  }
}
