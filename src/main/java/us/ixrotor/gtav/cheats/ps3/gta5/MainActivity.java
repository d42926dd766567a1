/*
 * Lists each cheat with its Xbox button sequence and uses taps on the list to step through prompts
 * and ads. onCreate pairs cheatNames[i] with xboxCodes[i] into CheatItems and hands them to
 * CheatListAdapter. A tap checks two flags in the app's preferences: the rate prompt shows until
 * its flag is set, then the more-apps prompt until its flag is set, and after that each tap shows
 * an ad. The lifecycle overrides forward resume, pause and back events to the same StartAppAd
 * instance that the taps and dialogs use.
 */
package us.ixrotor.gtav.cheats.ps3.gta5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import us.ixrotor.gtav.cheats.xbox.gta5.R;

public class MainActivity extends Activity {

	/**
	 * Display names; xboxCodes also has 31 entries, so onCreate's loop over this length stays
	 * inside that array.
	 */
	private static final String[] cheatNames = new String[] { "Raise Wanted Level", "Lower Wanted Level",
			"Full health and armor", "Invincibility (5 Minutes)", "Recharge Ability Meter", "Give Parachute",
			"Give weapons and extra ammo", "Drunk Mode", "Fast Run", "Fast Swim", "Super Jump (Hold jump to go higher)",
			"Skyfall", "Explosive Melee Attacks", "Slow Motion Aim", "Bang Bang (Explosive Bullets)", "Flaming Bullets",
			"Change Weather", "Moon Gravity", "Slidey Cars", "Slow Motion", "Spawn Buzzard Attack Helicopter",
			"Spawn Stunt Plane", "Spawn Duster Crop Plane", "Spawn Comet Sports Car", "Spawn Rapid GT Sports Car",
			"Spawn Limo", "Spawn Trashmaster", "Spawn Caddy Golf Cart", "Spawn Sanchez Dirt Bike",
			"Spawn PCJ Motorbike", "Spawn BMX Bike" };

	/**
	 * PS3 button sequences, written with the same comma-and-space separators as xboxCodes.
	 */
	private static final String[] ps3Codes = new String[] {
			"R1, R1, CIRCLE, R2, LEFT, RIGHT, LEFT, RIGHT, LEFT, RIGHT",
			"R1, R1, CIRCLE, R2, RIGHT, LEFT, RIGHT, LEFT, RIGHT, LEFT",
			"CIRCLE, L1, TRIANGLE, R2, X, SQUARE, CIRCLE, RIGHT, SQUARE, L1, L1, L1",
			"RIGHT, X, RIGHT, LEFT, RIGHT, R1, RIGHT, LEFT, X, TRIANGLE",
			"X, X, SQUARE, R1, L1, X, RIGHT, LEFT, X", "LEFT, RIGHT, L1, L2, R1, R2, R2, LEFT, LEFT, RIGHT, L1",
			"TRIANGLE, R2, LEFT, L1, X, RIGHT, TRIANGLE, DOWN, SQUARE, L1, L1, L1",
			"TRIANGLE, RIGHT, RIGHT, LEFT, RIGHT, SQUARE, CIRCLE, LEFT", "TRIANGLE, LEFT, RIGHT, RIGHT, L2, L1, SQUARE",
			"LEFT, LEFT, L1, RIGHT, RIGHT, R2, LEFT, L2, RIGHT",
			"LEFT, LEFT, TRIANGLE, TRIANGLE, RIGHT, RIGHT, LEFT, RIGHT, SQUARE, R1, R2",
			"L1, L2, R1, R2, LEFT, RIGHT, LEFT, RIGHT, L1, L2, R1, R2, LEFT, RIGHT, LEFT, RIGHT",
			"RIGHT, LEFT, X, TRIANGLE, R1, CIRCLE, CIRCLE, CIRCLE, L2",
			"SQUARE, L2, R1, TRIANGLE, LEFT, SQUARE, L2, RIGHT, X",
			"RIGHT, SQUARE, X, LEFT, R1, R2, LEFT, RIGHT, RIGHT, L1, L1, L1",
			"L1, R1, SQUARE, R1, LEFT, R2, R1, LEFT, SQUARE, RIGHT, L1, L1", "R2, X, L1, L1, L2, L2, L2, SQUARE",
			"LEFT, LEFT, L1, R1, L1, RIGHT, LEFT, L1, LEFT", "TRIANGLE, R1, R1, LEFT, R1, L1, R2, L1",
			"TRIANGLE, LEFT, RIGHT, RIGHT, SQUARE, R2, R1",
			"CIRCLE, CIRCLE, L1, CIRCLE, CIRCLE, CIRCLE, L1, L2, R1, TRIANGLE, CIRCLE, TRIANGLE",
			"CIRCLE, RIGHT, L1, L2, LEFT, R1, L1, L1, LEFT, LEFT, X, TRIANGLE",
			"RIGHT, LEFT, R1, R1, R1, LEFT, TRIANGLE, TRIANGLE, X, CIRCLE, L1, L1",
			"R1, CIRCLE, R2, RIGHT, L1, L2, X, X, SQUARE, R1",
			"R2, R2, L1, CIRCLE, RIGHT, L1, R1, RIGHT, LEFT, CIRCLE, R2",
			"R2, RIGHT, L2, LEFT, LEFT, R1, L1, CIRCLE, RIGHT",
			"CIRCLE, R1, CIRCLE, R1, LEFT, LEFT, R1, L1, CIRCLE, RIGHT",
			"CIRCLE, L1, LEFT, R1, L2, X, R1, L1, CIRCLE, X",
			"CIRCLE, X, L1, CIRCLE, CIRCLE, L1, CIRCLE, R1, R2, L2, L1, L1",
			"R1, RIGHT, LEFT, RIGHT, R2, LEFT, RIGHT, SQUARE, RIGHT, L2, L1, L1",
			"LEFT, LEFT, RIGHT, RIGHT, LEFT, RIGHT, SQUARE, CIRCLE, TRIANGLE, R1, R2" };

	/**
	 * Xbox sequences shown by the adapter, which relies on the comma-and-space format when it
	 * splits them into button tokens.
	 */
	private static final String[] xboxCodes = new String[] {
			"RB, RB, B, RT, LEFT, RIGHT, LEFT, RIGHT, LEFT, RIGHT", "RB, RB, B, RT, RIGHT, LEFT, RIGHT, LEFT, RIGHT, LEFT",
			"B, LB, Y, RT, A, X, B, RIGHT, X, LB, LB, LB", "RIGHT, A, RIGHT, LEFT, RIGHT, RB, RIGHT, LEFT, A, Y",
			"A, A, X, RB, LB, A, RIGHT, LEFT, A", "LEFT, RIGHT, LB, LT, RB, RT, RT, LEFT, LEFT, RIGHT, LB",
			"Y, RT, LEFT, LB, A, RIGHT, Y, DOWN, X, LB, LB, LB", "Y, RIGHT, RIGHT, LEFT, RIGHT, X, B, LEFT",
			"Y, LEFT, RIGHT, RIGHT, LT, LB, X", "LEFT, LEFT, LB, RIGHT, RIGHT, RT, LEFT, LT, RIGHT",
			"LEFT, LEFT, Y, Y, RIGHT, RIGHT, LEFT, RIGHT, X, RB, RT",
			"LB, LT, RB, RT, LEFT, RIGHT, LEFT, RIGHT, LB, LT, RB, RT, LEFT, RIGHT, LEFT, RIGHT",
			"RIGHT, LEFT, A, Y, RB, B, B, B, LT", "X, LT, RB, Y, LEFT, X, LT, RIGHT, A",
			"RIGHT, X, A, LEFT, RB, RT, LEFT, RIGHT, RIGHT, LB, LB, LB",
			"LB, RB, X, RB, LEFT, RT, RB, LEFT, X, RIGHT, LB, LB", "RT, A, LB, LB, LT, LT, LT, X",
			"LEFT, LEFT, LB, RB, LB, RIGHT, LEFT, LB, LEFT", "Y, RB, RB, LEFT, RB, LB, RT, LB",
			"Y, LEFT, RIGHT, RIGHT, X, RT, RB", "B, B, LB, B, B, B, LB, LT, RB, Y, B, Y",
			"B, RIGHT, LB, LT, LEFT, RB, LB, LB, LEFT, LEFT, A, Y",
			"RIGHT, LEFT, RB, RB, RB, LEFT, Y, Y, A, B, LB, LB", "RB, B, RT, RIGHT, LB, LT, A, A, X, RB",
			"RT, RT, LB, B, RIGHT, LB, RB, RIGHT, LEFT, B, RT", "RT, RIGHT, LT, LEFT, LEFT, RB, LB, B, RIGHT",
			"B, RB, B, RB, LEFT, LEFT, RB, LB, B, RIGHT", "B, LB, LEFT, RB, LT, A, RB, LB, B, A",
			"B, A, LB, B, B, LB, B, RB, RT, LT, LB, LB", "RB, RIGHT, LEFT, RIGHT, RT, LEFT, RIGHT, X, RIGHT, LT, LB, LB",
			"LEFT, LEFT, RIGHT, RIGHT, LEFT, RIGHT, X, B, Y, RB, RT" };

	/**
	 * Static, so the anonymous listeners share it; it stays null until onCreate assigns it.
	 */
	static SharedPreferences prefs;
	
	ListView listView;
	
	/**
	 * Lets the dialog builders and store intents inside anonymous listeners reach the activity,
	 * where this would mean the listener.
	 */
	Context context = this;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {
		// The ad object sees the back press before the default handling finishes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	private void showAndLoadAd() {
		// Shows the current ad, then requests a new one to be loaded.
		startAppAd.showAd();
		startAppAd.loadAd();
	}

	private void showAndLoadAdOnSelect() {
		startAppAd.showAd();
		startAppAd.loadAd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialised before the splash, content view and slider calls that follow.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID".substring(0, 9), "YOUR_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.activity_main);
		StartAppAd.showSlider(this);
		
		// Preferences file named after the package and private to the app; it holds the
		// RateApplication and showMoreApps flags.
		prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		
		listView = findViewById(R.id.list);
		// For example, index 0 pairs "Raise Wanted Level" with "RB, RB, B, RT, LEFT, RIGHT, LEFT,
		// RIGHT, LEFT, RIGHT".
		List<CheatItem> cheatItems = new ArrayList<CheatItem>();
		for(int i = 0; i < cheatNames.length; i++){
			cheatItems.add(new CheatItem(cheatNames[i], xboxCodes[i]));
		}
		
		CheatListAdapter adapter = new CheatListAdapter(this, cheatItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The position is ignored: every row runs the same prompt-or-ad sequence.
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				//Rate The Application
                boolean rateAppPref = prefs.getBoolean("RateApplication", false);
            	// A missing flag reads as false, so a fresh install shows the rate prompt on the
            	// first tap; tapping No leaves the flag unset and the prompt returns on the next
            	// tap.
            	if(rateAppPref == false){
    				showRateDialog();
    			} else {
    				//More Apps
    				boolean showMoreAppsPref = prefs.getBoolean("showMoreApps", false);
                	if(showMoreAppsPref == false){
                		showMoreAppsDialog();
        			} else {
        				// Both flags are set, so from here every tap shows an ad.
        				showAndLoadAdOnSelect();
        			}
    			}
			}
		});
	}
	
	/**
	 * No shows an ad; OK opens this package's store page and marks the prompt done.
	 */
	public void showRateDialog() {
		new AlertDialog.Builder(context).setTitle("Can you help us?").setMessage("Please rate this app if you want.")
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showAndLoadAd();
					}
				}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// If no activity can handle the store URI, startActivity throws and an ad
						// is shown instead.
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
							context.startActivity(intent);
						} catch (Exception exc) {
							showAndLoadAd();
						}
						// Runs whether or not the store opened, so OK retires the prompt either
						// way; commit writes the flag before returning.
						SharedPreferences.Editor editor = prefs.edit();
	                    editor.putBoolean("RateApplication", true);
	                    editor.commit();
					}
				}).show();
	}
	
	/**
	 * Same flow as showRateDialog, but Show! opens a store search and sets showMoreApps, which
	 * sends later taps straight to ads.
	 */
	public void showMoreAppsDialog() {
		new AlertDialog.Builder(context).setTitle("Want more apps?").setMessage("Get more apps for free!")
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showAndLoadAd();
					}
				}).setPositiveButton("Show!", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://search?q=pub:Example Publisher"));
							context.startActivity(intent);
						} catch (Exception exc) {
							showAndLoadAd();
						}
						// Set after the try even when an ad was shown instead, so once Show! is
						// tapped this prompt never returns.
						SharedPreferences.Editor editor = prefs.edit();
	                    editor.putBoolean("showMoreApps", true);
	                    editor.commit();
					}
				}).show();
	}
}
