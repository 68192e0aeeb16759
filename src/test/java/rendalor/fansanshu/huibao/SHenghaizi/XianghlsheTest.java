/*
 * Plays each Facebook helper of Xianghlshe against a freshly started AppActivity and checks what
 * reaches Lua through the Cocos2dxLuaJavaBridge log lines. Each answer is a call line carrying
 * JSON, followed by a release line. Sign-in and share screens started for result are answered with
 * chosen result codes and extras, which CallbackManager turns into success, cancel or error. Lua
 * sees these as result 0, 1 and 2. The event helpers are checked through the AppEventsLogger lines
 * instead.
 */
package rendalor.fansanshu.huibao.SHenghaizi;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;

import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import rendalor.fansanshu.huibao.AppActivity;

/**
 * The Facebook jobs, played as the game's Lua side plays them; the sign-in and share screens are
 * answered through the activity's result.
 */
@RunWith(RobolectricTestRunner.class)
public class XianghlsheTest {
    private AppActivity activity;
    private ShadowActivity screen;

    @Before
    public void startGameScreen() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        screen = shadowOf(activity);
        // The Facebook statics outlive each test's app.
        Xianghlshe.logOut2();
    }

    /** Answers the screen that was started last; returns what it was started with. */
    private Intent answer(int resultCode, Intent data) {
        // This is null when nothing was started for result, as happens when an active token
        // answers at once; in that case reading .intent throws.
        Intent shown = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(shown, resultCode, data);
        return shown;
    }

    /** What the game's Lua got, one line a call or release. */
    static String lua() {
        return lines("Cocos2dxLuaJavaBridge");
    }

    /**
     * Joins the messages ShadowLog kept under one tag, in logging order, each ending in a newline.
     * An empty string means nothing was logged under that tag. SHigun5232Test uses this too.
     */
    static String lines(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void gameScreenStartHandsTheActivityOn() {
        assertSame(activity, SHigun5232.activity);
        Xianghlshe.loginWithCallback(3);
        answer(Activity.RESULT_CANCELED, null);
        // A cancel gives result 1 with no other keys.
        assertEquals("call 3 {\"result\":1}\nrelease 3\n", lua());
    }

    @Test
    public void signInThroughTheScreen() {
        Xianghlshe.loginWithCallback(5);
        answer(Activity.RESULT_OK, new Intent().putExtra("token", "t5").putExtra("userId", "u5"));
        // The expected text depends on key order. Gson's JsonObject keeps insertion order, so
        // result, token and userId appear in the order they are added.
        assertEquals("call 5 {\"result\":0,\"token\":\"t5\",\"userId\":\"u5\"}\nrelease 5\n", lua());
    }

    @Test
    public void signInWithACurrentTokenAnswersAtOnce() {
        // An expiry of Long.MAX_VALUE milliseconds keeps isExpired false, so this token counts as
        // active.
        AccessToken.setCurrentAccessToken(new AccessToken("t6", "u6", Arrays.asList("email"), new Date(Long.MAX_VALUE)));
        Xianghlshe.loginWithCallback(6);
        assertNull(screen.getNextStartedActivityForResult());
        assertEquals("call 6 {\"result\":0,\"token\":\"t6\",\"userId\":\"u6\"}\nrelease 6\n", lua());
        // An expired one doesn't: the screen is shown.
        AccessToken.setCurrentAccessToken(new AccessToken("t7", "u7", Arrays.asList("email"), new Date(0)));
        Xianghlshe.loginWithCallback(7);
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("call 6 {\"result\":0,\"token\":\"t6\",\"userId\":\"u6\"}\nrelease 6\ncall 7 {\"result\":1}\nrelease 7\n", lua());
    }

    @Test
    public void signInErrorAndANewCallReleasingTheOlderHandle() {
        Xianghlshe.loginWithCallback(7);
        Xianghlshe.loginWithCallback(8);
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
        // Handle 7 is released without a call once handle 8 replaces it. The error extra's text
        // comes back under "error" with result 2.
        assertEquals("release 7\ncall 8 {\"result\":2,\"error\":\"denied\"}\nrelease 8\n", lua());
    }

    @Test
    public void signOutShowsTheScreenAgain() {
        AccessToken.setCurrentAccessToken(new AccessToken("t9", "u9", Arrays.asList("email"), new Date(Long.MAX_VALUE)));
        // Clearing the current token makes the next sign-in show a screen instead of answering
        // with t9.
        Xianghlshe.logOut2();
        assertNull(AccessToken.getCurrentAccessToken());
        Xianghlshe.loginWithCallback(10);
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("call 10 {\"result\":1}\nrelease 10\n", lua());
    }

    @Test
    public void shareALink() {
        Xianghlshe.shareLink(11, "Come and play", "https://example.com/game");
        // The share intent carries the quote as text and the URL as a Uri; String.valueOf turns
        // the Uri back into text for the comparison.
        Intent shown = answer(Activity.RESULT_OK, new Intent().putExtra("postId", "p11"));
        assertEquals("Come and play", shown.getStringExtra("quote"));
        assertEquals("https://example.com/game", String.valueOf(shown.getParcelableExtra("url")));
        // The postId p11 doesn't reach Lua; only result 0 does.
        assertEquals("call 11 {\"result\":0}\nrelease 11\n", lua());
    }

    @Test
    public void shareAnswersWithoutAPostIdOnCancelAndOnError() {
        Xianghlshe.shareLink(12, "", "");
        Intent shown = answer(Activity.RESULT_OK, new Intent());
        // An empty quote and an empty URL leave both extras unset on the screen's intent.
        assertNull(shown.getStringExtra("quote"));
        assertNull(shown.getParcelableExtra("url"));
        Xianghlshe.shareLink(13, "q", "");
        answer(Activity.RESULT_CANCELED, null);
        Xianghlshe.shareLink(14, "q", "");
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "offline"));
        // A RESULT_OK with no postId and no error reaches Lua as result 2, not 0. A cancel gives
        // result 1 with no error key.
        assertEquals("call 12 {\"result\":2}\nrelease 12\ncall 13 {\"result\":1}\nrelease 13\n"
                + "call 14 {\"result\":2,\"error\":\"offline\"}\nrelease 14\n", lua());
    }

    @Test
    public void printCharPrints() {
        // This passes as long as printChar doesn't throw on an empty array; nothing else is
        // checked.
        Xianghlshe.printChar(new String[0]);
    }

    @Test
    public void customEvents() {
        Xianghlshe.logEvent("opened");
        Xianghlshe.logEvent("scored", 2.5);
        Xianghlshe.logEvent("won", "{\"stars\":5,\"map\":\"north\"}");
        Xianghlshe.logEvent("bought", 1.5, "{\"item\":7}");
        Xianghlshe.logEvent("quit", "");
        // Every JSON value arrives as a String parameter, even 5, and parameters print in key
        // order. An empty JSON string logs the bare event name.
        assertEquals("opened\nscored valueToSum=2.5\nwon map=north (String) stars=5 (String)\n"
                + "bought valueToSum=1.5 item=7 (String)\nquit\n", lines("AppEventsLogger"));
    }

    @Test
    public void standardEvents() {
        Xianghlshe.logPurchase(2.5f);
        Xianghlshe.logTutorialCompletion("intro", "t1", true);
        Xianghlshe.logTutorialCompletion("intro", "t1", false);
        Xianghlshe.logLevelAchieved("3");
        Xianghlshe.logRegistration("email");
        // logPurchase adds the currency INR, and a true or false success becomes the Integer 1 or
        // 0.
        assertEquals("fb_mobile_purchase valueToSum=2.5 fb_currency=INR (String)\n"
                + "fb_mobile_tutorial_completion fb_content=intro (String) fb_content_id=t1 (String) fb_success=1 (Integer)\n"
                + "fb_mobile_tutorial_completion fb_content=intro (String) fb_content_id=t1 (String) fb_success=0 (Integer)\n"
                + "fb_mobile_level_achieved fb_level=3 (String)\n"
                + "fb_mobile_complete_registration fb_registration_method=email (String)\n", lines("AppEventsLogger"));
    }
}
