/*
 * Settings screen that counts launches, sometimes asks the user to rate the app, shows a changelog
 * after a version change, and binds three checkboxes to shared preferences. Each checkbox listener
 * writes its flag through the one shared editor and commits at once, so BootReceiver and later
 * launches read the saved value. The notification checkbox also posts or cancels the notification
 * and enables or disables the at-boot checkbox, since BootReceiver acts only when both flags are
 * on. Two buttons open the input method picker and the system keyboard settings.
 */
package com.zenlefen.keyboardswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

public class SettingsActivity extends Activity {
	private WebView webView;
	private Button keySettings, button;
	private CheckBox notifCheckBox, bootCheckBox, vibrateCheckBox;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        
        prefs = getSharedPreferences(C.PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        mContext = this;
        boolean atBoot, vibrate, showNotif;
        // The value read is this launch's number. It is 1 on the first launch because of the
        // default, and it is incremented and saved below.
        int numLaunched = prefs.getInt(C.NUM_LAUNCHED, 1);
        Log.d(C.TAG, String.valueOf(numLaunched));
        // The prompt appears on the second launch and on every sixth launch. Counts 2, 6, 12 and
        // 18 trigger it, while 1, 3, 4, 5 and 7 do not.
        if((numLaunched==2)||((numLaunched % 6)==0)){
        	displayRateGoPro();
        }
        numLaunched++;
        editor.putInt(C.NUM_LAUNCHED, numLaunched);
        editor.commit();
        
        // The default is 1, so a fresh install with nothing stored is below VERSION_CODE 7 and
        // sees the changelog once. The stored code is then raised, so later launches skip it.
        int lastVersion = prefs.getInt(C.LAST_VERSION, 1);
        if (lastVersion < C.VERSION_CODE) {
        	ChangeLogDialog cld = new ChangeLogDialog(this);
        	cld.show();
        	// Action to perform, before we update it.
        	editor.putInt(C.LAST_VERSION, C.VERSION_CODE);
        	editor.commit();
		}
        
        showNotif = prefs.getBoolean(C.SHOW_NOTIFS, false);
        vibrate = prefs.getBoolean(C.VIBRATE, false);
        atBoot = prefs.getBoolean(C.AT_BOOT, false);
        // Posting again uses the same notification id, so a notification that is already shown is
        // replaced rather than duplicated.
        if (showNotif) {
        	NotificationUtils.showNotification(getBaseContext());
        	editor.putBoolean(C.SHOW_NOTIFS, true);
        	editor.commit();
        }
        
        webView = (WebView)findViewById(R.id.webView1);
        keySettings = (Button)findViewById(R.id.keyboardsettings);
        button = (Button)findViewById(R.id.button1);
        notifCheckBox = (CheckBox)findViewById(R.id.checkNotif);
        vibrateCheckBox = (CheckBox)findViewById(R.id.checkVibrate);
        bootCheckBox = (CheckBox)findViewById(R.id.checkBoot);
        bootCheckBox.setChecked(atBoot);
        // The at-boot checkbox can be changed only while notifications are on, which matches
        // BootReceiver's need for both flags.
        bootCheckBox.setEnabled(showNotif);
        bootCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					editor.putBoolean(C.AT_BOOT, true);
					editor.commit();
				} else {
					editor.putBoolean(C.AT_BOOT, false);
					editor.commit();
				}
			}
		});
        vibrateCheckBox.setChecked(vibrate);
        vibrateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					editor.putBoolean(C.VIBRATE, true);
		        	editor.commit();
		        	Toast.makeText(mContext, mContext.getText(R.string.will_vibrate), Toast.LENGTH_SHORT).show();
				} else {
					editor.putBoolean(C.VIBRATE, false);
					editor.commit();
					Toast.makeText(mContext, mContext.getText(R.string.will_not_vibrate), Toast.LENGTH_SHORT).show();
				}
				
			}
		});
        
        notifCheckBox.setChecked(showNotif);
        notifCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					NotificationUtils.showNotification(getBaseContext());
					editor.putBoolean(C.SHOW_NOTIFS, true);
		        	editor.commit();
		        	bootCheckBox.setEnabled(true);
				} else {
					NotificationUtils.hideNotification(getBaseContext());
					editor.putBoolean(C.SHOW_NOTIFS, false);
					editor.commit();
					// Disabling the at-boot checkbox keeps its saved value. BootReceiver still
					// ignores that value because SHOW_NOTIFS is now false.
					bootCheckBox.setEnabled(false);
				}
				
			}
		});
        button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    Utils.showInputMethodPicker(getBaseContext());													
			}
		});
        keySettings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
			}
		});
        webView.loadUrl("file:///android_asset/index.html");
    }
    
    /**
     * Builds and shows a two-button dialog. The positive button opens the market page for this
     * app, and the negative button opens the page for the donate package. Neither button stores a
     * choice, so the prompt returns on the next qualifying launch.
     */
    private void displayRateGoPro() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Add the buttons
		builder.setPositiveButton(R.string.rate, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zenlefen.keyboardswitch")));
			}
		});
		builder.setNegativeButton(R.string.pro, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zenlefen.keyboardswitchdonate")));
			}
		});
		// Set other dialog properties
		builder.setMessage(R.string.dialogMessage);
		// Create the AlertDialog
		builder.show();
	}
}
