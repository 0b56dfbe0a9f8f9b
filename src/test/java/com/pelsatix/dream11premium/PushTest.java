/*
 * Starts the Firebase messaging services under Robolectric with crafted intents and checks the
 * results. A token refresh ends with the current token recorded by the WebHost. A data message
 * posts a notification built from the title, message and image fields of its JSON. The WebHost is
 * started and stopped around each test.
 */
package com.pelsatix.dream11premium;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelsatix.dream11premium.home.HomeActivity;
import com.pelsatix.dream11premium.notification.MyFirebaseInstanceIDService;
import com.pelsatix.dream11premium.notification.MyFirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.WebHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {
    private WebHost web;
    private Application app;

    @Before
    public void setUp() throws Exception {
        web = WebHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        web.stop();
    }

    /**
     * Sends a MESSAGING_EVENT intent whose "data" extra is the JSON string and runs one start
     * command on a new service. It returns every notification posted so far in the test.
     */
    private List<Notification> push(String data) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("data", data);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void newTokenIsPostedToThePushServer() throws Exception {
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        // The first start posts no token. It only starts the service again with an
        // INSTANCE_ID_EVENT intent, which the test catches and runs by hand.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);
        Intent event = shadowOf(app).getNextStartedService();
        assertEquals("com.google.firebase.INSTANCE_ID_EVENT", event.getAction());
        assertEquals(0, web.tokens.size());

        // The second start posts the token off the main thread, so the test polls until the
        // WebHost has recorded one.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, event).create().startCommand(0, 2);
        Robo.until(() -> !web.tokens.isEmpty());
        // Exactly one token is posted: the instance id's current token.
        assertEquals(List.of(FirebaseInstanceId.getInstance().getTokenInfo().token), web.tokens);
    }

    @Test
    public void textMessagePostsNotificationOpeningHome() {
        // "image" holds the string "null" rather than being absent, which yields a plain text
        // notification.
        List<Notification> posted = push("{\"title\": \"Toss\", \"message\": \"Lions bat first\", \"image\": \"null\"}");
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Toss", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Lions bat first", notification.extras.getString(Notification.EXTRA_TEXT));
        // The auto-cancel flag makes a tap dismiss the notification.
        assertNotEquals(0, notification.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // The pending intent behind a tap targets HomeActivity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void imageMessagePostsBigPictureWithTheDownloadedImage() {
        // The summary strips the message's HTML tags, so "<b>Prime</b> teams" shows as "Prime
        // teams".
        List<Notification> posted = push("{\"title\": \"Teams\", \"message\": \"<b>Prime</b> teams\", \"image\": \"http://images.example/team1.png\"}");
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Teams", notification.extras.getString(Notification.EXTRA_TITLE_BIG));
        assertEquals("Prime teams", notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        // The picture must be the image downloaded from the message's URL, checked by one pixel's
        // colour.
        assertEquals(Color.rgb(0, 150, 136), picture.getPixel(32, 32));
    }

    @Test
    public void messageWithoutImageKeyPostsNothing() {
        // A message with no "image" key posts nothing at all, unlike one whose image is "null".
        assertEquals(0, push("{\"title\": \"Toss\", \"message\": \"Lions bat first\"}").size());
    }
}
