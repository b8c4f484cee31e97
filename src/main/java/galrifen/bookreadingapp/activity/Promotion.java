/*
 * Shows a grid of other apps, each with an uppercase name and a logo from assets/promotion, and
 * opens the chosen app's web page with an ACTION_VIEW intent. Names, ImageNames and web_links are
 * parallel arrays: a grid position indexes all three, and the grid size is Names.length. The close
 * button plays a tap sound and finishes the screen, and onDestroy releases that sound.
 * isPackageExisted checks the installed apps for a package name.
 */
package galrifen.bookreadingapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import galrifen.bookreadingapp.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//This is the activity to promote other applications
//It has gridview and opens the web page of the selected application
public class Promotion extends Activity {
	ImageButton btn;
	private MediaPlayer btn_sound;
	// Declare object of gridview
	private GridView gridView;

	// Array of web pages of the promoted applications
	String[] web_links = {
			"http://www.apps-promo.example/english/reading%20comphrehension.html",
			"http://www.apps-promo.example/english/nursery_rhymes_free.html",
			"http://www.apps-promo.example/english/Top%20_Nursery%20_Rhyme_%20songs.html",
			"http://www.apps-promo.example/english/best_nursery_rhymes.html",
			"http://www.apps-promo.example/english/Best_%20Nursery__%20Rhymes%20_Spanish.html",
			"http://www.apps-promo.example/english/20%20_Top_%20Nursery_%20rhymes_%20free.html",
			"http://www.apps-promo.example/english/nursery_sing_learn.html",
			"http://www.apps-promo.example/english/top_Spanish.html",
			"http://www.apps-promo.example/english/Math_%20Worksheet.html",
			"http://www.apps-promo.example/english/Math_%20Flashcard_%20Free.html",
			"http://www.apps-promo.example/english/reading%20comphrehension.html",
			"http://www.apps-promo.example/english/kids_flashcards.html",
			"http://www.apps-promo.example/english/Nursery%20_Rhymes.html",
			"http://www.apps-promo.example/english/dots.html",
			"http://www.apps-promo.example/english/Flow%20_and%20_Loops.html",
			"http://www.apps-promo.example/english/MathBrain_Trainer.html",
			"http://www.apps-promo.example/english/Word_%20search.html",
			"http://www.apps-promo.example/english/colors.html",
			"http://www.apps-promo.example/english/Flag_%20Quiz_%20and%20_Map%20_Logo_%20Quiz.html",
			"http://www.apps-promo.example/english/Trivia_%20Quiz.html",
			"http://www.apps-promo.example/english/Spelling_%20bee_%20free.html",
			"http://www.apps-promo.example/english/Word%20_Puzzle_%20free.html",
			"http://www.apps-promo.example/english/guess%20_the_word.html",
			"http://www.apps-promo.example/english/4_pics_1_word.html",

	};

	// Array of packge name of play store
	String[] play_link = { "galrifen.bookreadingapp",
			"galrifen.Nurseryrhymesvideovol1", "galrifen.Nurseryrhymesvideovol2",
			"galrifen.nurseryrhymesImagesVol1", "galrifen.spanishrhymesapp",
			"galrifen.rhymesapp5vol1", "galrifen.rhymesapp5vol2",
			"galrifen.Spanishnurseryrhymesvideovol1", "galrifen.mathquiz",
			"galrifen.mathquizflashcard", "galrifen.bookreadingapp",
			"galrifen.kidsapp", "galrifen.nurseryrhymesImagesVol2",
			"galrifen.dots", "galrifen.loops", "galrifen.mathtrainer",
			"galrifen.wordSearch", "galrifen.colortapbraingame",
			"galrifen.flagmapquiz", "galrifen.triviaquiz", "galrifen.spellingbee",
			"galrifen.wordpuzzle", "funapp.fourpicsoneword2",
			"funapp.fourpicsoneword", };

	// Names of application
	String[] Names = {

	"READING COMPHREHENSION", "Nursery Rhymes", "Top Nursery Rhymes",
			"Top Nursery", "Best Nursery Rhymes", "20 TOP NURSERY RHYMES",
			"Nursery Rhymes sing and learn", "Top Nursery Rhymes",
			"Math Worksheet", "Math Flashcard", "Book Reading",
			"Kids Flashcard", "Nursery Rhymes", "Dots", "Loops and connect",
			"Math Brain Trainer", "Word Search", "color",
			"Logo Quiz - Flag and Maps", "Trivia Quiz", "Spelling Bee",
			"Word Puzzle", "Guess the Word", "4 pics 1 Word" };

	// Array containing names of images to be displayed in gridview along with
	// application names
	String[] ImageNames = { "reading.jpg", "Nursery_Rhymes1.jpg",
			"nursery_rhymes.jpg", "Nursery_Rhymes .jpg",
			"new_nursery_rhymes.jpg", "top_20_nursery.jpg", "icon.jpg",
			"nursery_rhymes_free.jpg", "math_practice.jpg", "math.jpg",
			"brain.jpg", "kids.jpg", "new_nursery_rhymes.jpg", "dots_flow.jpg",
			"flow.jpg", "brain_trainer.jpg", "word_search.jpg", "color.jpg",
			"flag.jpg", "trivia.jpg", "spelling_bee.jpg", "word_puzzle.jpg",
			"four_one.jpg", "four_one.jpg" };

	private ArrayList<String> link_array = new ArrayList<String>();

	private ArrayList<String> name_array = new ArrayList<String>();

	/**
	 * onCreate declares a local list with the same name, and the grid click reads that local list,
	 * not this field.
	 */
	private ArrayList<String> web_linkarray = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which is why it comes first; called
		// later, it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.promotion_activity);
		
		
		// This is a fixed-size list backed by web_links, captured by the grid click listener.
		List<String> web_linkarray=Arrays.asList(web_links);
		
		TextView txttitle= (TextView) findViewById(R.id.prommtitle);

		btn_sound = new MediaPlayer();
		// The empty player is released before create replaces it.
		btn_sound.release();
		// MediaPlayer.create returns null when the sound cannot be loaded; onDestroy checks for
		// that.
		btn_sound = MediaPlayer.create(getBaseContext(), R.raw.buttontap);

		// Declare close button
		btn = (ImageButton) findViewById(R.id.close_about);
		// Set Onclick listener of close button
		btn.setOnClickListener(new ImageButton.OnClickListener() {
			// start plays the tap without blocking, and finish then ends the screen.
			public void onClick(View v) {
				// Play sound
				btn_sound.start();
				// On action close the activity
				finish();
			}
		});
		// Instantiate grid container
		gridView = (GridView) findViewById(R.id.gridView);

		ImageAdapter adapter = new ImageAdapter(this);
		// No observer is registered before setAdapter, so this call has nothing to notify yet.
		adapter.notifyDataSetChanged();
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {

				// Position 0 opens the first entry of web_links. startActivity throws
				// ActivityNotFoundException if no installed app can view the link.
				Uri uri = Uri.parse(web_linkarray.get(position));
				Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

				Promotion.this.startActivity(rateAppIntent);
				
			}

		});

	}

	/**
	 * Walks every app returned by getInstalledApplications with no flags and returns true at the
	 * first exact, case-sensitive package name match. It returns false when none matches or the
	 * list is empty.
	 */
	public boolean isPackageExisted(String targetPackage) {
		// Get package manager
		PackageManager pm = this.getPackageManager();
		// List application detail
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		// Check reach for list of package list
		// if package name found return true else return false
		boolean flag = false;
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage)) {
				flag = true;
				break;

			}
		}

		return flag;
	}

	// Image Adapter class to set images in grid view
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		private LayoutInflater mInflater;

		public ImageAdapter(Context c) {

			mInflater = LayoutInflater.from(c);
			mContext = c;

		}

		public int getCount() {

			// Names, ImageNames and web_links each hold 24 entries. A new app must go at the same
			// index in all three, since getView and the click listener index them by the same
			// position.
			return Names.length;
		}

		/**
		 * getItem returns null and getItemId returns 0 for every position; the grid click uses the
		 * position directly.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		// Overriding this method in inflating xml
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// Views are looked up once per inflated cell and kept in a ViewHolder tag; a recycled
			// cell reuses them and only gets its content set again.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.imglayout, null);

				holder = new ViewHolder();

				// Instantiate all heavy objects & set into holder
				holder.title = (TextView) convertView.findViewById(R.id.title);

				holder.imglogo = (ImageView) convertView
						.findViewById(R.id.imglogo);
				holder.imgcorrect = (ImageView) convertView
						.findViewById(R.id.imgcorrect);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Set details to different views
			holder.title.setText(Names[position].toUpperCase());
			// The tag keeps the name in its original case, while the text shows it in uppercase.
			holder.title.setTag(Names[position]);

			// Both images are cropped to fill their view while keeping their aspect ratio. The
			// overlay gets 1 pixel of padding and the logo gets 8.
			holder.imgcorrect.setAdjustViewBounds(true);
			holder.imgcorrect.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.imgcorrect.setPadding(1, 1, 1, 1);

			holder.imglogo.setAdjustViewBounds(true);
			holder.imglogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.imglogo.setPadding(8, 8, 8, 8);

			// If the asset cannot be opened, the IOException is dropped and the logo keeps
			// whatever drawable the view already had; for a recycled cell, that is another app's
			// logo.
			try {
				//Get application image from assets
				InputStream ims = getAssets().open(
						"promotion/" + ImageNames[position]);
				Drawable d = Drawable.createFromStream(ims, "image");
				holder.imglogo.setImageDrawable(d);
				ims.close();
			} catch (IOException ex) {
			}

			return convertView;
		}

		/**
		 * Holds the three views of one grid cell, so getView skips findViewById on recycled cells.
		 */
		class ViewHolder {
			TextView title;
			ImageView imglogo;
			ImageView imgcorrect;

		}

	}

	@Override
	protected void onDestroy() {
		// The button sound is released with the screen.
		if (btn_sound != null)
			btn_sound.release();
		super.onDestroy();
	}

	// Disable back press
	@Override
	public void onBackPressed() {

	}

}
