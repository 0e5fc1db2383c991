/*
 * Robolectric tests that drive MainActivity only through its public views. Each test builds a
 * fresh activity, types into the min, max and count fields, and clicks the draw button. It then
 * checks the toast, the focused field, the field text and which of the two panes is showing. Drawn
 * numbers are read back by splitting the result text on " , ". One test relies on typed values
 * carrying over to the next launch of the activity.
 */
package kr.evveria.blackclover;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so whatever the activity fills
     * in at launch is already in the fields.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private MainActivity get(String min, String max, String count) {
        MainActivity a = launch();
        a.et_min.setText(min);
        a.et_max.setText(max);
        a.et_count.setText(count);
        a.btn_get.performClick();
        return a;
    }

    private void assertFields(MainActivity a, String min, String max, String count) {
        assertEquals(List.of(min, max, count),
                List.of(a.et_min.getText().toString(), a.et_max.getText().toString(), a.et_count.getText().toString()));
    }

    /**
     * The input pane get_ll and the result pane number_ll are always checked as opposites: exactly
     * one is VISIBLE and the other GONE.
     */
    private void assertResultShown(MainActivity a, boolean shown) {
        assertEquals(shown ? View.GONE : View.VISIBLE, a.get_ll.getVisibility());
        assertEquals(shown ? View.VISIBLE : View.GONE, a.number_ll.getVisibility());
    }

    private Set<Integer> numbers(MainActivity a) {
        Set<Integer> set = new HashSet<>();
        // A set drops duplicates, so a repeated draw shows up as a size below the count. Empty
        // text splits to one empty string, and Integer.valueOf("") throws NumberFormatException.
        for (String s : a.tv_number.getText().toString().split(" , ")) set.add(Integer.valueOf(s));
        return set;
    }

    @Test
    public void launchShowsZeroesAndTheInputPane() {
        MainActivity a = launch();
        assertFields(a, "0", "0", "0");
        assertResultShown(a, false);
    }

    @Test
    public void drawShowsDistinctNumbersInRange() {
        MainActivity a = get("1", "45", "6");
        Set<Integer> set = numbers(a);
        // Drawing 6 from 1..45 must give 6 distinct values, so any repeat fails this size check.
        assertEquals(6, set.size());
        for (int i : set) assertTrue(i >= 1 && i <= 45);
        assertResultShown(a, true);
    }

    @Test
    public void againEmptiesTheResultAndShowsTheInputPane() {
        MainActivity a = get("1", "45", "6");
        a.btn_again.performClick();
        assertEquals("", a.tv_number.getText().toString());
        assertResultShown(a, false);
    }

    @Test
    public void nextLaunchRestoresEvenRejectedValues() {
        get("7", "3", "2");
        assertFields(launch(), "7", "3", "2");
    }

    @Test
    public void emptyFieldShowsItsMessageAndTakesFocus() {
        // Each row leaves one field empty, and messages[i] and the focused field share that row's
        // index.
        String[][] cases = {{"", "5", "1"}, {"1", "", "1"}, {"1", "5", ""}};
        int[] messages = {R.string.min_null, R.string.max_null, R.string.count_null};
        for (int i = 0; i < 3; i++) {
            MainActivity a = get(cases[i][0], cases[i][1], cases[i][2]);
            assertEquals(a.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            assertTrue(new EditText[]{a.et_min, a.et_max, a.et_count}[i].isFocused());
            assertResultShown(a, false);
        }
    }

    @Test
    public void badRangeOrNumberDrawsNothing() {
        // Min 5, max 5, count 1 is rejected even though the range holds one number. Min 5, max 6,
        // count 3 asks for three numbers from the only two available.
        for (String[] c : new String[][]{{"5", "1"}, {"6", "3"}}) {
            MainActivity a = get("5", c[0], c[1]);
            assertEquals(a.getString(R.string.wrong_range), ShadowToast.getTextOfLatestToast());
            assertResultShown(a, false);
        }
        // 99999999999 is above Integer.MAX_VALUE (2147483647), and the test asserts only that the
        // toast quotes the typed text.
        MainActivity a = get("5", "99999999999", "1");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("99999999999"));
        assertResultShown(a, false);
    }

    @Test
    public void negativeRangeAndZeroCount() {
        // Asking for all five numbers of -5..-1 must return exactly that set.
        assertEquals(Set.of(-5, -4, -3, -2, -1), numbers(get("-5", "-1", "5")));
        // A count of zero still counts as a successful draw: the result pane shows, with empty
        // text.
        MainActivity a = get("1", "5", "0");
        assertEquals("", a.tv_number.getText().toString());
        assertResultShown(a, true);
    }
}
