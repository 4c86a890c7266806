/*
 * Connects and disconnects the user's Google account for Google Fit write access and reacts to
 * each outcome. startSignIn launches the sign-in screen through a lazily built client. The host
 * activity must pass the result to onActivityResult, which posts a SyncEvent on the default
 * EventBus. disconnect revokes access through the same client and hands the outcome to the success
 * and failure handlers. handleFitEvent turns each event code into stored prefs, a toast and an
 * analytics event, and starts GoogleFitService after a successful sign-in.
 */
package com.cylalor.fit;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;
import com.holenzhou.googlefit.R;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

public class GoogleFitAuthManager {

    /**
     * Ties the sign-in result back to onActivityResult, so the host activity must not use 3 for
     * any other request.
     */
    private static final int REQUEST_FOR_GLOGIN = 3;

    private Activity activity;

    /**
     * Built on first use by getSignInClient and then reused, so sign-in and revoke share one
     * client with the same scopes.
     */
    private GoogleSignInClient signInClient;

    public GoogleFitAuthManager(Activity activity) {
        this.activity = activity;
    }

    //获取SignInClient实例
    private GoogleSignInClient getSignInClient(){
        // Built only once, so later calls return the same client even if called from startSignIn
        // and disconnect in either order.
        if(signInClient == null){
            //添加两个所需的Fit API scope
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            builder.requestScopes(new Scope("https://www.googleapis.com/auth/fitness.activity.write"));
            builder.requestScopes(new Scope("https://www.googleapis.com/auth/fitness.body.write"));
            GoogleSignInOptions googleSignInOptions = builder.build();
            signInClient = GoogleSignIn.getClient(activity,googleSignInOptions);
        }
        return signInClient;

    }

    //开启登录动作
    public void startSignIn(){
        // The check passes only when Play Services is fully available; if it is missing or
        // outdated, nothing is launched and no event is posted.
        boolean hasPlayServices;
        // 0 表示 Google Play Services 可用
        hasPlayServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == 0;

        if(hasPlayServices){
            //如果有Google Play Services 则启动Google登录
            activity.startActivityForResult(getSignInClient().getSignInIntent(),REQUEST_FOR_GLOGIN);
        }
    }

    //断开GoogleFit: 撤销授权
    public void disconnect(){
        // The outcome goes to the two handlers instead of to onActivityResult: 2 disconnected,
        // 3 failed.
        getSignInClient().revokeAccess().addOnSuccessListener(new SyncSuccessHandler(this))
                .addOnFailureListener(new SyncFailureHandler(this));
    }

    /**
     * Any request code other than REQUEST_FOR_GLOGIN is ignored. RESULT_OK becomes SyncEvent code
     * 0, and every other result, including a cancelled sign-in, becomes code 1.
     */
    public void onActivityResult(int requestCode,int resultCode){
        switch (requestCode){
            case REQUEST_FOR_GLOGIN:
                try {
                    //登录返回值
                    if(resultCode == Activity.RESULT_OK){
                        //登录成功
                        org.greenrobot.eventbus.EventBus.getDefault().post(new SyncEvent(0));

                    }else {
                        //登陆失败
                        org.greenrobot.eventbus.EventBus.getDefault().post(new SyncEvent(1));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    // code: 0 登录成功, 1 登录失败, 2 断开成功, 3 断开失败
    public void handleFitEvent(SyncEvent fitEvent){

        // Codes outside 0 to 3 have no effect, and any exception from prefs, toasts or starting
        // the service is printed and swallowed.
        try {
            if(fitEvent.code == 0){
                //登录成功

                //存储登录成功后的数据状态
                GoogleFitPrefs.setAuthed(activity,true);
                // Both the authorization flag and the user option are set before GoogleFitService
                // is started.
                GoogleFitPrefs.setOptionEnabled(activity,true);

                Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.connect_to_google_fit_successfully),Toast.LENGTH_SHORT).show();
                Intent startService = new Intent(activity, GoogleFitService.class);
                activity.startService(startService);
                FirebaseEventLogger.logCustomEvent(activity, "Google Fit", "登陆成功");


            }else if(fitEvent.code == 1){
                // A failed sign-in leaves both stored flags as they were.
                Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.connect_to_google_fit_failed),Toast.LENGTH_SHORT).show();
                FirebaseEventLogger.logCustomEvent(activity, "Google Fit", "登陆失败");

            }else if(fitEvent.code == 2){

                //断开成功

                //存储断开登录后的数据状态
                GoogleFitPrefs.setAuthed(activity,false);
                // Disconnecting clears both flags but keeps the stored last update time.
                GoogleFitPrefs.setOptionEnabled(activity,false);

                Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.disconnect_to_google_fit_successfully),Toast.LENGTH_SHORT).show();
                FirebaseEventLogger.logCustomEvent(activity, "Google Fit", "断开成功");
            }else if(fitEvent.code == 3){
                // A failed disconnect leaves both stored flags unchanged.
                FirebaseEventLogger.logCustomEvent(activity, "Google Fit", "断开失败");
                Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.disconnect_to_google_fit_failed),Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
