/*
 * Shows the equipment calculator menu. onCreate loads the layout, gives the top-bar button the
 * FontAwesome typeface and builds a seven-row list, where the row index picks which of seven
 * calculator screens to open. Row text comes from ListInput entries drawn by ListAdapter, and each
 * tap starts the chosen screen with the forward transition. The top-bar button and the back key
 * both open HomeActivity with the backward transition.
 */
package info.ind_ex.extools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import info.ind_ex.extools.Equip.Equip_calc1;
import info.ind_ex.extools.Equip.Equip_calc2;
import info.ind_ex.extools.Equip.Equip_calc3;
import info.ind_ex.extools.Equip.Equip_calc4;
import info.ind_ex.extools.Equip.Equip_calc5;
import info.ind_ex.extools.Equip.Equip_calc6;
import info.ind_ex.extools.Equip.Equip_calc7;

public class EquipmentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equipment);
		
		// init of font-awesome font
		Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
		// The cast assumes topBar_btn in activity_equipment is a Button; the typeface applied to
		// it is read from the FontAwesome.otf asset just above.
		Button topBar_btn = (Button)findViewById(R.id.topBar_btn); 
		topBar_btn.setTypeface(font);
		
		// Must run after setContentView, because listViewInit looks up R.id.listView in the
		// inflated layout.
		listViewInit();
	}
	
	// ================================================================================================
	// Methodes
	// ================================================================================================
	
	public void topBarBtnClick(View v)
	{
		// Public, void, with one View parameter, the signature a layout onClick handler needs; it
		// opens HomeActivity with an intent carrying no flags and does not finish this activity.
		startActivity(new Intent(this, HomeActivity.class));
		// overridePendingTransition only takes effect right after startActivity or finish, so this
		// call must follow the one above.
		animationBack();
	}
	
	public void bottomImageClick(View v)
	{
		// Unlike the top-bar handler, no transition is overridden here, so the system default
		// animation plays.
		startActivity(new Intent(this, HomeActivity.class));
	}
	
	// Improved and hidden action on back button
	@Override
	public void onBackPressed() {
		// Back does not simply pop this screen; it opens HomeActivity explicitly and plays the
		// same backward animation as the top-bar button.
		startActivity(new Intent(this, HomeActivity.class));
		animationBack();
	}
	
	// Animations
	public void animationBack() { overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2); }
	/**
	 * The forward pair is used after opening a calculator, and the back pair after returning home.
	 */
	public void animationFor() { overridePendingTransition(R.anim.forward_ani1, R.anim.forward_ani2); }
	
	// Listview initiation
	public void listViewInit()
	{
		// Array order is the contract with the click listener below, where index i opens
		// Equip_calc(i+1). Only the MESG and FIBC entries carry a subtitle, so ListAdapter draws
		// those two with explo_list_fragment and the rest with equip_list_fragment.
		final ListInput [] listInput = 
			   {
				new ListInput("Estimation of gap with w", null), 
				new ListInput("Maximum experimental safe gap", "MESG"), 
				new ListInput("Flexible intermediate bulk container", "FIBC"),
				new ListInput("Circ. speed and ignition hazard", null),
				new ListInput("Safe diameter to avoid cone discharges", null),
				new ListInput("Calculation of Froude-Number Frw", null), 
				new ListInput("Permissible filter fabrics for dust collectors", null)
			   };

		// ListAdapter stores this layout id, but getView picks each row's layout from the entry's
		// subtitle.
		final ListAdapter listAdapter = new ListAdapter(EquipmentActivity.this, R.layout.equip_list_fragment, listInput);
		final ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(listAdapter);

		// Example: tapping the third row, "Flexible intermediate bulk container", gives position 2
		// and opens Equip_calc3. A position outside 0 to 6 starts nothing, yet animationFor still
		// runs.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				if (position == 0) {
					startActivity(new Intent(EquipmentActivity.this, Equip_calc1.class));										
				}
				else if (position == 1) {
					startActivity(new Intent(EquipmentActivity.this, Equip_calc2.class));
				}
				else if (position == 2) {
					startActivity(new Intent(EquipmentActivity.this, Equip_calc3.class));
				}	
				else if (position == 3) {
					startActivity(new Intent(EquipmentActivity.this, Equip_calc4.class));
				}	
				else if (position == 4) {
					startActivity(new Intent(EquipmentActivity.this, Equip_calc5.class));
				}	
				else if (position == 5) {
					startActivity(new Intent(EquipmentActivity.this, Equip_calc6.class));
				}	
				else if (position == 6) {
					startActivity(new Intent(EquipmentActivity.this, Equip_calc7.class));
				}	
				
				// Runs after startActivity so the forward transition applies to the calculator
				// just opened.
				animationFor();
			}
		});
	}
}
