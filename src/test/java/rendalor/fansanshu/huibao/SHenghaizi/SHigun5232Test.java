/*
 * Checks the AppsFlyer side with a fresh AppActivity for each test. It checks that start-up logs
 * the first-launch attribute, that getAppsFlyerUid is non-empty and stable, that logLogin and
 * trackEventWithJson reach trackEvent with typed values, that malformed JSON tracks nothing, and
 * how isBalancedParentheses judges parentheses.
 */
package rendalor.fansanshu.huibao.SHenghaizi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rendalor.fansanshu.huibao.SHenghaizi.XianghlsheTest.lines;

import rendalor.fansanshu.huibao.AppActivity;

/**
 * The AppsFlyer jobs: the app's start, and the helpers the game's Lua side calls.
 */
@RunWith(RobolectricTestRunner.class)
public class SHigun5232Test {
    /**
     * Starting the activity is what produces the start-up line that the first test reads.
     */
    @Before
    public void startGameScreen() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void appStartTracksWithTheKeyAndListener() {
        // The stub reports conversion data only when init was given a non-empty key. The value is
        // true because this test's preferences have no launched flag yet.
        assertEquals("attribute: is_first_launch = true\n", lines("LOG_TAG"));
    }

    @Test
    public void appsFlyerForLua() throws Exception {
        String uid = SHigun5232.getAppsFlyerUid();
        assertTrue(uid.length() > 0);
        assertEquals(uid, SHigun5232.getAppsFlyerUid());
        SHigun5232.logLogin(7);
        SHigun5232.trackEventWithJson("level_up", "{\"level\":3,\"hero\":\"fox\",\"gear\":{\"hat\":1}}");
        // Values print in key order with their Java types. The nested object stays a JSONObject, 3
        // is an Integer, and logLogin's 7 arrives as the Float 7.0.
        assertEquals("af_login mid=7.0 (Float)\n"
                + "level_up gear={\"hat\":1} (JSONObject) hero=fox (String) level=3 (Integer)\n", lines("AppsFlyer"));
        // There is one success per event. The stub reports success only once tracking has started
        // with a key.
        assertEquals("onTrackingRequestSuccess\nonTrackingRequestSuccess\n", lines("AppsFlyer_5.4.6"));
    }

    @Test
    public void malformedJsonTracksNothing() throws Exception {
        SHigun5232.trackEventWithJson("level_up", "not json");
        assertEquals("", lines("AppsFlyer"));
    }

    @Test
    public void balancedParentheses() {
        assertTrue(SHigun5232.isBalancedParentheses("abc"));
        assertTrue(SHigun5232.isBalancedParentheses("(ab)(c)"));
        // This string has 3 opening and 5 closing parentheses, so it is expected to be false.
        // "abc" has none and counts as balanced.
        assertFalse(SHigun5232.isBalancedParentheses("()))(())"));
    }
}
