package info.ind_ex.extools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives the app as a user would: HomeActivity first, which loads exToolslib, then every screen
 * through the intents that the app's own click handlers start.
 */
final class Screens {

    /**
     * Static helpers only.
     */
    private Screens() {
    }

    static HomeActivity home() {
        // setup() runs the screen through create, start and resume.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Starts the screen that the last click on from asked for, after checking that it is expected. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // If no screen was started, the intent is null and the test fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built with the intent the app sent, so its extras reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T list(int homeButton, Class<T> list) {
        HomeActivity home = home();
        home.findViewById(homeButton).performClick();
        return next(home, list);
    }

    /** Opens a calculator through its row of the list that the home button opens. */
    static <T extends Activity> T calculator(int homeButton, Class<? extends Activity> list, int row,
                                             Class<T> calculator) {
        Activity listScreen = list(homeButton, list);
        ListView listView = listScreen.findViewById(R.id.listView);
        // performItemClick needs the row's view; position and id are both row.
        listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
        return next(listScreen, calculator);
    }

    /** Types the inputs into txtEdit1, txtEdit2, ... and presses the calculate button. */
    static void calculate(Activity screen, String... inputs) {
        // At most four inputs: a fifth would run past this array.
        int[] fields = {R.id.txtEdit1, R.id.txtEdit2, R.id.txtEdit3, R.id.txtEdit4};
        // Fields without an input keep their earlier text.
        for (int i = 0; i < inputs.length; i++)
            ((EditText) screen.findViewById(fields[i])).setText(inputs[i]);
        screen.findViewById(R.id.calc_btn).performClick();
    }

    /** An empty field, then a field that holds no number, then an input outside its bounds, then good input. */
    static void assertCalculates(Activity screen, String[] good, String[] outside, String message,
                                         String result) {
        // A copy, so the caller's array keeps its values for the later steps; only the last field
        // is blanked.
        String[] oneEmpty = good.clone();
        oneEmpty[good.length - 1] = "";
        calculate(screen, oneEmpty);
        // dialog() closes the dialog, so the next step starts with none showing.
        assertEquals(screen.getString(R.string.resultIsEmpty), dialog());
        assertNotANumber(screen, good);
        calculate(screen, outside);
        assertEquals(message, dialog());
        calculate(screen, good);
        // Good input must show no dialog; any earlier dialog was closed by dialog().
        assertFalse(dialogShowing());
        assertEquals(result, result(screen));
    }

    /** A lone "." in the last field shows the resultIsNotANumber dialog instead of crashing. */
    static void assertNotANumber(Activity screen, String... good) {
        // A copy, so the caller's inputs stay unchanged; only the last field gets the dot.
        String[] notANumber = good.clone();
        notANumber[good.length - 1] = ".";
        calculate(screen, notANumber);
        assertEquals(screen.getString(R.string.resultIsNotANumber), dialog());
    }

    static String result(Activity screen) {
        return text(screen, R.id.result);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String hint(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getHint().toString();
    }

    /** The message of the dialog that is showing; the dialog is closed. */
    static String dialog() {
        // Fails with a NullPointerException if no dialog was ever shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String message = shadowOf(dialog).getMessage().toString();
        // Dismissed so that a later dialogShowing() does not report this one.
        dialog.dismiss();
        return message;
    }

    static boolean dialogShowing() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing();
    }

    static void check(Activity screen, int selector) {
        // Clicking a radio button checks it and runs the screen's listener, as a user's tap would.
        screen.findViewById(selector).performClick();
    }
}
