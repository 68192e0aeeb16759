/*
 * Plays one round of the calls that face Lua against a started AppActivity. Sign-in with handle 1
 * and share with handle 2 are each answered by feeding a RESULT_OK intent back through the shadow
 * activity. Then one Facebook event and two AppsFlyer calls are made, and only the uid is printed
 * directly.
 */
package rendalor.fansanshu.huibao.SHenghaizi;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

import rendalor.fansanshu.huibao.AppActivity;

/**
 * The start: runs the app under Robolectric, its Android host here, and plays the game's Lua side
 * once. What Lua gets back shows on the console as the Cocos2dxLuaJavaBridge lines.
 * Run it with: mvn -B test -Dtest=LuaSideExample
 */
@RunWith(RobolectricTestRunner.class)
public class LuaSideExample {
    @Test
    public void playTheLuaSide() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);

        // The sign-in and share screens are answered as Facebook would answer them.
        Xianghlshe.loginWithCallback(1);
        // getNextStartedActivityForResult takes the screen that loginWithCallback has just
        // started. The token and userId extras become the signed-in token.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("token", "example-token").putExtra("userId", "10001"));

        Xianghlshe.shareLink(2, "Come and play", "https://example.com/game");
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("postId", "10001_1"));

        Xianghlshe.logEvent("level_up", "{\"level\":3}");

        System.out.println("AppsFlyer uid: " + SHigun5232.getAppsFlyerUid());
        SHigun5232.trackEventWithJson("level_up", "{\"level\":3}");
    }
}
