/*
 * Serves as the app's entry menu. onCreate sets the layout and loads the native library
 * exToolslib, and homeButtonClick opens one of three category menus according to which button was
 * pressed. The legal and about labels open their own screens, each with the forward transition.
 * Back moves the whole task to the background instead of closing this screen.
 */
package info.ind_ex.extools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class HomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		// load c++ library
		try {
			// Loads the native library exToolslib once, when the home screen is created.
			System.loadLibrary("exToolslib");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// ================================================================================================
	// Methodes
	// ================================================================================================
	
	public void homeButtonClick(View v)
	{
		// A single handler serves all three category buttons, told apart by view id.
		int id = v.getId();
		
		// Example: a tap on explo_btn skips the first test and opens ExplosionActivity. An id
		// matching none of the three starts nothing.
		if (id == R.id.igni_btn)
			startActivity(new Intent(this, IgnitabilityActivity.class));
			
		else if (id == R.id.explo_btn)
			startActivity(new Intent(this, ExplosionActivity.class));
		
		else if (id == R.id.equip_btn)
			startActivity(new Intent(this, EquipmentActivity.class));
		
		// Runs for any id, including one matching no branch.
		animationFor();
	}
	
	// Improved and hidden action on back button
	@Override
	public void onBackPressed() {
        // Sends the task to the background rather than finishing, so the home screen stays alive
        // for the next launch.
        moveTaskToBack(true);
	}
	
	public void animationFor() { overridePendingTransition(R.anim.forward_ani1, R.anim.forward_ani2); }
	
	public void legalLabelClick(View v)
	{
		// The legal notice opens with the forward transition; LegalNotice plays the backward one
		// when it closes.
		Intent legal = new Intent(this, LegalNotice.class);
		startActivity(legal);
		animationFor();
	}
	
	public void aboutLabelClick(View v)
	{
		Intent about = new Intent(this, AboutActivity.class);
		startActivity(about);
		animationFor();
	}
}
