/*
 * Displays the bundled legal notice page in a WebView, loading it from the app's assets folder.
 * The close label and the back key both finish the activity and then play the backward transition.
 * onResume and onPause only hand off to the superclass.
 */
package info.ind_ex.extools;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class LegalNotice extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.legalnotice_activity);
		

		WebView webview = (WebView) findViewById(R.id.webview);
		webview.loadUrl("file:///android_asset/legalnotice.html");

		// Assumes the layout has a close_txt TextView; a missing id would make findViewById return
		// null.
		TextView close = (TextView) findViewById(R.id.close_txt);
	
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The activity is finished before animationBack, because the transition override
				// applies to the finish just requested.
				LegalNotice.this.finish();
				animationBack();
			}
		});
	}
	
	// ================================================================================================
	// OnPause and OnResume
	// ================================================================================================
	
	@Override
	protected void onResume() {
		// Only calls the superclass; no state is saved or restored.
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	// ================================================================================================
	// Methodes
	// ================================================================================================
	
	// Improved and hidden action on back button
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity by default, and animationBack then sets the
		// exit transition.
		super.onBackPressed();
		finish();
		animationBack();
	}
	
	// Animations
	public void animationBack() { overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2); }
}
