/*
 * Robolectric shadow that replaces InputMethodManager's picker call with a counter.
 */
package com.zenlefen.keyboardswitch;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/** Counts the keyboard pickers opened, which Robolectric doesn't record. */
@Implements(InputMethodManager.class)
public class PickerShadow extends ShadowInputMethodManager {
	/**
	 * Static, so it is shared across tests, and each test resets it first.
	 */
	static int shown;

	@Implementation
	protected void showInputMethodPicker() {
		shown++;
	}
}
