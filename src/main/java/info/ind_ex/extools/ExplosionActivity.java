/*
 * Shows the explosion-parameter calculator menu. onCreate sets the layout, gives the top-bar
 * button the FontAwesome typeface and fills a seven-row list from ListInput entries through
 * ListAdapter. A tapped row's position selects one of seven calculator screens, which opens with
 * the forward transition. The top-bar button and the back key both open HomeActivity with the
 * backward transition, while the bottom image opens it with the default animation.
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

import info.ind_ex.extools.Explo.Explo_calc1;
import info.ind_ex.extools.Explo.Explo_calc2;
import info.ind_ex.extools.Explo.Explo_calc3;
import info.ind_ex.extools.Explo.Explo_calc4;
import info.ind_ex.extools.Explo.Explo_calc5;
import info.ind_ex.extools.Explo.Explo_calc6;
import info.ind_ex.extools.Explo.Explo_calc7;

public class ExplosionActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_explosion);
		
		// init of font-awesome font
		Typeface font = Typeface.createFromAsset(getAssets(), "FontAwesome.otf");
		// The cast assumes topBar_btn in activity_explosion is a Button; the typeface comes from
		// the FontAwesome.otf asset loaded above.
		Button topBar_btn = (Button)findViewById(R.id.topBar_btn); 
		topBar_btn.setTypeface(font);
		
		// Has to follow setContentView, since listViewInit finds R.id.listView in this layout.
		listViewInit();
	}
	
	// ================================================================================================
	// Methodes
	// ================================================================================================
	
	public void topBarBtnClick(View v)
	{
		// The signature (public, void, one View) is the form a layout onClick attribute requires;
		// HomeActivity is started without finishing this screen.
		startActivity(new Intent(this, HomeActivity.class));
		// The transition override only applies when it comes right after startActivity, hence this
		// order.
		animationBack();
	}
	
	public void bottomImageClick(View v)
	{
		// With no overridePendingTransition call, the platform default animation is used.
		startActivity(new Intent(this, HomeActivity.class));
	}
	
	// Improved and hidden action on back button
	@Override
	public void onBackPressed() {
		// Replaces the default back behaviour: instead of only popping this screen, it starts
		// HomeActivity and plays the backward animation.
		startActivity(new Intent(this, HomeActivity.class));
		animationBack();
	}
	
	// Animations
	public void animationBack() { overridePendingTransition(R.anim.back_ani1, R.anim.back_ani2); }
	/**
	 * Paired with the calculator launches in the list listener; animationBack pairs with returning
	 * home.
	 */
	public void animationFor() { overridePendingTransition(R.anim.forward_ani1, R.anim.forward_ani2); }
	
	// Listview initiation
	public void listViewInit()
	{		
		// Titles hold HTML markup such as small and sub tags, which ListAdapter renders through
		// Html.fromHtml into subscripts. Every entry has a subtitle, so all rows use
		// explo_list_fragment. Index i here must match the Explo_calc(i+1) branch below.
		final ListInput [] listInput = 
			   {
			    new ListInput("LEL<small><sub>(D)</sub></small>", "Influence of temperature T"),
				new ListInput("P<small><sub>max</sub></small>", "Influence of temperature T"), 
				new ListInput("P<small><sub>max</sub></small>", "Influence of initial pressure Pi"), 
				new ListInput("K<small><sub>max</sub></small>", "Influence of initial pressure Pi"),
				new ListInput("LOC<small><sub>(D)</sub></small>", "Influence of temperature T"),
				new ListInput("LOC", "Conversion N2 - CO2"),
				new ListInput("LOC<small><sub>(D;N2)</sub></small>", "Estimation with MIE and MIT")
			   };

		// The layout id given here is kept by the adapter, but the row layout is actually chosen
		// per entry in getView.
		final ListAdapter listAdapter = new ListAdapter(ExplosionActivity.this, R.layout.explo_list_fragment, listInput);
		final ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(listAdapter);

		// Example: the sixth row, LOC with "Conversion N2 - CO2", has position 5 and opens
		// Explo_calc6. Positions beyond 6 open nothing, but the forward animation call still runs.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				if (position == 0) {
					startActivity(new Intent(ExplosionActivity.this, Explo_calc1.class));
										
				}
				else if (position == 1) {
					startActivity(new Intent(ExplosionActivity.this, Explo_calc2.class));
				}
				else if (position == 2) {
					startActivity(new Intent(ExplosionActivity.this, Explo_calc3.class));
				}	
				else if (position == 3) {
					startActivity(new Intent(ExplosionActivity.this, Explo_calc4.class));
				}	
				else if (position == 4) {
					startActivity(new Intent(ExplosionActivity.this, Explo_calc5.class));
				}	
				else if (position == 5) {
					startActivity(new Intent(ExplosionActivity.this, Explo_calc6.class));
				}	
				else if (position == 6) {
					startActivity(new Intent(ExplosionActivity.this, Explo_calc7.class));
				}	
				
				// Placed after startActivity because the transition override only affects the
				// activity change that has just been requested.
				animationFor();
			}
		});
	}
}
