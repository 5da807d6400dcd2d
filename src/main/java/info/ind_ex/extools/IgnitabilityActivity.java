package info.ind_ex.extools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import info.ind_ex.extools.Igni.Igni_calc1;
import info.ind_ex.extools.Igni.Igni_calc2;
import info.ind_ex.extools.Igni.Igni_calc3;
import info.ind_ex.extools.Igni.Igni_calc4;
import info.ind_ex.extools.Igni.Igni_calc5;
import info.ind_ex.extools.Igni.Igni_calc6;
import info.ind_ex.extools.Igni.Igni_calc7;

/**
 * Category screen listing the ignitability calculators; navigation mirrors EquipmentActivity.
 */
public class IgnitabilityActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ignitability);
		
		// init of font-awesome font
		Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
		Button topBar_btn = (Button)findViewById(R.id.topBar_btn); 
		topBar_btn.setTypeface(font);
		
		listViewInit();
	}
	
	// ================================================================================================
	// Methodes
	// ================================================================================================
	
	public void topBarBtnClick(View v)
	{
		// Opens a new HomeActivity while this activity stays on the stack.
		startActivity(new Intent(this, HomeActivity.class));
		animationBack();
	}
	
	public void bottomImageClick(View v)
	{
		startActivity(new Intent(this, HomeActivity.class));
	}
	
	// Improved and hidden action on back button
	@Override
	public void onBackPressed() {
		// Replaces the default finish with a jump to HomeActivity.
		startActivity(new Intent(this, HomeActivity.class));
		animationBack();
	}
	
	// Animations
	public void animationBack() { overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2); }
	
	public void animationFor() { overridePendingTransition(R.anim.forward_ani1, R.anim.forward_ani2); }
	
	// Listview initiation
	public void listViewInit()
	{
		// Order must match the position checks below; entries with a null subtitle get the
		// one-line row layout.
		final ListInput [] listInput = 
			   {
				new ListInput("MIE", "Influence of temperature"), 
				new ListInput("MIE", "Influence of median value"), 
				new ListInput("MIE", "Influence of gas"), 
				new ListInput("MIT", "Conversion GG - BAM"),
				new ListInput("Ignition", "Hazard of sparks"),
				new ListInput("Equivalent energy of cone discharges", null),
				new ListInput("Adiabatic compression ignition", null)
			   };

		final ListAdapter listAdapter = new ListAdapter(IgnitabilityActivity.this, R.layout.igni_list_fragment, listInput);
		final ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Positions outside 0..6 start nothing, but animationFor still runs.
				if (position == 0) {
					startActivity(new Intent(IgnitabilityActivity.this, Igni_calc1.class));
															
				}
				else if (position == 1) {
					startActivity(new Intent(IgnitabilityActivity.this, Igni_calc2.class));
				}
				else if (position == 2) {
					startActivity(new Intent(IgnitabilityActivity.this, Igni_calc3.class));
				}	
				else if (position == 3) {
					startActivity(new Intent(IgnitabilityActivity.this, Igni_calc4.class));
				}	
				else if (position == 4) {
					startActivity(new Intent(IgnitabilityActivity.this, Igni_calc5.class));
				}	
				else if (position == 5) {
					startActivity(new Intent(IgnitabilityActivity.this, Igni_calc6.class));
				}	
				else if (position == 6) {
					startActivity(new Intent(IgnitabilityActivity.this, Igni_calc7.class));
				}	
				
				// Must come after startActivity for the forward transition to take effect.
				animationFor();
			}
		});
	}
}
