/*
 * Robolectric smoke run that prints rather than asserts. It resolves the launcher activity from
 * the package manager, runs it through setup, and prints a text rendering of its view tree and
 * then of every dialog still showing. print() walks view groups depth first and writes one line
 * per leaf control.
 */
package com.zenlefen.keyboardswitch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app from its launcher activity and prints its screen: mvn -B test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the launch intent, so this follows whichever activity the package
		// exposes as its launcher.
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		print(activity.getWindow().getDecorView());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (!dialog.isShowing())
				continue;
			AlertDialog alert = (AlertDialog)dialog;
			System.out.println("Dialog: " + shadowOf(alert).getTitle() + "\n" + shadowOf(alert).getMessage());
			// Printing from the positive button's parent shows that button together with the
			// controls beside it.
			print((View)alert.getButton(AlertDialog.BUTTON_POSITIVE).getParent());
		}
	}

	private static void print(View view) {
		// CompoundButton is tested before TextView because it is a subclass; hidden compound
		// buttons are still printed, while hidden plain text views are skipped.
		if (view instanceof CompoundButton)
			System.out.println((((CompoundButton)view).isChecked() ? "[x] " : "[ ] ") + ((TextView)view).getText()
					+ (view.isEnabled() ? "" : " (greyed)"));
		else if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			System.out.println("[" + ((TextView)view).getText() + "]");
		else if (view instanceof WebView)
			System.out.println("Page: " + shadowOf((WebView)view).getLastLoadedUrl());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
				print(((ViewGroup)view).getChildAt(i));
	}
}
