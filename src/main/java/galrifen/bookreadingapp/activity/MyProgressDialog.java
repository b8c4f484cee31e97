package galrifen.bookreadingapp.activity;

import android.app.Dialog;
import android.content.Context;

public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context){
		 
		// The second argument is the dialog's theme: a see-through window with no title bar. No
		// content view is set here.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

	}
}
