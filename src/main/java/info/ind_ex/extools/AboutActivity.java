/*
 * Shows the about layout and leaves it by two routes, a tap on the close text or the back key;
 * each ends the activity first and then sets the same back transition.
 */
package info.ind_ex.extools;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Names the app; like LegalNotice it closes by finishing.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);

		TextView close = (TextView) findViewById(R.id.close_txt);

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AboutActivity.this.finish();
				// overridePendingTransition applies to the transition just requested, so it must
				// come after finish(), not before it.
				animationBack();
			}
		});
	}

	// ================================================================================================
	// Methodes
	// ================================================================================================

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		animationBack();
	}

	// Animations
	public void animationBack() { overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2); }
}
