/*
 * Inflates the activity's layout, then loads a bundled HTML file into the WebView it contains.
 */
package com.lanridor.persistent.agetutor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lanridor.persistent.agetutor.R;

/**
 * Shows the about page, which ships in the app's assets.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// The layout set just above must contain a WebView with this id, or the cast or the load
		// call fails.
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl("file:///android_asset/about.html");
	}
}
