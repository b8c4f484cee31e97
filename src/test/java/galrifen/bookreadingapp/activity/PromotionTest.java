/*
 * Checks two screens under Robolectric: the more-apps screen, Promotion, reached by pressing back
 * on the home screen, and Start2Activity. The first test follows back from home to the grid of
 * entries. It clicks one entry, checks the link it opens, and checks how the screen closes. The
 * second test only confirms that Start2Activity is declared and inflates a layout.
 */
package galrifen.bookreadingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import galrifen.bookreadingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

	@Test
	public void backOnHomeShowsMoreAppsWhoseEntriesOpenTheirLinks() {
		// Every media source opens as a short clip, so any player the home screen creates can be
		// prepared under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
		home.onBackPressed();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(Promotion.class.getName(), open.getComponent().getClassName());
		// Back on the home screen starts Promotion and finishes the home screen itself.
		assertTrue(home.isFinishing());

		Promotion promotion = Robolectric.buildActivity(Promotion.class, open).setup().get();
		GridView grid = (GridView) promotion.findViewById(R.id.gridView);
		assertEquals(24, grid.getAdapter().getCount());
		// Entry 3's logo is the file whose name holds a space
		View entry = grid.getAdapter().getView(3, null, grid);
		assertEquals("TOP NURSERY", ((TextView) entry.findViewById(R.id.title)).getText().toString());
		assertNotNull(((ImageView) entry.findViewById(R.id.imglogo)).getDrawable());

		// The clicked position picks the entry whose link opens with ACTION_VIEW.
		grid.performItemClick(entry, 3, 0);
		Intent link = shadowOf(promotion).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Uri.parse("http://www.apps-promo.example/english/best_nursery_rhymes.html"), link.getData());

		// Back does nothing here; close finishes
		promotion.onBackPressed();
		assertFalse(promotion.isFinishing());
		promotion.findViewById(R.id.close_about).performClick();
		assertTrue(promotion.isFinishing());
	}

	@Test
	public void start2ActivityIsRegisteredAndShowsItsLayout() throws Exception {
		Start2Activity start2 = Robolectric.buildActivity(Start2Activity.class).setup().get();
		// getActivityInfo throws when the manifest does not declare the activity, which fails the
		// test.
		start2.getPackageManager().getActivityInfo(new ComponentName(start2, Start2Activity.class), 0);
		// A single child under the content frame shows that a layout was set.
		assertEquals(1, ((ViewGroup) start2.findViewById(android.R.id.content)).getChildCount());
	}
}
