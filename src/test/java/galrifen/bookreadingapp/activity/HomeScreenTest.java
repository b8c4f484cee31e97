/*
 * Checks the home screen, StartActivity, under Robolectric: its start, rating, share, about and
 * more-apps buttons. Started intents are read from the shadow instead of launched. Whether a link
 * opens depends on what the shadow package manager can resolve, and the first test changes that
 * partway through.
 */
package galrifen.bookreadingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import galrifen.bookreadingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Both the rating and the share buttons use this link; it is compared here as text and as a
	 * parsed Uri.
	 */
	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=galrifen.bookreadingapp";

	@Test
	public void homeScreenOpensGradesRatesAndShowsAbout() {
		StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();

		home.findViewById(R.id.startbtn).performClick();
		// The start button leads to the grade list.
		assertEquals(Grades.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// No app takes the store link: a toast instead
		home.findViewById(R.id.rating).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("Network Error...", ShadowToast.getTextOfLatestToast());

		// With an app for the link, it opens
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "store.Main";
		// Registering an activity for exactly this ACTION_VIEW intent makes it resolvable, so the
		// same click now starts it.
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK)), store);
		home.findViewById(R.id.rating).performClick();
		assertEquals(Uri.parse(STORE_LINK), shadowOf(home).getNextStartedActivity().getData());

		home.findViewById(R.id.about).performClick();
		// getLatestDialog returns the last dialog shown, which is the about dialog here.
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// A see-through overlay, from a real theme
		assertTrue(about.getContext().obtainStyledAttributes(new int[] { android.R.attr.windowIsTranslucent }).getBoolean(0, false));
		// The dialog's own back button dismisses it.
		about.findViewById(R.id.back).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void shareSendsTheStoreLinkThroughAChooser() {
		StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
		home.findViewById(R.id.share).performClick();

		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsWithoutAnAppToasts() {
		StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
		// A zero width would mean the button has no room in the layout, so its size is checked
		// before the click.
		assertTrue(home.findViewById(R.id.download).getWidth() > 0);
		home.findViewById(R.id.download).performClick();
		// With no app to resolve the intent, nothing starts and the same toast as for rating
		// appears.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("Network Error...", ShadowToast.getTextOfLatestToast());
	}
}
