/*
 * Builds the change-log text by walking the changelog XML resource once, then shows it in one
 * alert dialog. Nothing is cached, so every call to show() parses the resource again.
 */
package com.zenlefen.keyboardswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.XmlResourceParser;

public class ChangeLogDialog {
	private Activity mActivity;

	public ChangeLogDialog(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Lists each release of res/xml/changelog.xml with its changes.
	 */
	public void show() {
		StringBuilder text = new StringBuilder();
		XmlResourceParser parser = mActivity.getResources().getXml(R.xml.changelog);
		try {
			for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlResourceParser.START_TAG)
					continue;
				// For a change tag, nextText() moves the parser past its end tag, so the loop's
				// next() carries on after that change.
				if (parser.getName().equals("release"))
					text.append("Version ").append(parser.getAttributeValue(null, "version")).append('\n');
				else if (parser.getName().equals("change"))
					text.append("• ").append(parser.nextText()).append('\n');
			}
		} catch (Exception e) {
			// A parse or read failure becomes unchecked, so no dialog with a partial log is ever
			// shown.
			throw new RuntimeException(e);
		} finally {
			parser.close();
		}
		// trim() removes the newline left after the last appended line.
		new AlertDialog.Builder(mActivity)
				.setTitle(R.string.title_changelog)
				.setMessage(text.toString().trim())
				.setPositiveButton(R.string.changelog_close, null)
				.show();
	}
}
