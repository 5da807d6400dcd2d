/*
 * Robolectric tests for the app's screen-to-screen navigation and the animations requested along
 * the way. They cover the home buttons, the legal notice and about pages, the back key on home,
 * the rows of the three lists, and the ways back from lists and calculators. Three parallel tables
 * tie each home button to its list and that list's calculators, so one index drives the loops.
 * Intents are read with getNextStartedActivity, which takes them off a queue, so each check must
 * follow its own click.
 */
package info.ind_ex.extools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import info.ind_ex.extools.Equip.*;
import info.ind_ex.extools.Explo.*;
import info.ind_ex.extools.Igni.*;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Index i pairs HOME_BUTTONS[i] with LISTS[i] and CALCULATORS[i], the row order of that list's
     * seven calculators.
     */
    private static final int[] HOME_BUTTONS = {R.id.igni_btn, R.id.explo_btn, R.id.equip_btn};

    /**
     * Java cannot create an array of a generic class type directly, so raw arrays are created and
     * the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[] LISTS = new Class[] {
        IgnitabilityActivity.class, ExplosionActivity.class, EquipmentActivity.class};

    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[][] CALCULATORS = new Class[][] {
        {Igni_calc1.class, Igni_calc2.class, Igni_calc3.class, Igni_calc4.class, Igni_calc5.class,
            Igni_calc6.class, Igni_calc7.class},
        {Explo_calc1.class, Explo_calc2.class, Explo_calc3.class, Explo_calc4.class, Explo_calc5.class,
            Explo_calc6.class, Explo_calc7.class},
        {Equip_calc1.class, Equip_calc2.class, Equip_calc3.class, Equip_calc4.class, Equip_calc5.class,
            Equip_calc6.class, Equip_calc7.class}};

    @Test
    public void homeButtonsOpenTheListsWithTheForwardAnimation() {
        // A new home screen is built for each button, so each pass reads the intent of one click
        // only.
        for (int i = 0; i < LISTS.length; i++) {
            HomeActivity home = Screens.home();
            home.findViewById(HOME_BUTTONS[i]).performClick();
            Screens.next(home, LISTS[i]);
            // The enter animation that home requested for the transition must be the forward one.
            assertEquals(R.anim.forward_ani1, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
        }
    }

    @Test
    public void legalNoticeShowsTheBundledPageAndClosesByFinishing() throws Exception {
        HomeActivity home = Screens.home();
        home.findViewById(R.id.legal_txt).performClick();
        LegalNotice legal = Screens.next(home, LegalNotice.class);

        WebView webView = legal.findViewById(R.id.webview);
        // The URL is checked, and then the same file is opened from the app's assets to prove that
        // the page is bundled and holds its heading.
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/legalnotice.html", url);
        try (InputStream page = legal.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The "\A" delimiter makes Scanner return the whole stream as one token.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("Legal notice"));
        }

        // Closing must finish the page and request the back animation.
        legal.findViewById(R.id.close_txt).performClick();
        assertTrue(legal.isFinishing());
        assertEquals(R.anim.back_ani1, shadowOf(legal).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void aboutOpensAndClosesByFinishing() {
        HomeActivity home = Screens.home();
        home.findViewById(R.id.about_txt).performClick();
        AboutActivity about = Screens.next(home, AboutActivity.class);

        about.findViewById(R.id.close_txt).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void backOnHomeSendsTheAppToTheBackground() {
        HomeActivity home = Screens.home();
        // Back on home must move the task to the back and leave the activity unfinished.
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    @Test
    public void eachListShowsSevenHtmlRowsThatOpenTheirCalculators() {
        for (int i = 0; i < LISTS.length; i++) {
            Activity list = Screens.list(HOME_BUTTONS[i], LISTS[i]);
            ListView listView = list.findViewById(R.id.listView);
            // Every list must hold exactly seven rows, which matches the seven columns of
            // CALCULATORS.
            assertEquals(7, listView.getAdapter().getCount());
            for (int row = 0; row < 7; row++) {
                // The click passes the adapter's own view for the row, with row as both position
                // and id.
                listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
                Intent started = shadowOf(list).getNextStartedActivity();
                assertEquals(CALCULATORS[i][row].getName(), started.getComponent().getClassName());
                assertEquals(R.anim.forward_ani1, shadowOf(list).getPendingTransitionEnterAnimationResourceId());
            }
        }
        // Row 6 of the explosion list is checked for its two label texts, the top and bottom
        // TextViews of the row layout.
        ListView explosion = Screens.list(R.id.explo_btn, ExplosionActivity.class).findViewById(R.id.listView);
        View row = explosion.getAdapter().getView(6, null, explosion);
        assertEquals("LOC(D;N2)", ((TextView) row.findViewById(R.id.top_txt)).getText().toString());
        assertEquals("Estimation with MIE and MIT", ((TextView) row.findViewById(R.id.bottom_txt)).getText().toString());
    }

    @Test
    public void listsGoHomeFromTopBarBottomImageAndBackKey() {
        for (int i = 0; i < LISTS.length; i++) {
            // A list's parent is home, so all three ways back must lead there.
            assertNavigation(Screens.list(HOME_BUTTONS[i], LISTS[i]), HomeActivity.class);
        }
    }

    @Test
    public void calculatorsGoToTheirListFromTopBarAndBackKeyAndHomeFromBottomImage() {
        for (int i = 0; i < LISTS.length; i++) {
            for (int row = 0; row < 7; row++) {
                // Each of the 21 calculators is opened through its own list and row, then checked
                // against that list as parent.
                Activity calculator = Screens.calculator(HOME_BUTTONS[i], LISTS[i], row, CALCULATORS[i][row]);
                assertNavigation(calculator, LISTS[i]);
            }
        }
    }

    /** The top bar and the back key open parent with the back animation; the bottom image goes home. */
    private static void assertNavigation(Activity screen, Class<? extends Activity> parent) {
        // The top bar must start parent and request the back animation.
        screen.findViewById(R.id.topBar_btn).performClick();
        assertStarted(screen, parent);
        assertEquals(R.anim.back_ani1, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());

        // The bottom image skips the list and goes straight to home.
        screen.findViewById(R.id.bottom_image).performClick();
        assertStarted(screen, HomeActivity.class);

        // Back is pressed on a new instance built from the same intent, so the check sees only
        // what the back key starts.
        Activity fresh = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup().get();
        fresh.onBackPressed();
        assertStarted(fresh, parent);
        assertEquals(R.anim.back_ani1, shadowOf(fresh).getPendingTransitionEnterAnimationResourceId());
    }

    private static void assertStarted(Activity screen, Class<? extends Activity> expected) {
        // Each call takes the next started intent off the queue. If no activity was started, there
        // is no intent and the test fails.
        assertEquals(expected.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
