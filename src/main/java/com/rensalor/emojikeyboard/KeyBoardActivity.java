/*
 * Shows the keyboard setup screen. Its buttons open the system input-method settings, show the
 * input-method picker, or start the theme, try-it and help screens. An interstitial ad is loaded
 * in onCreate and again when the enable button is tapped, and its listener shows the ad as soon as
 * the load finishes. When the settings screen started with request code 0 returns,
 * onActivityResult recolors the two setup buttons.
 */
package com.rensalor.emojikeyboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;

import zenrevel.module.constants.ApplicationPrefs;

import com.emoji.Guide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class KeyBoardActivity extends AppCompatActivity implements View.OnClickListener {

	Button btnEnabledInputMethod;
	Button btnSetInputMethod;
	ApplicationPrefs applicationPrefs;
	Context myContext;
	ImageButton btnTheme,btnTryIt,btnHelp;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keyboard);
		myContext = this;
		applicationPrefs = ApplicationPrefs.getInstance(this);
		// The ad fields are declared at the bottom of the class; adRequest is kept so the enable
		// button can reuse the same request.
		mInterstitialAd = new InterstitialAd(this);

		// set the ad unit ID
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		// Load ads into Interstitial Ads
		adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);

		  // Showing the ad from onAdLoaded puts it on screen right after each load, with no other
		  // trigger needed.
		  mInterstitialAd.setAdListener(new AdListener() {
		          public void onAdLoaded() {
		              showInterstitial();
		          }
		      });

		initUI();

	}



	private void initUI() {

		btnEnabledInputMethod = (Button) findViewById(R.id.btnEnableInputMethod);
		btnSetInputMethod = (Button) findViewById(R.id.btnSetInputMethod);

		btnTheme=(ImageButton)findViewById(R.id.btnTheme);
		btnTryIt=(ImageButton)findViewById(R.id.btnTryIt);
		btnHelp=(ImageButton)findViewById(R.id.btnHelp);


		btnSetInputMethod.setOnClickListener(this);
		btnEnabledInputMethod.setOnClickListener(this);

		btnTheme.setOnClickListener(this);
		btnTryIt.setOnClickListener(this);
		btnHelp.setOnClickListener(this);

	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSetInputMethod:
			// Request code 0 is the value onActivityResult checks before it recolors the buttons.
			startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
			break;

		case R.id.btnEnableInputMethod:

			// Load ads into Interstitial Ads
			mInterstitialAd.loadAd(adRequest);

			  // Replaces the listener set in onCreate with one that does the same, so this reload
			  // also shows the ad once it arrives.
			  mInterstitialAd.setAdListener(new AdListener() {
			          public void onAdLoaded() {
			              showInterstitial();
			          }
			      });
			// The picker lets the user switch the active keyboard from this screen.
			InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imeManager.showInputMethodPicker();
			break;

		case R.id.btnTheme:
			startActivity(new Intent(this,ThemesListActivity.class));
			break;
		case R.id.btnTryIt:
			startActivity(new Intent(this,TryIt.class));
		break;
			case R.id.btnHelp:
				startActivity(new Intent(this,Guide.class));
			break;
		}
	}




	private void showInterstitial()
	{
		mInterstitialAd.show();
	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return with code 0 recolors the buttons, whatever the resultCode, even if the user
		// changed nothing.
		if(requestCode == 0) {
			btnSetInputMethod.setBackgroundColor(Color.parseColor("#585858"));
			btnEnabledInputMethod.setBackgroundColor(Color.parseColor("#690984"));
		}
	}
	boolean isEnable = false;
	AdRequest adRequest;
	InterstitialAd mInterstitialAd;
}
