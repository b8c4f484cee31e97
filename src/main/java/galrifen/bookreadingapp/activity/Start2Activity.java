/*
 * Shows the activity_start2 layout and has no other behaviour.
 */
package galrifen.bookreadingapp.activity;

import android.app.Activity;
import android.os.Bundle;

import galrifen.bookreadingapp.R;

public class Start2Activity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start2);
	}
}
