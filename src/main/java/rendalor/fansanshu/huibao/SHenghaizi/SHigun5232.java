/*
 * Connects the app to AppsFlyer attribution: onCreate builds a listener that only logs conversion
 * and attribution results, then initializes the SDK with a key read from string resources and
 * starts tracking. The static helpers send events through the same SDK singleton and pass the
 * static activity field as their context, so that field must be set before they are used. The file
 * also holds three standalone static string utilities that nothing else in it calls.
 */
package rendalor.fansanshu.huibao.SHenghaizi;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerTrackingRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

import rendalor.fansanshu.huibao.AppActivity;
import rendalor.fansanshu.huibao.R;

public class SHigun5232 extends Application {
    /**
     * Context for every static helper below; as a static field it stays null until something
     * assigns it, and the helpers hand it to the SDK without checking it.
     */
    public static AppActivity activity;
    @Override
    public void onCreate() {
        super.onCreate();

        // Each callback only writes to Logcat under LOG_TAG; conversion and attribution data are
        // neither stored nor passed on.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }
            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        String appsFlyerKey = getString(R.string.appsflyer_key);
        // The key and listener go to init before startTracking, so the listener is registered
        // before tracking begins.
        AppsFlyerLib.getInstance().init(appsFlyerKey, conversionDataListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
    }

    public static String getAppsFlyerUid() {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(activity);
    }

    /**
     * Sends the event "af_login" with one value, mid, boxed as a Float; the listener only logs
     * whether the request succeeded.
     */
    public static void logLogin(float mid) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("mid", mid);
        AppsFlyerLib.getInstance().trackEvent(activity, "af_login", eventValue, new AppsFlyerTrackingRequestListener() {
            @Override
            public void onTrackingRequestSuccess() {
                Log.d("AppsFlyer_5.4.6", "onTrackingRequestSuccess");
            }

            @Override
            public void onTrackingRequestFailure(String errorMessage) {
                Log.d("AppsFlyer_5.4.6", "onTrackingRequestFailure: " + errorMessage);
            }
        });
    }

    public static void trackEventWithJson(String eventName, String eventV) throws JSONException {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        JSONObject jsonObject = null;
        try {
            // Malformed JSON is caught here: the stack trace is printed and the method returns
            // without sending any event.
            jsonObject = new JSONObject(eventV);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        //It converts JSON object to a set of key-value pairs


        Iterator<String> iterator = jsonObject.keys();
        // Copies each top-level key as-is, so {"level":3,"mode":"hard"} gives level=3 and
        // mode="hard"; nested objects and arrays stay as JSONObject or JSONArray values.
        while(iterator.hasNext()) {
            String key = iterator.next();

            eventValue.put(key, jsonObject.get(key));
        }
        AppsFlyerLib.getInstance().trackEvent(activity, eventName, eventValue, new AppsFlyerTrackingRequestListener() {
            @Override
            public void onTrackingRequestSuccess() {
                Log.d("AppsFlyer_5.4.6", "onTrackingRequestSuccess");
            }

            @Override
            public void onTrackingRequestFailure(String errorMessage) {
                Log.d("AppsFlyer_5.4.6", "onTrackingRequestFailure: " + errorMessage);
            }
        });
    }

    // 判断括号是否匹配
    static Boolean isBalancedParentheses(String str){
        // The string is split into single characters, anything that is not a parenthesis is
        // dropped, and adjacent "(" then ")" pairs are cancelled; only an empty remainder returns
        // true.
        String[] arr = str.split("");

        List<String> list = new ArrayList<String>();

        for(int i = 0;i<arr.length;i++){
            list.add(arr[i]);
        }
        // Removing an element shifts the rest left, so i-- makes the loop check the same index
        // again; for "(a)" this leaves ["(", ")"].
        for (int i = 0; i < list.size(); i++) {
            if(!list.get(i).equals("(")){
                if(list.get(i).equals(")")){
                    continue;
                }else {
                    list.remove(i);
                    i--;
                }
            }

        }

        // s is read only once, so pair cancelling runs only when the filtered list begins with
        // "("; an empty input filters down to an empty list and returns true.
        String s = list.isEmpty() ? "" : list.get(0);
        for (int i = 1; i < list.size(); i++) {
            if(s.equals("(")){
                if(list.get(i).equals(")") && list.get(i - 1).equals("(")){
                    list.remove(i);
                    list.remove(i - 1);
                    // Setting i to 0 restarts the scan at index 1 after the increment, because a
                    // removal can bring a new "(" and ")" together; for "())(" the first pair
                    // goes, leaving [")", "("], which never matches, so the result is false.
                    i = 0;
                }
            }
        }

        if (list.size() == 0){
            return true;
        }

        return false;
    }

    // 打印字母
    static void printLetter(String[] args) {
        String s="z";

        char letter= s.charAt(0);

        // With the fixed input "z" (122), res is 1019, so the first branch is the one that runs.
        int res=letter+999-102;

        if(res>90){
            System.out.println(Character.toLowerCase((char) (res-25-14788)));
        }else {
            System.out.println(Character.toLowerCase((char) res));
        }

    }


    // 取字符串中的所有子串
    static List<String> getSubstrings(String str){
        Set<String> substrings = new TreeSet<String>();
        // i is the substring length, from 1 to length-1, and j is the start; the end check drops
        // starts that would run past the string. The TreeSet removes duplicates and sorts, so
        // "abc" yields [a, ab, b, bc, c], and a string shorter than two characters yields an empty
        // list.
        for (int i = 1; i < str.length(); i++) {
            for (int j = 0; j < str.length(); j++) {
                int end = j+i;

                if (end<=str.length()){
                    String substring = str.substring(j, end);
                    substrings.add(substring);
                }
            }
        }
        List<String> array = new ArrayList<>();
        array.addAll(substrings);

        return array;
    }


}
