/*
 * Drives the launcher activity under Robolectric and checks its cheat list, the prompts that taps
 * open, and the ad SDK calls. Each test calls launch() first, because it sets controller and list,
 * and tap, click and icons use them. Ad calls are read back as log messages under the StartAppAd
 * tag. Each check counts the log before an action and compares only the entries added after it.
 * Prompt outcomes are read from the app's private shared preferences file named by PACKAGE.
 */
package us.ixrotor.gtav.cheats.ps3.gta5;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import us.ixrotor.gtav.cheats.xbox.gta5.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Name of the preferences file that flag reads, and the id expected in the store link.
	 */
	private static final String PACKAGE = "us.ixrotor.gtav.cheats.xbox.gta5";

	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<? extends Activity> controller;
	private ListView list;

	/** Starts the app the way a launcher does. */
	private Activity launch() throws Exception {
		// Resolving the launch intent, instead of naming a class, also checks that a launcher
		// entry is declared; setup() runs create, start and resume, so the list is filled.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		controller = Robolectric.buildActivity(launcher, intent).setup();
		list = controller.get().findViewById(R.id.list);
		return controller.get();
	}

	/** Taps the first cheat; returns the dialog it opened, or null when it opened none. */
	private AlertDialog tap() {
		// Counting shown dialogs before the click lets a tap that opens nothing return null
		// instead of an older dialog.
		int shown = ShadowDialog.getShownDialogs().size();
		list.performItemClick(null, 0, 0);
		// Idling runs posted work, so any dialog or ad call happens before the count is compared.
		shadowOf(getMainLooper()).idle();
		return ShadowDialog.getShownDialogs().size() > shown ? ShadowAlertDialog.getLatestAlertDialog() : null;
	}

	private void click(AlertDialog dialog, int which) {
		// which is a DialogInterface.BUTTON_* constant; idling afterwards lets the button's
		// handler finish.
		dialog.getButton(which).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private List<String> adCalls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartAppAd")) {
			calls.add(item.msg);
		}
		return calls;
	}

	private void assertAdShownSince(int calls) {
		// calls is a count taken before an action. For example, with a count of 3 and 5 logged
		// entries, entries 3 and 4 must be exactly showAd then loadAd.
		assertEquals(Arrays.asList("showAd", "loadAd"), adCalls().subList(calls, adCalls().size()));
	}

	private boolean flag(String name) {
		return app.getSharedPreferences(PACKAGE, Context.MODE_PRIVATE).getBoolean(name, false);
	}

	/**
	 * Returns the resource id each image in the row's icons strip was created from, in child
	 * order; a strip with no children gives an empty array.
	 */
	private int[] icons(View row) {
		ViewGroup strip = row.findViewById(R.id.icons);
		int[] ids = new int[strip.getChildCount()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = shadowOf(((ImageView) strip.getChildAt(i)).getDrawable()).getCreatedFromResId();
		}
		return ids;
	}

	@Test
	public void launcherShowsCheatListWithButtonIcons() throws Exception {
		launch();
		assertEquals(31, list.getAdapter().getCount());
		// Position 2 is the third row. Each comma-separated button in label2 maps to one icon in
		// order, so twelve names give twelve icons, and repeated names reuse one drawable.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Full health and armor", ((TextView) row.findViewById(R.id.label)).getText().toString());
		assertEquals("B, LB, Y, RT, A, X, B, RIGHT, X, LB, LB, LB",
				((TextView) row.findViewById(R.id.label2)).getText().toString());
		int b = R.drawable.b, lb = R.drawable.lb, x = R.drawable.x;
		assertArrayEquals(new int[] { b, lb, R.drawable.y, R.drawable.rt, R.drawable.a, x, b, R.drawable.right, x, lb, lb, lb },
				icons(row));
	}

	@Test
	public void adapterPicksIconForTheOtherButtons() throws Exception {
		// A one-item adapter covers button names that the tested row lacks.
		CheatListAdapter adapter = new CheatListAdapter(launch(),
				Arrays.asList(new CheatItem("All", "RB, LT, LEFT, DOWN, UP, R1")));
		assertArrayEquals(new int[] { R.drawable.rb, R.drawable.lt, R.drawable.left, R.drawable.down, R.drawable.up, R.drawable.r1 },
				icons(adapter.getView(0, null, list)));
	}

	@Test
	public void tapsWalkRatePromptThenMoreAppsPromptThenAds() throws Exception {
		// Declining a prompt shows an ad and leaves its flag false, so the same prompt comes back;
		// accepting opens the store and sets the flag. With both flags set, a tap opens no dialog
		// and only shows an ad.
		Activity activity = launch();
		AlertDialog rate = tap();
		assertEquals("Can you help us?", shadowOf(rate).getTitle().toString());
		int ads = adCalls().size();
		click(rate, DialogInterface.BUTTON_NEGATIVE);
		assertAdShownSince(ads);
		assertFalse(flag("RateApplication"));

		rate = tap();
		assertEquals("Can you help us?", shadowOf(rate).getTitle().toString());
		click(rate, DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + PACKAGE, store.getDataString());
		assertTrue(flag("RateApplication"));

		AlertDialog more = tap();
		assertEquals("Want more apps?", shadowOf(more).getTitle().toString());
		ads = adCalls().size();
		click(more, DialogInterface.BUTTON_NEGATIVE);
		assertAdShownSince(ads);
		assertFalse(flag("showMoreApps"));

		more = tap();
		assertEquals("Want more apps?", shadowOf(more).getTitle().toString());
		click(more, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://search?q=pub:Example Publisher", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(flag("showMoreApps"));

		ads = adCalls().size();
		assertNull(tap());
		assertAdShownSince(ads);
	}

	@Test
	public void promptsWithoutStoreShowAdAndStoreTheirFlags() throws Exception {
		Activity activity = launch();
		// With activity checking on, a started intent must resolve to an installed activity, so
		// this covers the case with no store app.
		shadowOf(app).checkActivities(true);
		int ads = adCalls().size();
		// The title goes unchecked here; the previous test shows the first tap opens the rate
		// prompt.
		click(tap(), DialogInterface.BUTTON_POSITIVE);
		assertAdShownSince(ads);
		assertTrue(flag("RateApplication"));

		AlertDialog more = tap();
		assertEquals("Want more apps?", shadowOf(more).getTitle().toString());
		ads = adCalls().size();
		click(more, DialogInterface.BUTTON_POSITIVE);
		assertAdShownSince(ads);
		assertTrue(flag("showMoreApps"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void adSdkGetsStartPauseAndBack() throws Exception {
		Activity activity = launch();
		assertEquals(1, ShadowLog.getLogsForTag("StartAppSDK").size());
		assertEquals(Arrays.asList("showSplash", "showSlider", "onResume"), adCalls());
		// Pausing before back makes onPause and onBackPressed log in that order.
		controller.pause();
		activity.onBackPressed();
		assertEquals(Arrays.asList("showSplash", "showSlider", "onResume", "onPause", "onBackPressed"), adCalls());
		assertTrue(activity.isFinishing());
	}
}
