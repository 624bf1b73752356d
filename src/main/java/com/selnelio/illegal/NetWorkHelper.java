/*
 * Sends HTTP requests through one shared OkHttpClient and reports results to a NetWorkListener.
 * The encoded POST path works on a new thread. It adds device and app fields to the caller's JSON,
 * passes the text through the native log call, wraps the result in a params field and posts it
 * with a v header. The reply body then goes through log1 before the listener sees it. The plain
 * POST and GET paths send and return bodies unchanged.
 */
package com.selnelio.illegal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求帮助类
 */
public class NetWorkHelper {

    static {
        // The native methods below are bound from the base library when the class first loads; if
        // the library cannot be loaded, class initialization fails and none of this class can be
        // used.
        System.loadLibrary("base");
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared by all three request methods and created by whichever runs first, so every call
     * reuses the same client, connection pool and dispatcher.
     */
    private static OkHttpClient mAsyncHttpClient;

    /**
     * 对请求内容进行编码（native实现）
     */
    public static native String log(String str);

    /**
     * 对响应内容进行解码（native实现）
     */
    public static native String log1(String str);

    public static native String nativeKey();

    /**
     * 使用post方法发送请求，请求内容会经过编码
     *
     * @param context  关联的上下文
     * @param url      请求地址
     * @param params   请求的参数
     * @param listener 回调的监听
     */
    public static void makeHttpPostRequest(final Context context, final String url, final JSONObject params, final NetWorkListener listener) {
        // Bad params always stop the request here; a listener, if set, hears about it.
        if (context == null || TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onRequestFailed(-1, "unavailable params!");
            }
            return;
        }

        // Network state comes from Tools.isNetworkAvailable; when a listener is present, a missing
        // connection is reported as code -1 and the method returns.
        if (!Tools.isNetworkAvailable(context) && listener != null) {
            listener.onRequestFailed(-1, "no network!");
            return;
        }

        if (mAsyncHttpClient == null) {
            mAsyncHttpClient = new OkHttpClient();
        }


        // The body is built on a separate thread because the advertising ID lookup blocks and is
        // not allowed on the main thread; the method itself returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = null;
                PackageInfo packageInfo = null;
                try {
                    // The ID is fetched only while Tools.IDFA is empty and is then kept there, so
                    // later requests skip the lookup; any failure is ignored and leaves the field
                    // empty.
                    if (TextUtils.isEmpty(Tools.IDFA)) {
                        AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        Tools.IDFA = idInfo == null ? null : idInfo.getId();
                    }

                } catch (Exception e) {
                }


                try {
                    if (params == null) {
                        jsonObject = new JSONObject();
                    } else {
                        // The caller's object is used as is, so the fields added below also appear
                        // in it after the call.
                        jsonObject = params;
                    }
                } catch (Exception e1) {
                }

                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (Exception e) {
                }

                // The first five keys are added only when missing, so a value the caller already
                // set wins, while idfa and mac are always overwritten. An exception stops the
                // remaining puts, but the request still goes out with what was filled.
                try {
                    // 填充一些可能用到的参数信息
                    if (!jsonObject.has("packageName")) {
                        jsonObject.put("packageName", context.getPackageName());
                    }
                    if (!jsonObject.has("platform")) {
                        jsonObject.put("platform", "android");
                    }
                    if (!jsonObject.has("_cloudApiVersion")) {
                        jsonObject.put("_cloudApiVersion", 3);
                    }
                    if (!jsonObject.has("uId")) {
                        jsonObject.put("uId", Tools.getUserId(context));
                    }
                    if (!jsonObject.has("dId")) {
                        jsonObject.put("dId", Tools.getDeviceId(context));
                    }
                    // In org.json, putting a null value removes the key, so an unknown advertising
                    // ID leaves no idfa field at all.
                    jsonObject.put("idfa", Tools.IDFA);
                    jsonObject.put("mac", Tools.getMacAddress());

                    // Version fields are sent only when the package lookup above succeeded.
                    if (packageInfo != null) {
                        jsonObject.put("versionName", packageInfo.versionName);
                        jsonObject.put("versionCode", packageInfo.versionCode);
                    }
                } catch (Exception e) {

                }

                // The whole object becomes one string field, as in {"params": output of log}; if
                // log throws, jsonObject stays unwrapped and the plain fields are posted.
                try {
                    JSONObject newJSONObject = new JSONObject();
                    newJSONObject.put("params", log(jsonObject.toString()));
                    jsonObject = newJSONObject;
                } catch (Exception e1) {
                }

                // 以JSON方式填充参数
                RequestBody formBody = RequestBody.create(JSON, jsonObject.toString());
                // 构建请求
                Request request = new Request.Builder()
                        .addHeader("v", "3")
                        .url(url)
                        .post(formBody)
                        .build();

                // OkHttp runs these callbacks on its own worker threads, so a listener that
                // touches views must switch to the main thread itself.
                mAsyncHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null) {
                            listener.onRequestFailed(-1, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // string() reads the whole body into memory and closes the response,
                            // so this branch needs no separate close.
                            String logContent = response.body().string();
                            logContent = log1(logContent);

                            if (listener != null) {
                                listener.onRequestSuccess(logContent);
                            }

                        } else {
                            // Code and message come from the status line already held in the
                            // response, so they are still readable after close.
                            response.close();
                            if (listener != null) {
                                listener.onRequestFailed(response.code(), response.message());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 发起网络请求，请求内容不需要混淆的
     *
     * @param context 关联的上下文信息
     * @param url     请求的地址
     * @param content 需要提交的内容
     * @param l       请求的回调监听
     */
    public static void makeHttpPostRequestWithoutEncry(final Context context, final String url, final String content
            , final NetWorkListener l) {
        // A null content is also rejected here, since the body is built from it directly.
        if (context == null || TextUtils.isEmpty(url) || content == null) {
            if (l != null) {
                l.onRequestFailed(-1, "unavailable params!");
            }
            return;
        }

        if (!Tools.isNetworkAvailable(context) && l != null) {
            l.onRequestFailed(-1, "no network!");
            return;
        }
        if (mAsyncHttpClient == null) {
            mAsyncHttpClient = new OkHttpClient();
        }

        // 发起网络请求操作
        RequestBody formBody = RequestBody.create(JSON, content);

        // 构建请求
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        // The content is posted exactly as given, with a JSON media type and without the extra
        // device fields, the params wrapper or the v header; no thread is started because nothing
        // blocks before enqueue.
        mAsyncHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (l != null) {
                    l.onRequestFailed(-1, e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body reaches the listener as received; log1 is not applied.
                    String logContent = response.body().string();
                    if (l != null) {
                        l.onRequestSuccess(logContent);
                    }
                } else {
                    response.close();
                    if (l != null) {
                        // The failure text here is response.toString(), which includes the status
                        // and URL, not only the reason phrase.
                        l.onRequestFailed(response.code(), response.toString());
                    }
                }
            }
        });
    }


    /**
     * 走get异步请求获得数据
     *
     * @param context  上下文
     * @param url      请求的地址
     * @param listener 请求的监听回调类
     */
    public static void makeHttpGetRequestWithoutEncry(final Context context, final String url, final NetWorkListener listener) {
        if (context == null || TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onRequestFailed(-1, "unavailable url!");
            }

            return;
        }
        // This check returns whether or not a listener is set; with none, the call simply does
        // nothing.
        if (!Tools.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onRequestFailed(-1, "no network!");
            }
            return;
        }
        if (mAsyncHttpClient == null) {
            mAsyncHttpClient = new OkHttpClient();
        }
        // 构建请求
        Request request = new Request.Builder()
                .url(url)
                .build();

        // The request has no body, so OkHttp sends it as a GET, and the reply body is passed on
        // undecoded.
        mAsyncHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onRequestFailed(-1, e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String logContent = response.body().string();
                    if (listener != null) {
                        listener.onRequestSuccess(logContent);
                    }
                } else {
                    response.close();
                    if (listener != null) {
                        listener.onRequestFailed(response.code(), response.message());
                    }
                }
            }
        });
    }
}
