/*
 * Turns each CheatItem into a row showing its name, its code text and one small image per button
 * in the code. getView inflates list_item, fills the label and label2 views from the item at the
 * given position, then splits the code on spaces and adds one 70x70 ImageView per token to the
 * icons layout, picking the drawable by testing the token against button names in turn.
 */
package us.ixrotor.gtav.cheats.ps3.gta5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import us.ixrotor.gtav.cheats.xbox.gta5.R;

public class CheatListAdapter extends ArrayAdapter<CheatItem> {
	private final Context context;
	private final List<CheatItem> items;

	public CheatListAdapter(Context context, List<CheatItem> items) {
		super(context, R.layout.list_item, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call, so the icons layout starts empty and a row never
		// collects icons from an earlier one.
		View rowView = inflater.inflate(R.layout.list_item, parent, false);
		TextView txtLabel = rowView.findViewById(R.id.label);
		txtLabel.setText(items.get(position).getName());
		
		TextView txtLabel2 = rowView.findViewById(R.id.label2);
		txtLabel2.setText(items.get(position).getCode());

		LinearLayout buttons = rowView.findViewById(R.id.icons);

		String code = items.get(position).getCode();

		// Splitting "RB, RB, B, RT" on spaces gives "RB,", "RB,", "B," and "RT", so every token
		// but the last keeps its comma and is matched with contains rather than equals.
		String[] tokens = code.split(" ");
		for (int i = 0; i < tokens.length; i++) {
			ImageView icon = new ImageView(context);

			if (tokens[i].contains("R1")) {
				icon.setImageResource(R.drawable.r1);
			} else if (tokens[i].contains("LB")) {
				icon.setImageResource(R.drawable.lb);
			} else if (tokens[i].contains("RT")) {
				icon.setImageResource(R.drawable.rt);
			} else if (tokens[i].contains("RB")) {
				icon.setImageResource(R.drawable.rb);
			} else if (tokens[i].contains("LT")) {
				icon.setImageResource(R.drawable.lt);
			} else if (tokens[i].contains("LEFT")) {
				icon.setImageResource(R.drawable.left);
			} else if (tokens[i].contains("RIGHT")) {
				icon.setImageResource(R.drawable.right);
			} else if (tokens[i].contains("DOWN")) {
				icon.setImageResource(R.drawable.down);
			} else if (tokens[i].contains("UP")) {
				icon.setImageResource(R.drawable.up);
			} else if (tokens[i].contains("X")) {
				icon.setImageResource(R.drawable.x);
			} else if (tokens[i].contains("Y")) {
				icon.setImageResource(R.drawable.y);
			} else if (tokens[i].substring(0, 1).equals("B")) {
				icon.setImageResource(R.drawable.b);
			} else if (tokens[i].contains("A")) {
				icon.setImageResource(R.drawable.a);
			}
			// A token that matches no test still adds a 70x70 pixel view, just with no image set.
			icon.setLayoutParams(new LinearLayout.LayoutParams(70, 70));
			buttons.addView(icon);

		}

		return rowView;
	}
}
