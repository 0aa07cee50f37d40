/*
 * Checks that the About menu item on the main screen starts AboutActivity. It also checks that the
 * page that activity loads is an asset that exists: the URL its WebView last loaded is turned back
 * into an asset path, and that file is read.
 */
package com.lanridor.persistent.agetutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lanridor.persistent.agetutor.activity.AGEActivity;
import com.lanridor.persistent.agetutor.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestBase {

    @Test
    public void aboutFromTheMenuShowsThePageFromTheAssets() throws Exception {
        AGEActivity main = startMain().get();
        // clickMenuItem runs the activity's options-menu handler without a real menu.
        // getNextStartedActivity returns the intent that the handler passed to startActivity.
        shadowOf(main).clickMenuItem(R.id.action_about);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        WebView webView = about.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/about.html", url);
        try (InputStream page = about.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("A-a gradient"));
        }
    }
}
