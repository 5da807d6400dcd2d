/*
 * Turns an array of ListInput entries into list rows. For each position, getView inflates a row
 * layout chosen by whether the entry has a subtitle, parses the title as HTML into top_txt and
 * puts the subtitle into bottom_txt. The three category menus each pass their own array and
 * context.
 */
package info.ind_ex.extools;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// Adapter for the item selection list, using inflater to include members
public class ListAdapter extends ArrayAdapter<ListInput> {

    /**
     * Must be an Activity, since getView casts it to get a LayoutInflater.
     */
    private Context context;
    private int resource;
    private ListInput[] input; 

    /**
     * The array is handed to ArrayAdapter, which fixes the row count, and is also kept in input
     * for direct indexing in getView.
     */
    public ListAdapter(Context context, int resource, ListInput[] objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.input = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an Activity.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row;
        
        // rows with a subtitle use the two-line layout
        if (input[position].subtitel != null)
            row = inflater.inflate(R.layout.explo_list_fragment, parent, false);
        else
            row = inflater.inflate(R.layout.equip_list_fragment, parent, false);
        
        // Both layouts must define top_txt and bottom_txt, or these lookups return null.
        TextView title = (TextView) row.findViewById(R.id.top_txt);
        TextView subtitel = (TextView) row.findViewById(R.id.bottom_txt);

        // Html.fromHtml turns markup such as LEL<small><sub>(D)</sub></small> into styled text
        // with a smaller subscript "(D)".
        title.setText(Html.fromHtml(input[position].titel));
        // The subtitle is set as plain text, and entries with a null subtitle pass null straight
        // to setText.
        subtitel.setText(input[position].subtitel);
        return row;
    }
}
