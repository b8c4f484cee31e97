/*
 * Home screen of the app. It styles the start button and three quote labels with fonts from
 * assets, and wires the icons. Start opens Grades, share sends a store link through a chooser, and
 * rating and download open store pages only when some installed app can handle them. About shows a
 * full-screen dialog. Back opens Promotion before this screen closes.
 */
package galrifen.bookreadingapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import galrifen.bookreadingapp.R;

import java.util.List;

public class StartActivity extends Activity {
	
	

	Button start;
	TextView quo1,quo2,quo3;
	ImageView share,rating,about,download;
	LinearLayout option2;
	String link_string="";
	boolean check;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		start =(Button)findViewById(R.id.startbtn);

		quo1 = (TextView) findViewById(R.id.quotes1);
		quo2 = (TextView) findViewById(R.id.quotes2);
		quo3 = (TextView) findViewById(R.id.quotes3);
		share=(ImageView)findViewById(R.id.share);
		rating= (ImageView)findViewById(R.id.rating);
		about=(ImageView)findViewById(R.id.about);
		download=(ImageView)findViewById(R.id.download);

		option2 = (LinearLayout) findViewById(R.id.option_2);

		// Both font files must exist under assets/fonts, or creating the typeface fails.
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		custom_font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

		start.setTypeface(custom_font);
		quo1.setTypeface(custom_font2);
		quo2.setTypeface(custom_font2);
		quo3.setTypeface(custom_font2);

		start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent i= new Intent(StartActivity.this,Grades.class);
				startActivity(i);
				
			}
		});

		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// A short vibration gives tap feedback; this needs the VIBRATE permission.
				Vibrator vibrator = (Vibrator)getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
			    vibrator.vibrate(50);
			    
			    String s="Hey !! \n This is amazing app.\n Try it,It is very intresting and challenging puzzle game...";

			    // A plain-text send intent carries the link as the body and the message as the
			    // subject. createChooser makes the user pick a target app each time.
			    Intent intent = new Intent(Intent.ACTION_SEND);
			    intent.setType("text/plain");
			    // Built from the package name, so the link always points at this app's own
			    // listing.
			    String link="https://play.google.com/store/apps/details?id="+getPackageName();
			    intent.putExtra(Intent.EXTRA_TEXT, link);
			    intent.putExtra(Intent.EXTRA_SUBJECT,s);
			    intent.putExtra(Intent.EXTRA_SUBJECT,s);
			    startActivity(Intent.createChooser(intent, "Share"));

				
				
			}
		});
		
		
		rating.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Vibrator vibrator = (Vibrator)getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
			    vibrator.vibrate(50);
			    
			    String link="https://play.google.com/store/apps/details?id="+getPackageName();
				Uri uri = Uri.parse(link);
				Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
				PackageManager pkManager=getPackageManager();
				// Checks whether any installed app can open the link. Calling startActivity with
				// no handler would throw ActivityNotFoundException, so a toast is shown instead.
				List<ResolveInfo> activities = pkManager.queryIntentActivities(rateAppIntent, 0);
				
				if (activities.size() > 0)
				    startActivity(rateAppIntent);
				else
					Toast.makeText(getBaseContext(), "Network Error...", Toast.LENGTH_SHORT).show();
				
			}
		});
		
        //setting up the download
		
		download.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Vibrator vibrator = (Vibrator)getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
			    vibrator.vibrate(50);
			    
			
			String link="https://play.google.com/store/apps/developer?id=ExampleDeveloper";
			Uri uri = Uri.parse(link);
			Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
			PackageManager pkManager=getPackageManager();
			// Same handler check as the rating icon, applied to the developer page link.
			List<ResolveInfo> activities = pkManager.queryIntentActivities(rateAppIntent, 0);
			
			if (activities.size() > 0)
			    startActivity(rateAppIntent);
			else
				Toast.makeText(getBaseContext(), "Network Error...", Toast.LENGTH_SHORT).show();
			}
		});
		
        //about us 
		
		about.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// The about dialog is rebuilt from its layout on each tap, and its back button
				// cancels it.
				LinearLayout aboutLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.about_dialog, null);
        		final MyProgressDialog aboutDialog = new MyProgressDialog(StartActivity.this);
        		// Window features must be requested before setContentView, so the title bar is
        		// removed first.
        		aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        		aboutDialog.setContentView(aboutLayout);
        		aboutDialog.getWindow().setBackgroundDrawableResource(R.color.transparentDarkGrey);
        		aboutDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        		Button back = (Button) aboutLayout.findViewById(R.id.back);
        		back.setOnClickListener(new View.OnClickListener() {

        			@Override
        			public void onClick(View v) {
        				aboutDialog.cancel();
        			}
        		});
        		aboutDialog.show();
				
				
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.start, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	/**
	 * Assigned in onCreate before any typeface is applied.
	 */
	Typeface custom_font;
	Typeface custom_font2;
	

	@Override
	public void onStart() {
		super.onStart();

		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	public void onStop() {
		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);

	}
	
	@Override
	public void onBackPressed() {
		// Promotion is started first, then super.onBackPressed() finishes this activity, so
		// Promotion takes its place.
		startActivity(new Intent(StartActivity.this, Promotion.class));
		super.onBackPressed();
	}


}
