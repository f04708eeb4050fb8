/*
 * Shows the start screen where the user picks a male or female voice and then opens the recording
 * screen. The chosen gender is kept in CallSettingsDatabase. onCreate reads it once to set the
 * switch and wave images, and each tap on the switch reads it again, clears the stored value and
 * writes the opposite one. The Back key does not close the screen directly; it opens a confirm
 * dialog whose yes option finishes the activity.
 */
package media.tool.callvoicechanger.developer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class FirstScreenActivity extends Activity {
	
	/**
	 * Store for the selected gender; each toggle clears the gender table before adding the new
	 * value.
	 */
	CallSettingsDatabase voiceTypeStore = new CallSettingsDatabase(this);
	
	/**
	 * Default until onCreate replaces it with the stored gender; any value other than "female"
	 * (case ignored) is treated as male.
	 */
	String voiceType = "female";
	
	ImageView switchIcon;
	
	ImageView waveImage;
	
	/**
	 * Builds an untitled, cancelable confirmation dialog with a transparent window background.
	 * Tapping yes ends the activity, while tapping no or outside the dialog only closes it.
	 */
	public void showExitDialog() {
	   final Dialog dialog=new Dialog(this);
	   dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	   dialog.setContentView(R.layout.dialog_exit);
	   dialog.setCancelable(true);
	   dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

	   TextView titleText = (TextView) dialog.findViewById(R.id.textView5);
	   TextView yesText = (TextView) dialog.findViewById(R.id.textView1);
	   TextView noText = (TextView) dialog.findViewById(R.id.TextView01);
	  Typeface myfont1=Typeface.createFromAsset(this.getAssets(), "arial_round_style.otf"); 
	  Typeface myfont = Typeface.createFromAsset(this.getAssets(),"arial_round_style2.otf");
	  yesText.setTypeface(myfont);
	  noText.setTypeface(myfont);
	  titleText.setTypeface(myfont1);
	  yesText.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				finish();
				dialog.dismiss();
				
			}
	});
	  noText.setOnClickListener(new View.OnClickListener() {
				
		@Override
		public void onClick(View v) {

			dialog.dismiss();
			
		}
});
	  
	   dialog.show();
	}
	
	
	
	public void showToast(String text) {
		
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
		
	}
	
	@Override
	public void onBackPressed() {
		
		// Back is routed through the confirm dialog instead of the default finish.
		showExitDialog();
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.first_screen_activity);
		
		switchIcon = (ImageView) findViewById(R.id.imageView1);
		
		waveImage = (ImageView) findViewById(R.id.waveImageView);
		
		TextView startTV = (TextView) findViewById(R.id.startTVV);
		
		TextView textView4 = (TextView) findViewById(R.id.textView4);

		Typeface myFont = Typeface.createFromAsset(
				FirstScreenActivity.this.getAssets(), "arial_round_style.otf");
		Typeface myFont2 = Typeface.createFromAsset(
				FirstScreenActivity.this.getAssets(), "arial_round_style2.otf");
		Typeface myFont3 = Typeface.createFromAsset(
				FirstScreenActivity.this.getAssets(), "sentence_font_style1.ttf");
		
		textView4.setTypeface(myFont);
	
		startTV.setTypeface(myFont);
		
		// Concatenating with an empty string turns any return value into text, so a null gender
		// becomes "null" and the male images are shown.
		voiceType = ""+voiceTypeStore.getGender();
		
		if (voiceType.equalsIgnoreCase("female")) {
			
			switchIcon.setImageResource(R.drawable.switch_icon_1);
			
			waveImage.setImageResource(R.drawable.female_circular_colored_icon);
			
		} else {
			
			switchIcon.setImageResource(R.drawable.switch_icon_2);
			
			waveImage.setImageResource(R.drawable.male_circule_colorer_icon);
			
		}
		 
        // Reads the stored gender on each tap rather than trusting the field, then flips it. A
        // stored "female" gives switch_icon_2, the male image and "male" written; anything else
        // gives the female set and "female" written.
        switchIcon.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				
				voiceType = ""+voiceTypeStore.getGender();
					
					if (voiceType.equalsIgnoreCase("female")) {
						
						switchIcon.setImageResource(R.drawable.switch_icon_2);	
						
						voiceTypeStore.clearGenderTable();
						
						voiceTypeStore.addGender("male");
						
						waveImage.setImageResource(R.drawable.male_circule_colorer_icon);
						
						showToast("You have selected to create Male voice tone");
						
					} else {
						
						switchIcon.setImageResource(R.drawable.switch_icon_1);
						
						voiceTypeStore.clearGenderTable();
							
						voiceTypeStore.addGender("female");
						
						waveImage.setImageResource(R.drawable.female_circular_colored_icon);
						
						showToast("Girl Voice Type selected.\nYou want to create Girl voice tone");
						
					}
				
			}
		});
		
        
		startTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				startActivity(new Intent(FirstScreenActivity.this.getApplicationContext(), StartRecordingActivity.class));
				
			}
		});
		
		
		
	}
	
	/**
	 * Opens the same recording screen as the start label and has the View-parameter form used by
	 * handlers named in a layout's onClick attribute.
	 */
	public void start(View v) {
		
		startActivity(new Intent(this.getApplicationContext(), StartRecordingActivity.class));
		
		
	}

}
