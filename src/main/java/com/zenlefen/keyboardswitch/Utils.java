/*
 * Opens the system keyboard chooser, or shows a long "Error" toast if the input method service is
 * unavailable.
 */
package com.zenlefen.keyboardswitch;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class Utils {
	public static void showInputMethodPicker(Context ctx) {
		InputMethodManager imeManager = (InputMethodManager)ctx.
		getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imeManager != null) {
		    imeManager.showInputMethodPicker();
		} else {
		    Toast.makeText(ctx, "Error", Toast.LENGTH_LONG).show();
		}
	}
}
