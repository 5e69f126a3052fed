/*
 * Drives HomeActivity under Robolectric against a local rate server process that is started once
 * for the whole class and destroyed after it. Each test builds a fresh activity with start, then
 * clicks views or menu items, lets the main looper run, and checks what the screen shows, which
 * activity or link would open next, and which toasts and dialogs appear. waitFor polls for results
 * that come from the network, because HttpPostRequest replies arrive from worker threads. idleFor
 * moves the looper clock forward to reach timed work such as banner scrolling.
 */
package com.dortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;

import autoscrollvp.AutoScrollViewPager;

import http.HttpPostRequest;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * One server process is shared by every test, and its replies set the texts and counts
     * asserted below.
     */
    private static Process server;
    private HomeActivity home;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before any test runs, so that all tests use the same server.
        server = RateServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private HomeActivity start() {
        // setup takes the activity through create, start and resume; the result is kept in home
        // for the helpers below.
        return home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Polls up to 200 times, 25 ms apart, which is about five seconds, and fails if done is still
     * false at the end.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Without this idle, callbacks that HttpPostRequest posts to the main looper stay
            // queued and the condition never changes.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idleFor(long ms) {
        // Moves the main looper's clock forward and runs delayed work that falls due within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    private Intent next() {
        // Takes and removes the next started intent, so each check uses up one launch; it returns
        // null when nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen) {
        // Compares the class name of the intent's target component.
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    private void assertViews(String url) {
        // For a link launch, the URL is the intent's data.
        assertEquals(url, next().getDataString());
    }

    private static String screenText(Class<? extends PlainScreenActivity> screen, Intent intent) {
        // Starts the screen with the intent that home sent, then reads the first child of the
        // content view, which is the text view PlainScreenActivity set.
        PlainScreenActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    private AutoScrollViewPager pager(int id) {
        return home.findViewById(id);
    }

    private void loadLiveRates() throws InterruptedException {
        // Runs one second of delayed main-looper work first, then waits until all four rate lists
        // have adapters.
        idleFor(1000);
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.rvMCXLiveRate)).getAdapter() != null
                && ((ExpandableListView) home.findViewById(R.id.lvGoldRate)).getExpandableListAdapter() != null
                && ((ExpandableListView) home.findViewById(R.id.lvSilverRate)).getExpandableListAdapter() != null
                && ((ListView) home.findViewById(R.id.lvMCXRate)).getAdapter() != null);
    }

    @Test
    public void startsWithItsViews() {
        start();
        // Every view the home layout should hold must be found.
        for (int id : new int[]{R.id.toolbar, R.id.txtNewsLine, R.id.adView, R.id.avpPromoAd, R.id.avpPromoAdBottom,
                R.id.lvGoldRate, R.id.lvSilverRate, R.id.lvMCXRate, R.id.rvMCXLiveRate, R.id.tvPoweredBy})
            assertNotNull(home.findViewById(id));
        // The live-rate panel starts visible and the top promo pager starts hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.svLiveRate).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.avpPromoAd).getVisibility());
    }

    @Test
    public void newsLineShowsTheServersMessage() throws Exception {
        start();
        // Passes once the server's news line has reached the view.
        waitFor(() -> ((TextView) home.findViewById(R.id.txtNewsLine)).getText().toString()
                .equals("Gold opens firm on steady demand; silver tracks MCX higher."));
    }

    @Test
    public void bannersAreSavedShownAndScrollEveryTenSecondsWrapping() throws Exception {
        start();
        // Both banner pagers get adapters once the advertise reply arrives.
        waitFor(() -> pager(R.id.avpPromoAd).getAdapter() != null && pager(R.id.avpPromoAdBottom).getAdapter() != null);
        // The reply is also saved to preferences, so K reads back two top banners and a bottom
        // list whose second URL has the ending shown.
        assertEquals(2, K.getAdvertiseA().size());
        assertTrue(K.getAdvertiseBottom().get(1).getImageUrl().endsWith("/banner_bottom2.png"));
        AutoScrollViewPager bottom = pager(R.id.avpPromoAdBottom);
        // Once the first bottom image has loaded, the checks below test the ten-second step: at
        // 9.9 s the page is still 0, at 10 s it is 1, and ten seconds later the two-page pager
        // wraps back to 0.
        waitFor(() -> bottom.getChildCount() > 0 && ((ImageView) bottom.getChildAt(0)).getDrawable() != null);
        idleFor(9900);
        assertEquals(0, bottom.getCurrentItem());
        idleFor(100);
        assertEquals(1, bottom.getCurrentItem());
        // The top pager moves in step with the bottom one.
        assertEquals(1, pager(R.id.avpPromoAd).getCurrentItem());
        idleFor(10000);
        assertEquals(0, bottom.getCurrentItem());
    }

    @Test
    public void profileLinksOpenFromIconsAndMenu() throws Exception {
        start();
        // The click is repeated until a launch appears, because the icon opens nothing until the
        // profile links are known.
        waitFor(() -> {
            click(R.id.ivFacebookLive);
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        assertViews("https://www.facebook.com/dortedor");
        click(R.id.ivYoutubeLive);
        assertViews("https://www.youtube.com/@dortedor");
        // The three menu items open the remaining profile links.
        shadowOf(home).clickMenuItem(R.id.action_sangeet_bhikshusam);
        assertViews("https://wa.me/910000000000");
        shadowOf(home).clickMenuItem(R.id.action_sangeet_tulsi);
        assertViews("https://twitter.com/dortedor");
        shadowOf(home).clickMenuItem(R.id.action_instagram);
        assertViews("https://www.instagram.com/dortedor");
    }

    @Test
    public void liveRatesAreAskedEverySecondAndListed() throws Exception {
        start();
        loadLiveRates();
        ExpandableListView gold = home.findViewById(R.id.lvGoldRate);
        // Two gold companies are listed and both groups are expanded.
        assertEquals(2, gold.getExpandableListAdapter().getGroupCount());
        assertTrue(gold.isGroupExpanded(0) && gold.isGroupExpanded(1));
        // Builds child 1 of group 0 straight from the adapter, with no recycled view; it is GOLD
        // 995 and its rate is drawn in rateDown.
        View row = gold.getExpandableListAdapter().getChildView(0, 1, false, null, gold);
        assertEquals("GOLD 995", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals(home.getResources().getColor(R.color.rateDown), ((TextView) row.findViewById(R.id.tvRate)).getCurrentTextColor());
        // One silver company, two MCX target rows and two MCX live-rate rows.
        assertEquals(1, ((ExpandableListView) home.findViewById(R.id.lvSilverRate)).getExpandableListAdapter().getGroupCount());
        assertEquals(2, ((ListView) home.findViewById(R.id.lvMCXRate)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rvMCXLiveRate)).getAdapter().getItemCount());
    }

    @Test
    public void targetPanelsAndMCXRowsOpenTheGraph() throws Exception {
        start();
        // The target panels launch the graph with fixed scrip names, before any rate data has
        // loaded.
        click(R.id.linearCityGOLDTarget);
        Intent gold = next();
        assertEquals("GOLD 1ST", gold.getStringExtra("scripname"));
        // GraphActivity then shows the scrip name taken from the extra.
        assertTrue(screenText(GraphActivity.class, gold).contains("GOLD 1ST"));
        click(R.id.linearCitySILVERTarget);
        assertEquals("SILVER 1ST", next().getStringExtra("scripname"));
        loadLiveRates();
        RecyclerView rv = home.findViewById(R.id.rvMCXLiveRate);
        // Waits until both RecyclerView rows are laid out before clicking the second one, which is
        // SILVER.
        waitFor(() -> rv.getChildCount() == 2);
        rv.getChildAt(1).performClick();
        Intent silver = next();
        assertEquals(GraphActivity.class.getName(), silver.getComponent().getClassName());
        assertEquals("SILVER", silver.getStringExtra("scripname"));
        // With its interstitial loaded, the graph opens once the ad closes; the menu item that
        // shares that ad still opens its own link afterwards.
        waitFor(() -> ReflectionHelpers.getField(home, "strWhatsApp") != null);
        // Once strWhatsApp is set, the profile reply has arrived; the ad is then marked loaded by
        // setting its field through reflection.
        InterstitialAd ad = ReflectionHelpers.getField(home, "mInterstitialAdBhikshuSam");
        ReflectionHelpers.setField(ad, "loaded", true);
        home.onGraphClick("GOLD");
        assertEquals("GOLD", next().getStringExtra("scripname"));
        ReflectionHelpers.setField(ad, "loaded", true);
        shadowOf(home).clickMenuItem(R.id.action_sangeet_bhikshusam);
        assertViews("https://wa.me/910000000000");
    }

    @Test
    public void iconsAndBackSwitchBetweenLiveRatesAndPromo() {
        start();
        View live = home.findViewById(R.id.svLiveRate), promo = home.findViewById(R.id.avpPromoAd);
        // The promo icon hides the live panel, and Back from the promo view returns to the live
        // view.
        click(R.id.ivPromoAds);
        assertTrue(promo.getVisibility() == View.VISIBLE && live.getVisibility() == View.GONE);
        home.onBackPressed();
        assertTrue(live.getVisibility() == View.VISIBLE && promo.getVisibility() == View.GONE);
        click(R.id.ivPromoAds);
        click(R.id.ivLiveRate);
        assertTrue(live.getVisibility() == View.VISIBLE && promo.getVisibility() == View.GONE);
    }

    private AlertDialog rateDialog() {
        // Back on the live view opens a dialog, and the newest alert dialog is returned.
        home.onBackPressed();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles so the work the click posts, such as dismissing the dialog or finishing the
        // activity, runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backOnLiveViewAsksForARating() {
        start();
        // The neutral button keeps the activity open and the positive button finishes it.
        press(rateDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(home.isFinishing());
        press(rateDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        start();
        // After a restart, the toolbar's home item shows the same dialog; its negative button
        // opens this package's store page and finishes the activity.
        shadowOf(home).clickMenuItem(android.R.id.home);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertViews("https://play.google.com/store/apps/details?id=com.dortedor");
        assertTrue(home.isFinishing());
    }

    @Test
    public void poweredByShowsLinkedContacts() {
        start();
        click(R.id.tvPoweredBy);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is a TextView whose spans hold two mailto links in order. Its positive
        // button has colorPrimary, as set by setAlertDilogButtonTextColor.
        Spanned text = (Spanned) ((TextView) shadowOf(dialog).getView()).getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals("mailto:sales@vendor.example", links[0].getURL());
        assertEquals("mailto:support@vendor.example", links[1].getURL());
        assertEquals(home.getResources().getColor(R.color.colorPrimary),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheStoreLink() {
        start();
        click(R.id.ivShare);
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.dortedor"));
    }

    @Test
    public void iconsAndMenuOpenTheOtherScreens() {
        start();
        click(R.id.ivNews);
        // The news icon opens CatalogActivity, whose text ends with the stored product id.
        assertTrue(screenText(CatalogActivity.class, next()).endsWith("2343"));
        click(R.id.ivMessage);
        assertOpens(NotificationActivity.class);
        click(R.id.ivContactUs);
        assertOpens(CompanyContactUsActivity.class);
        // The menu's contact item opens the same screen as the icon.
        shadowOf(home).clickMenuItem(R.id.action_contact_us);
        assertOpens(CompanyContactUsActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_bankdetail);
        assertOpens(BankDetailActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_enquiry);
        assertOpens(EnquiryActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_catalogue);
        assertOpens(ProductActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_about_us);
        // The about screen ends with the stored product name, which is K.DORTEDOR_SHASAN here.
        assertTrue(screenText(AboutUsActivity.class, next()).endsWith(K.DORTEDOR_SHASAN));
        shadowOf(home).clickMenuItem(R.id.action_moreapps);
        assertViews(K.DeveloperLink);
        shadowOf(home).clickMenuItem(R.id.action_signin);
        assertViews("http://admin.vendor.example/");
    }

    @Test
    public void textStyleFlipsAndRestartsTheScreen() {
        start();
        // Toggling the style stores BOLD and, after a delay, relaunches HomeActivity; the new
        // instance draws bold text and its menu offers Normal Style to switch back.
        shadowOf(home).clickMenuItem(R.id.action_textstyle);
        assertEquals(K.BOLD, K.getFontStyle());
        // The relaunch is delayed, so the clock has to move before it appears.
        idleFor(1000);
        assertOpens(HomeActivity.class);
        start();
        assertEquals(Typeface.BOLD, ((CTextView) home.findViewById(R.id.txtNewsLine)).getTypeface().getStyle());
        assertEquals("Normal Style", ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_textstyle).getTitle());
    }

    @Test
    public void offlineShowsNoInternetAndOpensNoLink() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes Utility.isOnline return false before the activity
        // starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        // Startup shows INOTA, and while offline a profile icon opens nothing.
        assertEquals(Utility.INOTA, ShadowToast.getTextOfLatestToast());
        click(R.id.ivFacebookLive);
        assertNull(next());
    }

    @Test
    public void failedRequestsAndFailedStatusShowToasts() throws Exception {
        start();
        HashMap<String, String> map = new HashMap<>();
        map.put(K.companyname, "NOBODY");
        // run is called on the test thread, which is the UI thread here, so runOnUiThread calls
        // onResponse at once. The connection to port 1 fails, the reply is "NO", and home shows
        // TIMEOUT.
        new HttpPostRequest("http://localhost:1/", map, 4, home, home).run();
        assertEquals(Utility.TIMEOUT, ShadowToast.getTextOfLatestToast());
        // For an unknown company, the server's reply leads to a toast that names the company and
        // the path.
        new HttpPostRequest(Urls.mcxliverate, map, 6, home, home).run();
        assertEquals("No data for NOBODY at /mcxliverate", ShadowToast.getTextOfLatestToast());
        // A Status other than success shows the reply's Message as a toast.
        home.onResponse("{\"Status\":\"fail\",\"Message\":\"Market closed\"}", 5);
        assertEquals("Market closed", ShadowToast.getTextOfLatestToast());
    }
}
