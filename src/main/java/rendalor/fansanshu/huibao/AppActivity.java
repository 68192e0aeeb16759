/*
 * Runs the game screen: as it is created it stores itself in SHigun5232.activity and initialises
 * the Xianghlshe singleton with itself, and it passes every activity result to that singleton's
 * callbackManager.
 */
package rendalor.fansanshu.huibao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import rendalor.fansanshu.huibao.SHenghaizi.SHigun5232;
import rendalor.fansanshu.huibao.SHenghaizi.Xianghlshe;

/**
 * The game's activity. It hands itself to the helpers that need a running activity, and hands the
 * results of the sign-in and share screens on to the Facebook callback manager.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SHigun5232.activity = this;
        Xianghlshe.getInstance().init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this line, a sign-in or share screen started for result would never reach its
        // callback, so its Lua handle would get no call and no release.
        Xianghlshe.getInstance().callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
