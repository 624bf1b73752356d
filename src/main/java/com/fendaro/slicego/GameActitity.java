/*
 * Connects a Unity game to Android services: it forwards activity lifecycle calls to SDK.instance,
 * drives ads and analytics, starts a notification service, and runs Google Play billing through
 * IabHelper. Unity calls the public methods, and results go back through
 * UnityPlayer.UnitySendMessage to the object named in gameObject. On startup, onCreate sets up ads
 * and analytics, checks Play services and starts billing setup. A successful setup queries
 * subscriptions. The initStep counter then waits for both that query and setListenerObject before
 * it reports subscription states to Unity.
 */
package com.fendaro.slicego;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.RelativeLayout;

import com.auto.adListener.RewardedVideoListener;
import com.auto.control.AdControler;
import com.common.utility.AlarmService;
import com.common.utility.FlurryHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.selnelio.analytics.AnalyticsControl;
import com.selnelio.firebase.FirebaseHelper;
import com.selnelio.illegal.Tools;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.zenvenix.common.base.SDK;
import org.zenvenix.common.googlepay.utils.IabHelper;
import org.zenvenix.common.googlepay.utils.IabResult;
import org.zenvenix.common.googlepay.utils.Inventory;
import org.zenvenix.common.googlepay.utils.Purchase;

public class GameActitity extends com.unity3d.player.UnityPlayerActivity {
    /**
     * Name of the Unity object that receives every UnitySendMessage callback here; it is only set
     * by setListenerObject.
     */
    private String gameObject;
    private final String Tag = "Unity";
    /**
     * Passed to the IabHelper constructor in InitGooglePay.
     */
    private final String GooglePayBase64Key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgA+9BmIkxX3eUSezxtoiwMgFCAExFarSJMIBi8B1DZG/R9kq2MOZ1UPmSKU0B2c1GMcc98wSFc022iPwCSb21+cy8QS3S6JJbWuaIbAugqZkAEQddSADULlJyByMU3czDmoFo32QQAYVkIHyfDG1adzsJqWqZ+NJ/+/WFuKJ8y+3eN/TY9UAOXRGI8iOTzh8wM7fp1f1Dw7wJZsgwyV34bsZLR0u0/qqgqHgvTIdUffzxSQoTvv4HY4Tkpz0YGWC0puthJV224T0e7OqJZ9247PNyznQpHqwjchMcZqAC4/KItsTb2Am+AMBazQlxhO10lMvJh+k/39gGaENE2Y1rwIDAQAB";
    /**
     * Stays null unless Play services were available in onCreate; created in InitGooglePay.
     */
    private IabHelper mHelper;

    /**
     * Set in onCreate and cleared when billing setup fails; the pay, subscribe and status paths
     * check it before touching mHelper.
     */
    private boolean hasGoogleService;


    // 等待 setListenerObject 与订阅查询都完成后，再通知 Unity

    private int initStep = 2;
    /**
     * Each finished startup step calls this once, and initComplete runs when the count reaches
     * exactly 0. For example, setListenerObject takes it from 2 to 1 and the query result takes it
     * from 1 to 0, in either order; a third call drives it to -1 and does not rerun initComplete.
     */
    private void RefreshInitStep(){
        this.initStep--;
        if(initStep==0){
            this.initComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDK.instance.onCreate(this, savedInstanceState);
        // The inflated layout holds the ad views; it is added over the Unity view at full size and
        // handed to AdControler.init.
        RelativeLayout adLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.ad_main, null);//包含了广告组件的布局
        addContentView(adLayout,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The reward listener is registered before init and start.
        AdControler.setRewardedAdListener(rewardVideoListener);
        AdControler.init(this, adLayout, true);
        AdControler.start();
        AnalyticsControl.activeThinkingData(this, getString(R.string.thinkdata_app_id), "https://collect.analytics.example");
        FlurryHelper.init(this, getString(R.string.flurry_app_id));
        setUser(Tools.getUserId(getApplicationContext()));
        // Must be set before InitGooglePay, which returns early when it is false.
        hasGoogleService=GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)== ConnectionResult.SUCCESS;
        InitGooglePay();

    }

    /**
     * Setup is asynchronous; its result arrives in iabSetupFinishedListener, which starts the
     * subscription query on success.
     */
    private void InitGooglePay(){
        if(!hasGoogleService){
            return;
        }
        mHelper = new IabHelper(GameActitity.this, GooglePayBase64Key);
        mHelper.enableDebugLogging(true);
        Log.d("unity", "iabHelper Starting Setup......");
        mHelper.startSetup(iabSetupFinishedListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDK.instance.onDestroy();
        AnalyticsControl.onDestroy();
    }

    @Override
    protected void onStart(){
        super.onStart();
        SDK.instance.onStart();
        FlurryHelper.onStartSession(this);
    }

    @Override
    protected void onStop(){
        super.onStop();
        SDK.instance.onStop();
        FlurryHelper.onEndSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDK.instance.onPause();
        AnalyticsControl.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDK.instance.onResume();
        AnalyticsControl.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDK.instance.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDK.instance.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SDK.instance.onBackPressed();
    }

    /**
     * Returns true only when external storage is mounted and the named file exists in its root
     * directory.
     */
    public boolean hasDebugFile(){
        String state=Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED))
        {
            String dirPath=Environment.getExternalStorageDirectory().getAbsolutePath();
            File debugFile=new File(dirPath,"mt_game_version.data");
            if(debugFile.exists()){
                return true;
            }
        }
        return false;
    }


    /**
     * Counts as one of the two startup steps that gate initComplete.
     */
    public void setListenerObject(String gameObject){
        this.gameObject=gameObject;
        this.RefreshInitStep();
    }


    public void showAD(){
        AdControler.showInterstitialAD();
    }

    /**
     * Subscriptions go to subscript. One-time products fail at once without Play services;
     * otherwise the purchase flow starts with request code 0, and its outcome comes back through
     * onActivityResult and iabPurchaseFinishedListener.
     */
    public void payForProduct(String productid,boolean isSub){
        if(isSub){
            subscript(productid);
        }else if(!hasGoogleService){
            UnityPlayer.UnitySendMessage(gameObject,"onPayonPayFailed","");
        }else{
            mHelper.launchPurchaseFlow(this,productid,0,iabPurchaseFinishedListener);
        }
    }


    public boolean isRewardInterstitial(){
        return AdControler.isInterstitialReady();
    }

    public boolean isRewardVideo(){
        boolean isReady = AdControler.isRewardVideoReady();
        Log.d("Unity","isRewardVideo:"+isReady);
        return isReady;
    }

    public void showRewardAd(){
        Log.d("Unity","奖励广告");
        AdControler.showRewardVideo();
    }

    /**
     * Also called from onCreate with the id from Tools.getUserId.
     */
    public void setUser(String id){
        Log.d("Unity","UserId:"+id);
        AnalyticsControl.setUserId(this, id);
    }

    public void setUserProperty(String key,String v){
        AnalyticsControl.setUserProperty(getBaseContext(), key, v);
        //写入Flurry 打点
        FlurryHelper.logUserProperty(key, v);
    }

    /**
     * Each event is recorded in both analytics backends, with the same key and data.
     */
    public void sendEvent(String key,String data){
        AnalyticsControl.sendEvent(key,data);
        //写入Flurry 打点
        FlurryHelper.logEvent(key, data);
    }

    /**
     * openNotify and closeNotify both start AlarmService and differ only in the isOpen extra.
     */
    public void openNotify(){
        Intent intent= new Intent(this, AlarmService.class);
        intent.putExtra("isOpen",true);
        startService(intent);
    }
    public void closeNotify(){
        Intent intent= new Intent(this, AlarmService.class);
        intent.putExtra("isOpen",false);
        startService(intent);
    }

    public void setPushOpen(boolean isOpen)
    {
        Log.d("Unity","推送开关："+isOpen);
        FirebaseHelper.setPushStatus(isOpen);
    }


    /**
     * Completion and failure are forwarded to Unity with the argument "0"; readiness is only
     * logged.
     */
    RewardedVideoListener rewardVideoListener =new RewardedVideoListener(){
        @Override
        public void rewaredVideoReady() {
            Log.d(Tag,"广告准备");
        }

        @Override
        public void rewaredVideoCompleted() {
            Log.d(Tag,"广告完成");
            UnityPlayer.UnitySendMessage(gameObject,"onRewardVideoCompleted","0");
        }

        @Override
        public void rewardVideoFailed(){
            Log.d(Tag,"广告失败");
            UnityPlayer.UnitySendMessage(gameObject,"onRewardVideoFailed","0");
        }
    };

    //region 订阅相关
    private Map<String,Integer> subMap=new HashMap<String,Integer>();
    /**
     * Fills subMap with each non-empty comma-separated SKU set to 1 and then queries their
     * ownership. For example, "a,,b" gives keys a and b. The map is cleared first, so only the
     * SKUs in this call stay in it.
     */
    public void querySubProducts(String subStr){
        String[] subArr=subStr.split(",");
        if(subArr!=null&&subArr.length>0) {
            subMap.clear();
            for (String item : subArr) {
                if (item == null || item.equals("")) {
                    continue;
                }
                subMap.put(item,1);
            }
        }
        List<String> list=new ArrayList<String>();
        Set<String> set=subMap.keySet();
        for(String k :set){
            list.add(k);
        }
        // The query runs asynchronously. Until it answers, isSubProduct returns 1 for these SKUs.
        mHelper.queryInventoryAsync(true, list, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                // On success each SKU becomes 0 if owned or 2 if not; on failure every SKU becomes
                // 3. The startup step is counted in both cases.
                if(result.isSuccess()){
                    Set<String> set= subMap.keySet();
                    for(String k :set){
                        if(inv.hasPurchase(k)){
                            subMap.put(k,PayConst.Sub_Query_Ok);
                        }else{
                            subMap.put(k,PayConst.Sub_Query_UnSub);
                        }
                    }
                }else{
                    Set<String> set= subMap.keySet();
                    for(String k :set){
                        subMap.put(k,PayConst.Sub_Query_Error);
                    }
                }
                RefreshInitStep();
            }
        });
    }
    /**
     * Sends every SKU status as a string in one JSON object, for example
     * {"happy.slicego.coins.0.99":"0"}, to onQuerySubComplete.
     */
    private void initComplete(){
        JSONObject jsonObject=new JSONObject();
        Set<String> set= subMap.keySet();
        for(String k :set){
            try {
                jsonObject.put(k,subMap.get(k).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        UnityPlayer.UnitySendMessage(gameObject,"onQuerySubComplete",jsonObject.toString());
    }

    /**
     * Returns -1 without Play services, the stored code for a queried SKU, and 4 for any SKU not
     * in subMap.
     */
    public int isSubProduct(String skuId){
        if(!hasGoogleService){
            return PayConst.Sub_Service_NoInstall;
        }
        if(subMap.containsKey(skuId)){
            return subMap.get(skuId);
        }else{
            return PayConst.Sub_Query_Unknown;
        }
    }

    /**
     * Without Play services, failure is reported at once with the SKU as the argument.
     */
    public void subscript(String skuId){
        if(!hasGoogleService){
            UnityPlayer.UnitySendMessage(gameObject,"onSubscriptFailed",skuId );
        }else{
            mHelper.launchSubscriptionPurchaseFlow(this,skuId,0,iabPurchaseFinishedListener);
        }
    }

    /**
     * On failure hasGoogleService is cleared, so later pay and subscribe calls report failure
     * instead of using the helper; on success the fixed SKU list is queried.
     */
    IabHelper.OnIabSetupFinishedListener iabSetupFinishedListener =new IabHelper.OnIabSetupFinishedListener() {
        @Override
        public void onIabSetupFinished(IabResult result) {
            Log.d("unity", "iabHelper Setup finished.....");
            if (!result.isSuccess()) {
                Log.d("unity", "setup 失败了");
                hasGoogleService = false;
                return;
            }
            querySubProducts("happy.slicego.coins.0.99");
        }
    };

    /**
     * One-time purchases are consumed before success is reported, so they can be bought again.
     * Subscriptions report the SKU on success or the purchase JSON on failure. A null purchase
     * sends no message.
     */
    IabHelper.OnIabPurchaseFinishedListener iabPurchaseFinishedListener=new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            if (info != null) {
                if (info.getItemType() == "inapp") {
                    mHelper.consumeAsync(info, consumeFinishedListener);
                } else if (info.getItemType() == "subs") {
                    if (result.isSuccess()) {
                        UnityPlayer.UnitySendMessage(gameObject,"onSubscriptSuccess",info.getSku() );
                    } else {
                        UnityPlayer.UnitySendMessage(gameObject,"onSubscriptFailed",info.getOriginalJson() );
                    }
                }
            }
        }
    };

    /**
     * After a consume, success sends the purchase JSON to Unity and failure sends an empty string.
     */
    IabHelper.OnConsumeFinishedListener consumeFinishedListener=new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase p, IabResult result) {
            if (result.isSuccess()) {
                UnityPlayer.UnitySendMessage(gameObject,"onPaySucces",p.getOriginalJson());
            } else {
                UnityPlayer.UnitySendMessage(gameObject,"onPayonPayFailed","");
            }
        }
    };


    //endregion


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to SDK.instance first, before the billing helper or the base class.
        Log.d("unity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        SDK.instance.onActivityResult(requestCode, resultCode, data);
        // mHelper stays null when Play services are missing, so billing results are only routed
        // when it exists; otherwise the base class handles the result.
        if (mHelper == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // 判断处理中返回的购买结果数据是否为应用内商品项，如果不是则调用基类方法。
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d("unity", "onActivityResult handled by IABUtil.");
        }
    }
}
