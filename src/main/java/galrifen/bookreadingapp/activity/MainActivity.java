/*
 * Lists the books of one grade, or of every grade when the "grade" extra is 0, each with its
 * cover, last score and a star count. onCreate reads book names and image names through the
 * database helper and decodes each cover from the assets into buffer. It then wraps every book in
 * a RowData whose mId is its index. CustomAdapter binds those rows, reads score and stars from
 * Preferences, and starts the reading or quiz screen with the book's name. onResume sets a new
 * adapter over the same rows.
 */
package galrifen.bookreadingapp.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ParseException;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import galrifen.bookreading.javafiles.Preferences;
import galrifen.bookreading.javafiles.TestAdapter;
import galrifen.bookreadingapp.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;

public class MainActivity extends ListActivity {

	boolean check = false;

	private Vector<RowData> data;
	RowData rd;
	String grade;
	int maxbooks;
	TextView title;
	Typeface custom_font;

	Button createnewform;
	int value_save;
	private LayoutInflater mInflater;
	/**
	 * buffer and BookName share the order of the book list. Row j has mId j, so buffer[mId] and
	 * BookName[mId] describe the same book, also when the list is filtered. Both arrays hold at
	 * most 50000 books.
	 */
	Bitmap[] buffer = new Bitmap[50000];
	private String[] BookName = new String[50000];
	int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// set custom font
		custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		
		title=(TextView)findViewById(R.id.titlelist);
		AdView adView = (AdView) findViewById(R.id.adViewmain);
		AdRequest adRequest2 = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();

		adView.loadAd(adRequest2);

		loadSharedPreferences();
		Intent intent = getIntent();
		grade = intent.getStringExtra("grade");
		title.setText("Books-Grade "+grade);
		// The helper is opened after createDatabase and closed at the end of onCreate, after every
		// query; the rows keep only names and bitmaps.
		TestAdapter mDbHelper = new TestAdapter(this);

		//to check database
		mDbHelper.createDatabase();
		//open database
		mDbHelper.open(); 

		// get total topic
		maxbooks = mDbHelper.getTotalTopic();
		
		// grade must be a decimal integer string: parseInt throws NumberFormatException for null
		// or other text. A value of 0 selects every book.
		int gradeint = Integer.parseInt(grade);
		
		if(gradeint==0)
		{
			title.setText("All Topics");
		}
		
		// if grade is positive
		// get Books for particular grade

		List<String> booknames;
		if (gradeint > 0) {
			Log.i("error is", "in grade int" + grade);
			booknames = mDbHelper.getAllBookNameByGrade(grade);
		}
		// else return all book names
		else {
			Log.i("error is", "grade is zero" + grade);
			booknames = mDbHelper.getAllBookName();
		}

		// get image name & set in bitmap
		int i = 0;
		// istr and flag are reset at the end of every pass. So a book whose asset fails to open
		// has istr null and flag false, and its buffer slot stays null.
		InputStream istr = null;
		boolean flag = true;
		// iterate through each book
		for (String name : booknames) {
			System.out.println(name); // prints book name

			BookName[i] = name;
			// get image name from database
			String imagename = mDbHelper.getBookImage(name);
			System.out.println("Jane Roe" + BookName[i]);
			// open image from assets folder
			try {
				// Each cover lives in an asset folder named after its book; for a book X with
				// image a.jpg the path is X/a.jpg.
				istr = getAssets().open(BookName[i] + "/" + imagename);
			} catch (IOException e) {
				flag = false;
				e.printStackTrace();
				System.out.println(e);
			}

			// Get original size of image
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This first decode only measures the image and returns no bitmap.
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(istr, null, o);

			// reset rewinds the stream after the bounds pass, so the second decode reads the image
			// from its first byte.
			try {
				// no stream yet when the first image could not be opened
				if (istr != null) {
					istr.reset();
				}

			} catch (IOException e) {

				e.printStackTrace();
			}

			// A scale of 1 decodes at full size; inSampleSize 2 would halve each side.
			int scale = 1;

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;

			if (flag) {
				System.out.println("Image store " + BookName[i]);
				buffer[i] = BitmapFactory.decodeStream(istr, null, o2);
			}
			// This book's stream is closed, and the next book starts with none.
			try {
				if (istr != null) {
					istr.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			istr = null;
			flag = true;
			i++;

		}// end of for each

		// count is the number of books read; rows 0 to count-1 get an mId equal to their index.
		count = i;

		data = new Vector<RowData>();
		for (int j = 0; j < count; j++) {
			try {
				rd = new RowData(buffer[j], j, BookName[j]);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			data.add(rd);

		}

		CustomAdapter adapter = new CustomAdapter(this, R.layout.listview_layout,
				R.id.title, data);

		setListAdapter(adapter);
		// Filtering matches typed text against RowData.toString, which joins bitmap, index and
		// title.
		getListView().setTextFilterEnabled(true);

		mDbHelper.close();

	}

	/**
	 * One list row: its cover, its index into buffer and BookName, and its title.
	 */
	private class RowData {
		protected Bitmap bmp;
		protected int mId;

		protected String mTitle;

		RowData(Bitmap bmp, int id, String title) {

			this.bmp = bmp;
			mId = id;

			mTitle = title;

		}

		@Override
		public String toString() {
			return bmp + " " + mId + " " + mTitle;
		}
	}// End of class

	/**
	 * Taps on the row itself do nothing; the read and quiz views inside each row handle clicks.
	 */
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * activityStart here and activityStop in onStop bracket each visible session of this screen
	 * for EasyTracker.
	 */
	public void onStart() {
		super.onStart();

		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);

	}

	/**
	 * Called in onCreate before any adapter is set, so Preferences.setUp has run before getView
	 * reads a score or star count.
	 */
	private void loadSharedPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();

		// Initialize preferences
		Preferences.setUp(settings, editor);
	}

	private class CustomAdapter extends ArrayAdapter<RowData> {

		public CustomAdapter(Context context, int resource,
				int textViewResourceId, List<RowData> objects) {
			super(context, resource, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RowData rowData = getItem(position);
			ViewHolder holder = null;
			// A row is inflated only when there is no view to recycle; its ViewHolder is stored as
			// the tag and reused by later bindings.
			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.listview_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);

			}
			holder = (ViewHolder) convertView.getTag();
			TextView title = holder.gettitle();
			
			TextView read = holder.getRead();
			ImageView image = holder.getImage();
			TextView quiz = holder.getQuiz();
			title.setText(rowData.mTitle);
			// The tags carry the row's book index into the click handlers, which filtering does not
			// change. A recycled row gets a new tag each time it is bound.
			read.setTag(rowData.mId);
			quiz.setTag(rowData.mId);
			
			ImageView star1 = holder.getStar1();
			ImageView star2 = holder.getStar2();
			ImageView star3 = holder.getStar3();
			
			TextView score=holder.getscore();
			score.setText("Last Score: "+Preferences.GetTopicScore(rowData.mTitle));
			
			int t=Preferences.GetTopicStar(rowData.mTitle);
			
			// All stars are reset to empty first, because a recycled row may still show another
			// book's stars. A t of 1 to 3 fills that many from the left; for example, 2 fills
			// star1 and star2 and leaves star3 empty. Any other value leaves all three empty.
			star1.setBackgroundResource(R.drawable.start_empty);
			star2.setBackgroundResource(R.drawable.start_empty);
			star3.setBackgroundResource(R.drawable.start_empty);
			
			switch(t)
			{
			case 1:  star1.setBackgroundResource(R.drawable.star_full);
			break;
			case 2: star1.setBackgroundResource(R.drawable.star_full);
			star2.setBackgroundResource(R.drawable.star_full);
			break;
			case 3: star1.setBackgroundResource(R.drawable.star_full);
			star2.setBackgroundResource(R.drawable.star_full);
			star3.setBackgroundResource(R.drawable.star_full);
			break;
			
			}
			
			
			// A null bitmap, left when a cover could not be opened, shows no image.
			image.setImageBitmap(buffer[rowData.mId]);

			// value_save holds the position bound last and is only logged; the click handlers read
			// the index from the tag instead.
			value_save = position;
			System.out.println("position" + value_save + "position " + position
					+ "rowData" + rowData.mId + "\n");

			// Each binding sets new listeners, replacing those left from the row's earlier book.
			read.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {

					Intent i = new Intent(MainActivity.this,
							BookContent.class);
					System.out.println("position" + value_save + arg0.getTag());

					// The tag holds mId, which indexes BookName, so the chosen book's name goes
					// out as the bookname extra.
					int position = (Integer) arg0.getTag();
					i.putExtra("bookname", BookName[position]);

					startActivity(i);
				}

			});
			
			quiz.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {

					Intent i = new Intent(MainActivity.this,
							QuestionQuiz.class);
					
					int position = (Integer) arg0.getTag();
					i.putExtra("bookname", BookName[position]);

					startActivity(i);
				}

			});

			return convertView;
		}

		/**
		 * Caches the views of a row.
		 * 
		 */
		private class ViewHolder {
			private TextView title = null;
			private TextView read = null;
			private TextView quiz = null;
			private TextView score=null;
			private ImageView image = null;
			private ImageView star1 = null;
			private ImageView star2 = null;
			private ImageView star3 = null;
			private View mRow;

			public ViewHolder(View row) {
				mRow = row;
			}

			/**
			 * Each getter looks its view up in mRow on the first call and caches it, so
			 * findViewById runs once per view per row.
			 */
			public TextView gettitle() {
				if (title == null) {
					title = (TextView) mRow.findViewById(R.id.title);
				}
				return title;
			}
			
			
			public TextView getscore() {
				if (score == null) {
					score = (TextView) mRow.findViewById(R.id.score);
				}
				return score;
			}

			public ImageView getImage() {
				if (image == null) {

					image = (ImageView) mRow.findViewById(R.id.img);
				}
				return image;
			}

			public ImageView getStar1() {
				if (star1 == null) {

					star1 = (ImageView) mRow.findViewById(R.id.star1);
				}
				return star1;
			}
			
			public ImageView getStar2() {
				if (star2 == null) {

					star2 = (ImageView) mRow.findViewById(R.id.star2);
				}
				return star2;
			}

			public ImageView getStar3() {
				if (star3 == null) {

					star3 = (ImageView) mRow.findViewById(R.id.star3);
				}
				return star3;
			}
			public TextView getRead() {
				if (read == null) {
					read = (TextView) mRow.findViewById(R.id.read_book);
				}
				return read;
			}
			
			public TextView getQuiz() {
				if (quiz == null) {
					quiz = (TextView) mRow.findViewById(R.id.quiz_book);
				}
				return quiz;
			}
		}
	}
	
	//onResume of this activity
		protected void onResume() {
			 
			// A new adapter over the same data rebinds the visible rows, so score and stars are
			// read from Preferences again each time the screen resumes.
			CustomAdapter adapter = new CustomAdapter(this, R.layout.listview_layout, R.id.title,
					data);


			setListAdapter(adapter);
			getListView().setTextFilterEnabled(true);
			
			super.onResume();
		}

	
}
