/*
 * Runs a dialog-style screen with a positive, a negative and a close button. Their texts, links
 * and thresholds come from the "factors" preferences, and the JSON under "opposition" is turned
 * into sundaravel by Gson and then parsed by morales. onCreate loads these into fields, compares
 * professor's daily counts against the limits to decide whether an ad is due and whether the
 * rating bar shows, and may preload another ad. From the second call on, onResume reads "terribly"
 * to choose between refreshing the preload and finishing. The inner listeners share the activity's
 * fields, so onCreate must fill them before any click.
 */
package com.home.wallpaper.homedulalwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class ethanol extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every value comes from one private preferences file; a missing string falls back to ""
		// and a missing long to 0.
		prefs = getSharedPreferences("factors", MODE_PRIVATE);
		resumeCount = 0;
		config = new sundaravel();

		main_activity_key = prefs.getString("revolving", "");
		faberge_key = prefs.getString("sitanshu", "");
		lisa_key = prefs.getString("surfing", "");
		celtech_key = prefs.getString("happens", "");
		console_key = prefs.getString("beach", "");
		bali_key = prefs.getString("raja", "");
		lelia_lewis_key = prefs.getString("adipex", "");
		brentwood_key = prefs.getString("complies", "");
		baltimore_key = prefs.getString("knots", "");
		montreal_key = prefs.getString("roof", "");
		industries_key = "";
		gtech_key = prefs.getString("norwich", "");
		istech_key = prefs.getString("flop", "");
		ventures_key = prefs.getString("alphabet", "");
		lohan_key = prefs.getString("prithu", "");
		turtle_key = prefs.getString("relaxing", "");
		sammys_key = prefs.getString("bronze", "");
		palm_key = prefs.getString("prada", "");
		sandisk_key = prefs.getString("phillip", "");
		cd_key = prefs.getString("scrub", "");
		dvd_key = prefs.getString("trips", "");
		hd_key = prefs.getString("densities", "");
		wireless_key = prefs.getString("sabal", "");
		kopari_key = prefs.getString("alfa", "");
		// Parses "daycare" as an int, falling back to the "sabal" string; a value that is not an
		// integer, including "", makes parseInt throw NumberFormatException and onCreate fails.
		kamal_key = Integer.parseInt(prefs.getString("daycare", wireless_key));

		prefs.edit().putString("terribly", main_activity_key).apply();

		String AdInfoString = prefs.getString("opposition", "");

		Gson gson = new Gson();

		sundaravel adInfo = gson.fromJson(AdInfoString, sundaravel.class);
		// The counters are read from keys that differ from the field names: grower comes from
		// "pelican" and saved_tions from "grower".
		panama = prefs.getLong("panama", 0);
		tions = prefs.getLong("tended", 0);
		grower = prefs.getLong("pelican", 0);
		saved_tions = prefs.getLong("grower", 0);
		ourCount = prefs.getLong("tions", 0);
		// "persuade" rises by one each time the positive button opens the store page, and "fish"
		// each time onCreate reduces the dialog to the centred positive button; both cap the
		// rating branch below.
		cwherry_key = prefs.getLong("persuade", 0);
		lewis_key = prefs.getLong("fish", 0);

		setContentView(R.layout.birding);

		btnPositive = findViewById(R.id.exotic);

		btnPositive.setText(prefs.getString("strange", ""));

		btnNegative = findViewById(R.id.layak);

		btnNegative.setText(prefs.getString("sorted", ""));

		btnPositive.setOnClickListener(new SecondaryClickListener(this));

		btnNegative.setOnClickListener(new PrimaryClickListener(this));

		Button mission_key = findViewById(R.id.subroutine);
		RatingBar btnRated = findViewById(R.id.behaviour);

		btnRated.setVisibility(View.GONE);

		mission_key.setOnClickListener(new CloseListener(this));

		// activex31 feeds the limits used for isAdTime and loadAndShow; a null is replaced by "",
		// for which morales sets every limit to 0.
		if (adInfo.activex31 == null)
			adInfo.activex31 = "";

		// loadSettings runs before any of the professor counts or ad calls below.
		professor.loadSettings(this);

		morales adConfig = new morales(adInfo.activex31);

		// && short-circuits, so professor.isAdDue runs only after the other four checks pass.
		// "persuade" stays below 1 until the market link has been followed once.
		boolean isAdTime = professor.shownToday(this, faberge_key) < adConfig.limitA
				&& professor.clickedToday(this, faberge_key) < adConfig.limitB
				&& prefs.getLong("persuade", 0) < 1
				&& prefs.getBoolean("transexual", false)
				&& professor.isAdDue(this,
						faberge_key,
						adConfig.minC, adConfig.minD,
						adConfig.limitE);

		// The rating branch needs no count yet for lelia_lewis_key, no ad due now, no store visit
		// yet (cwherry_key < 1) and fewer than five reduced dialogs (lewis_key < 5); otherwise the
		// title gets the "bridges" text.
		if (professor.shownToday(this, lelia_lewis_key) == 0
				&& !isAdTime
				&& cwherry_key < 1
				&& lewis_key < 5) {
			((TextView)findViewById(R.id.biking)).setText(prefs.getString("vegetarian", ""));
			btnRated.setVisibility(View.VISIBLE);

			adInfo = gson.fromJson(prefs.getString("opposition", ""), sundaravel.class);

			if (adInfo.activex32 == null)
				adInfo.activex32 = "";

			new morales(adInfo.activex32);

			// && binds tighter than ||, so this holds when the first three tests all pass, or when
			// grower + saved_tions exceeds 15 and panama + tions exceeds 1; grower 10, saved_tions
			// 6, panama 1 and tions 1 take the branch whatever the other values are.
			if ((!prefs.getBoolean("transexual", false) || professor.shownToday(this, lelia_lewis_key) == 0)
					&& panama + tions > adInfo.whitney && adInfo.troubled.equals(kopari_key)
					|| grower + saved_tions > 15 && panama + tions > 1) {
				// Only the positive button stays, centred in the dialog
				findViewById(R.id.layak).setVisibility(View.GONE);
				Button positive = findViewById(R.id.exotic);
				RelativeLayout.LayoutParams layoutParams =
						(RelativeLayout.LayoutParams) positive.getLayoutParams();
				// Passing 0 clears any ALIGN_PARENT_RIGHT rule, which would otherwise pull the
				// button to the edge despite the centring rule.
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				positive.setLayoutParams(layoutParams);

				editor = prefs.edit();
				// "fish" is re-read before incrementing, and lewis_key is raised with it so the
				// field stays in step with the stored count.
				editor.putLong("fish", prefs.getLong("fish", 0) + 1);
				editor.apply();

				prefs = getSharedPreferences("factors", MODE_PRIVATE);

				lewis_key++;
			}
		}
		else
			((TextView)findViewById(R.id.biking)).setText(prefs.getString("bridges", ""));

		((TextView)findViewById(R.id.machines)).setText(prefs.getString("identified", ""));
		((TextView)findViewById(R.id.aided)).setText(prefs.getString("petit", ""));
		
		// setNetworkType gets the lower-cased seventh config field first, then loadAndShow gets
		// the eighth field, this screen, the wait time and faberge_key.
		if (isAdTime) {
			professor.setNetworkType(adConfig.votingKey);
			professor.loadAndShow(adConfig.extraValue, this, adConfig.waitMs,
					faberge_key);
		}

		// activex32 is checked again here because the rating branch, which also checks it, may not
		// have run.
		if (adInfo.activex32 == null)
			adInfo.activex32 = "";

		morales maintainConfig = new morales(adInfo.activex32);

		// These are the same cap checks as isAdTime without isAdDue, so a lisa_key ad is preloaded
		// whenever the caps allow, ready for onResume and the negative button.
		if (professor.shownToday(this, lisa_key) < maintainConfig.limitA
				&& professor.clickedToday(this, lisa_key) < maintainConfig.limitB
				&& prefs.getLong("persuade", 0) < 1
				&& prefs.getBoolean("transexual", false)) {
			professor.setNetworkType(maintainConfig.votingKey);
			professor.preload(maintainConfig.extraValue, this, lisa_key);
		}
	}

	@Override
	protected void onDestroy() {

		prefs.edit().putString("terribly", main_activity_key).apply();

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// resumeCount starts at 0 in onCreate, so the first onResume after creation does nothing
		// and only later returns to the screen are handled.
		resumeCount++;

		if (resumeCount > 1) {
			boolean openMaintenanceMethod = false;

			// "terribly" holds the key of the screen the user returned from
			if (resumeCount > 1) {
				// consisted writes the "happens" value into "terribly", so returning from it keeps
				// this screen open and refreshes the preload.
				if (prefs.getString("terribly", "").equals(celtech_key)) {
					openMaintenanceMethod = true;
				}
				else {
					// After the "beach" screen, the screen stays open only if professor.shownTag
					// equals faberge_key.
					if (prefs.getString("terribly", "").equals(console_key)) {
						if (!professor.shownTag.equals(faberge_key)) {
							professor.shownTag.equals(lisa_key);
							openMaintenanceMethod = false;
						}
						else {
							openMaintenanceMethod = true;
						}
					}
					else {
						// For any other value, the screen stays only when "terribly" still holds
						// this screen's own key.
						openMaintenanceMethod =
								prefs.getString("terribly", "").equals(main_activity_key);
					}
				}
			}

			if (openMaintenanceMethod) {

				Gson gson = new Gson();
				String AdInfoString = prefs.getString("opposition", "");

				sundaravel config = gson.fromJson(AdInfoString, sundaravel.class);

				if (config.activex32 == null)
					config.activex32 = "";

				morales maintainConfig = new morales(config.activex32);

				// The outer if has no braces, and the else pairs with isPreloadReady. When the
				// caps pass, a ready preload for another tag is released and replaced by one for
				// lisa_key, and a ready one for lisa_key is kept. With none ready, a new preload
				// is requested.
				if (professor.shownToday(this, lisa_key) < maintainConfig.limitA &&
						professor.clickedToday(this, lisa_key) < maintainConfig.limitB &&
						prefs.getLong("persuade", 0) < 1 &&
						prefs.getBoolean("transexual", false))
					if (professor.isPreloadReady(this)) {
						if (!professor.preloadTag.equals(lisa_key)) {
							professor.releaseAds(this);

							professor.setNetworkType(maintainConfig.votingKey);
							professor.preload(maintainConfig.extraValue, this,
									lisa_key);
						}
					}
					else {
						professor.setNetworkType(maintainConfig.votingKey);
						professor.preload(maintainConfig.extraValue, this, lisa_key);
					}
			}

			// In both branches "terribly" is reset to this screen's key, so the next resume starts
			// from a known value; when nothing chose to stay open, the screen finishes.
			if (!openMaintenanceMethod) {

				prefs.edit().putString("terribly", main_activity_key).apply();

				finish();
			}
			else
				prefs.edit().putString("terribly", main_activity_key).apply();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Hands every activity result to professor without calling super.
		professor.handleResult(requestCode, resultCode, data);
	}

	/**
	 * Appends appIdentifier to the "phillip" prefix and opens the link in the first handling app
	 * whose package equals the "roof" value. If none matches, it opens the "scrub" prefix plus
	 * appIdentifier with a plain ACTION_VIEW. An ActivityNotFoundException from either start
	 * reaches the caller.
	 */
	public void openStorePage(Context context, String appIdentifier) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				Uri .parse(sandisk_key + appIdentifier));


		PackageManager manager = context.getPackageManager();
		List<ResolveInfo> infos =
				manager.queryIntentActivities(marketIntent, 0);

		boolean hasApp = false;

		for (ResolveInfo info : infos) {
			if (info.activityInfo.applicationInfo.packageName
					.equals(montreal_key)) {
				ActivityInfo activity = info.activityInfo;
				ComponentName name =
						new ComponentName(activity.applicationInfo.
								packageName, activity.name);

				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				marketIntent.addFlags(Intent.
						FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				marketIntent.
				addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Setting the component sends the link to that one app instead of letting the
				// system choose among all handlers.
				marketIntent.setComponent(name);
				context.startActivity(marketIntent);

				hasApp = true;

				break;
			}
		}

		if (!hasApp) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(cd_key + appIdentifier)));
		}
	}

	/**
	 * The positive button parses "opposition" once, when onCreate builds this listener, so later
	 * changes to that preference are not seen here.
	 */
	class SecondaryClickListener implements OnClickListener {
		sundaravel config =
				new Gson().fromJson(prefs.getString("opposition", ""),
				sundaravel.class);

		private final ethanol activity;

		SecondaryClickListener(ethanol activity) {
			this.activity = activity;

		}

		@Override
		public void onClick(View view) {
			// While the rating branch is allowed, this opens this app's store page and raises
			// "persuade" and cwherry_key. That turns off the rating branch and every ad check that
			// needs "persuade" below 1.
			if (professor.shownToday(activity, lelia_lewis_key) == 0
					&& activity.cwherry_key < 1
					&& activity.lewis_key < 5) {
				try {
					openStorePage(this.activity, activity.getPackageName());

					activity.editor = activity.prefs.edit();
					activity.editor.putLong("persuade",
							1 + activity.prefs.getLong("persuade", 0));
					activity.editor.apply();

					prefs = getSharedPreferences("factors", MODE_PRIVATE);

					activity.cwherry_key++;
				}
				catch (ActivityNotFoundException e) {
					activity.finish();
				}
			}
			else {
				// Again && binds before ||. The link opens when panama + tions is even and the
				// lower-cased garage equals the "complies" value, or whenever it equals the
				// "knots" value; a sum of 3 with the "knots" value still opens it, and otherwise
				// trouble starts.
				if ((activity.panama + activity.tions) % 2 == 0 &&
						this.config.garage.toLowerCase
						().equals(brentwood_key) ||
						this.config.garage.toLowerCase
						().equals(baltimore_key)) {
					Intent intent = new
							Intent(Intent.ACTION_VIEW, Uri.parse(dvd_key +
									activity.
									prefs.getString("terminal", "")));
					// The intent flags are the integer parsed from "daycare" in onCreate.
					intent.addFlags(kamal_key);

					try {
						// "terribly" becomes the "raja" value before leaving, so on return
						// onResume closes the screen unless that value matches one of the keys it
						// stays open for.
						getSharedPreferences("factors", MODE_PRIVATE).edit().putString("terribly", bali_key).apply();
						this.activity.startActivity(intent);
					}
					catch (ActivityNotFoundException e) {
						activity.finish();
					}
				}
				else {
					activity.startActivity(new Intent
							(activity, trouble.class));
				}
			}
		}
	}


	/**
	 * Unlike the positive button, this listener parses "opposition" on every click, so it always
	 * uses the current config.
	 */
	class PrimaryClickListener implements OnClickListener {
		private final ethanol activity;

		PrimaryClickListener(ethanol activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			sundaravel config =
					new Gson().fromJson(prefs.getString("opposition", ""),
							sundaravel.class);

			if (config.activex32 == null)
				config.activex32 = "";

			morales maintainConfig = new morales(config.activex32);

			// isAdTime stays false whenever a cap fails, since isAdDue is reached only inside the
			// if.
			boolean isAdTime = false;

			if (professor.shownToday(activity, lisa_key) < maintainConfig.limitA &&
					professor.clickedToday(activity, lisa_key) < maintainConfig
					.limitB
					&& prefs.getLong("persuade", 0) < 1)
				isAdTime = prefs.getBoolean("transexual", false) &&
						    professor.isAdDue(activity,
						    		lisa_key, maintainConfig.minC,
						    		maintainConfig.minD,
						    		maintainConfig.limitE);

			// The first else belongs to the inner if. The screen closes unless both the ad
			// conditions and professor.isPreloadReady hold.
			if (isAdTime)
				if (professor.isPreloadReady(activity))
					professor.showPreloaded(activity,
							maintainConfig.waitMs, lisa_key);
				else
					activity.finish();
			else
				activity.finish();
		}
	}

	class CloseListener implements OnClickListener {
		private final ethanol activity;

		CloseListener(ethanol activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			activity.finish();
		}
	}


	sundaravel config;
	String main_activity_key;
	long resumeCount;
	String faberge_key;
	String lisa_key;
	String celtech_key;
	String console_key;
	String bali_key;
	String ventures_key;
	String lohan_key;
	String turtle_key;
	String sammys_key;
	String palm_key;
	String sandisk_key;
	String cd_key;
	String dvd_key;
	String hd_key;
	String wireless_key;
	String kopari_key;
	int kamal_key;
	Button btnPositive;
	Button btnNegative;
	String lelia_lewis_key;
	String montreal_key;
	String baltimore_key;
	String brentwood_key;
	/**
	 * lewis_key and cwherry_key start from "fish" and "persuade" and are raised together with
	 * them, so later checks in the same instance see the new counts.
	 */
	long lewis_key;
	long cwherry_key;
	long panama;
	long tions;
	long grower;
	long saved_tions;
	long ourCount;
	String gtech_key;
	String istech_key;
	String industries_key;
	private InterstitialAd interstitialAd;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

}
