/*
 * Runs each HTTP request on its own new background thread and reports the result through one
 * shared Handler, which calls onSuccess or onFailure on the caller's HttpCallBackInterface. Every
 * request method builds either a GET or a form-encoded POST and executes it on a fresh client made
 * from the params set up by init(). It reads the body only for status 200 and then posts message
 * code 1 with that body; otherwise it posts code 2. Any exception in the worker, including a
 * malformed parameter array, also becomes code 2. init() should run before the first request so
 * that clients carry its timeouts.
 */
package com.example.androidutil.manager;

import android.os.Handler;
import android.os.Message;

import com.example.androidutil.callback.HttpCallBackInterface;
import com.example.androidutil.util.HandlerUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * 描述：异步网络请求管理类
 */
public class HttpManager {


    /**
     * Created lazily by getInstance(). The handler field is built during that same construction,
     * so it binds to the Looper of whichever thread first calls getInstance().
     */
    private static HttpManager instance;  //(双重检查单例模式)


    /**
     * Shared settings for every client made by getDefaultHttpClient(). It stays null until init()
     * runs.
     */
    private HttpParams params = null;

    private HttpManager() {
    }

    /**
     * The unsynchronized test skips locking once the instance exists. The second test inside the
     * lock stops two threads that both saw null from each building an instance.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化网络连接
     */
    public void init() {
        // Builds a new params object on each call, so calling init() again resets every setting
        // below.
        params = new BasicHttpParams();
        // Waits at most 1000 ms to get a connection from the connection manager. This is separate
        // from the 10 s connect and read limits below.
        ConnManagerParams.setTimeout(params, 1000);
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 10000);
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        // Default charset for content only; the POST bodies below name UTF-8 explicitly.
        HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);
    }

    /**
     * Returns a new client on each call, and each worker thread below makes exactly one request
     * with it.
     */
    public HttpClient getDefaultHttpClient() {
        return new DefaultHttpClient(params);
    }


    /**
     * 异步网络请求
     *
     * @param url            请求URL
     * @param callBack       回调监听
     * @param parameter 请求参数      参数格式为： parameter[ x ] = 参数名1 ，parameter[ x+1 ] = 参数值1，parameter[ x+2 ] = 参数名2 ，parameter[ x+3 ] = 参数值2,
     *                       依此类推...
     */
    public void post(final String url, final HttpCallBackInterface callBack, final String... parameter) {
        // Starts one new thread per request, and nothing limits how many run at once. The method
        // returns before the request is sent.
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpPost post = new HttpPost(url);
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    // 参数格式为： parameter[ x ] = 参数名1 ，parameter[ x+1 ] = 参数值1，parameter[ x+2 ] = 参数名2
                    // ，parameter[ x+3 ] = 参数值2,依此类推...
                    if (parameter != null && parameter.length > 0) {
                        int size = parameter.length;
                        // The ++i in the body consumes the value, so each pass advances by two.
                        // For {"id","7","name","x"}, the passes at i=0 and i=2 add id=7 and
                        // name=x. An odd count such as 3 items reads parameter[3], which throws
                        // ArrayIndexOutOfBoundsException and ends in the failure callback.
                        for (int i = 0; i < size; i++) {
                            params.add(new BasicNameValuePair(parameter[i], parameter[++i]));
                        }
                    }

                    // Form-encodes the pairs as UTF-8. With no pairs the body is empty, but the
                    // POST is still sent.
                    HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);

                    post.setEntity(entity);

                    HttpResponse httpResponse = getDefaultHttpClient()
                            .execute(post);

                    int status = httpResponse.getStatusLine()
                            .getStatusCode();

                    // Only exactly 200 counts as success. Any other status, including other 2xx
                    // codes, goes to onFailure with an empty string.
                    if (status == 200) {
                        InputStream in = httpResponse.getEntity().getContent();
                        String str = inStream2String(in);
                        // Code 1 is handled in handler as success and needs the body as the second
                        // item. Code 2 below carries only the callback.
                        HandlerUtils.sendObjes(handler, 1, callBack, str);
                    } else {
                        HandlerUtils.sendObjes(handler, 2, callBack);
                    }

                } catch (Throwable e) {
                    // Catching Throwable means network errors, timeouts and bad arguments all
                    // reach the caller as an ordinary failure instead of ending the thread with an
                    // exception.
                    HandlerUtils.sendObjes(handler, 2, callBack);
                }
            }
        }.start();
    }


    /**
     * 异步网络请求
     *
     * @param url            请求URL
     * @param callBack       回调监听
     * @param page           长度为2的数组：page[0] 为参数名，page[1] 为参数值
     * @param parameter 请求参数      参数格式为： parameter[ x ] = 参数名1 ，parameter[ x+1 ] = 参数值1，parameter[ x+2 ] = 参数名2 ，parameter[ x+3 ] = 参数值2,
     *                       依此类推...
     */
    public void post(final String url, final HttpCallBackInterface callBack, final String[] page, final String... parameter) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpPost post = new HttpPost(url);
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    // The extra pair is added only when page has exactly two items. It goes first
                    // in the form body, ahead of the varargs pairs.
                    if (page != null && page.length == 2) {
                        params.add(new BasicNameValuePair(page[0], page[1]));
                    }
                    // 参数格式为： parameter[ x ] = 参数名1 ，parameter[ x+1 ] = 参数值1，parameter[ x+2 ] = 参数名2
                    // ，parameter[ x+3 ] = 参数值2,依此类推...
                    if (parameter != null && parameter.length > 0) {
                        int size = parameter.length;
                        for (int i = 0; i < size; i++) {
                            // Uses the same two-at-a-time walk as the first post overload, so an
                            // odd count fails the whole request.
                            params.add(new BasicNameValuePair(parameter[i], parameter[++i]));
                        }
                    }

                    HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);

                    post.setEntity(entity);

                    HttpResponse httpResponse = getDefaultHttpClient()
                            .execute(post);

                    int status = httpResponse.getStatusLine()
                            .getStatusCode();

                    if (status == 200) {
                        InputStream in = httpResponse.getEntity().getContent();
                        String str = inStream2String(in);
                        HandlerUtils.sendObjes(handler, 1, callBack, str);
                    } else {
                        HandlerUtils.sendObjes(handler, 2, callBack);
                    }

                } catch (Throwable e) {
                    HandlerUtils.sendObjes(handler, 2, callBack);
                }
            }
        }.start();
    }

    /**
     * 异步网络请求
     *
     * @param url            请求URL
     * @param page 页面索引
     * @param callBack       回调监听
     * @param parameter 请求参数      参数格式为： parameter[ x ] = 参数名1 ，parameter[ x+1 ] = 参数值1，parameter[ x+2 ] = 参数名2 ，parameter[ x+3 ] = 参数值2,
     *                       依此类推...
     */
    public void post(final String url, String page, final HttpCallBackInterface callBack, final String... parameter) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpPost post = new HttpPost(url);
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    // A null page omits the field. Otherwise it is sent under the fixed name
                    // "page" before the other pairs.
                    if (page != null) {
                        params.add(new BasicNameValuePair("page", page));
                    }
                    // 参数格式为： parameter[ x ] = 参数名1 ，parameter[ x+1 ] = 参数值1，parameter[ x+2 ] = 参数名2
                    // ，parameter[ x+3 ] = 参数值2,依此类推...
                    if (parameter != null && parameter.length > 0) {
                        int size = parameter.length;
                        for (int i = 0; i < size; i++) {
                            params.add(new BasicNameValuePair(parameter[i], parameter[++i]));
                        }
                    }

                    HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);

                    post.setEntity(entity);

                    HttpResponse httpResponse = getDefaultHttpClient()
                            .execute(post);

                    int status = httpResponse.getStatusLine()
                            .getStatusCode();

                    if (status == 200) {
                        InputStream in = httpResponse.getEntity().getContent();
                        String str = inStream2String(in);
                        HandlerUtils.sendObjes(handler, 1, callBack, str);
                    } else {
                        HandlerUtils.sendObjes(handler, 2, callBack);
                    }

                } catch (Throwable e) {
                    HandlerUtils.sendObjes(handler, 2, callBack);
                }
            }
        }.start();
    }


    /**
     * 异步网络请求，参数编码后以 "_" 连接并追加 ".html" 拼到URL后
     *
     * @param url            请求URL
     * @param callBack       回调监听
     * @param parameter 请求参数，依次拼接到URL后
     */
    public void get(final String url, final HttpCallBackInterface callBack, final String... parameter) {
        new Thread() {
            @Override
            public void run() {
                try {
                    StringBuilder temp = new StringBuilder(url);
                    // parameter is read before the null check below, so a null array throws here
                    // and the caller gets onFailure. Calling with no varargs gives an empty array
                    // instead.
                    int size = parameter.length;

                    for (int i = 0; i < size; i++) {
                        // Each value is URL-encoded as UTF-8 and followed by "_".
                        temp.append(URLEncoder.encode(parameter[i], "UTF-8")).append("_");
                    }

                    String tmpUrl;
                    if (parameter != null && parameter.length > 0) {
                        // Drops the trailing "_" and appends ".html". For example, url "base/"
                        // with "a b" and "2" becomes "base/a+b_2.html". With no parameters the url
                        // is used unchanged.
                        tmpUrl = temp.substring(0, temp.length() - 1) + ".html";
                    } else {
                        tmpUrl = temp.toString();
                    }

                    HttpGet get = new HttpGet(tmpUrl);

                    HttpResponse httpResponse = getDefaultHttpClient()
                            .execute(get);
                    int status = httpResponse.getStatusLine()
                            .getStatusCode();
                    if (status == 200) {
                        InputStream in = httpResponse.getEntity().getContent();
                        String str = inStream2String(in);
                        HandlerUtils.sendObjes(handler, 1, callBack, str);
                    } else {
                        HandlerUtils.sendObjes(handler, 2, callBack);
                    }

                } catch (Throwable e) {
                    HandlerUtils.sendObjes(handler, 2, callBack);
                }
            }
        }.start();
    }

    /**
     * 异步网络请求（以GET方式发送）
     *
     * @param url            请求URL
     * @param callBack       回调监听
     */
    public void post(final String url, final HttpCallBackInterface callBack) {
        // Sends a GET to url exactly as given, with no body. A call post(url, callBack) with no
        // further arguments binds here rather than to the varargs POST overload.
        new Thread() {
            @Override
            public void run() {
                try {


                    HttpGet get = new HttpGet(url);

                    HttpResponse httpResponse = getDefaultHttpClient()
                            .execute(get);

                    int status = httpResponse.getStatusLine()
                            .getStatusCode();

                    if (status == 200) {
                        InputStream in = httpResponse.getEntity().getContent();
                        String str = inStream2String(in);
                        HandlerUtils.sendObjes(handler, 1, callBack, str);
                    } else {
                        HandlerUtils.sendObjes(handler, 2, callBack);
                    }

                } catch (Throwable e) {
                    HandlerUtils.sendObjes(handler, 2, callBack);
                }
            }
        }.start();
    }

    /**
     * Expects msg.obj to be an Object[] whose first item is the callback and, for code 1, whose
     * second item is the body. Codes other than 1 and 2 are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object[] objs = (Object[]) msg.obj;
            HttpCallBackInterface callBack = (HttpCallBackInterface) objs[0];
            switch (msg.what) {
                case 1:
                    isNullCallBack(callBack, true, String.valueOf(objs[1]));
                    break;
                case 2:
                    // Failures always pass an empty string, never server text or the exception
                    // message.
                    isNullCallBack(callBack, false, "");
                    break;
            }
        }
    };


    /**
     * 根据提供的回调接口判断是否为空，为空则不执行回调
     *
     * @param callBack  回调接口
     * @param isSuccess 是否成功，
     * @param result    成功就传String ,失败则也能传null
     */
    private void isNullCallBack(HttpCallBackInterface callBack, boolean isSuccess, String result) {
        // With a null callback the result is dropped silently, so the request is fire-and-forget.
        if (callBack != null) {
            if (isSuccess) {       //成功回调
                callBack.onSuccess(result);
            } else {              //失败回调
                callBack.onFailure(result);
            }
        }

    }

    /**
     * 将字节流转化为字符串返回
     *
     * @param in 输入流
     * @return 读取到的字符串
     * @throws Exception 读取出错时抛出，请求按失败回调
     */
    public String inStream2String(InputStream in)
            throws Exception {
        String str = null;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4 * 1024];
            int len;
            // Copies the stream in 4 KB chunks until read returns -1, so the whole body is held in
            // memory before conversion.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decodes with the platform default charset rather than any charset the response
            // declares.
            str = new String(out.toByteArray());
        } catch (Throwable e) {
            e.printStackTrace();
            // Rethrown after logging, so the worker's catch reports failure instead of this method
            // returning null.
            throw e;
        } finally {
            // Only the in-memory buffer is closed here; in is not closed by this method.
            if (out != null)
                out.close();
        }

        return str;
    }


    /**
     * 将传进来的字符串数组和可变参数整合成一个字符串数组
     * @param paramsArrays 字符串数组
     * @param parameter 可变参数列表
     * @return 整合后的字符串数组
     */
    public String[] addArraysParameter(String[] paramsArrays, String...parameter) {
        // A null parameter returns paramsArrays as is, and a null paramsArrays returns the
        // parameter array itself rather than a copy. Otherwise the result is a new array with
        // paramsArrays first: {"a","1"} plus "b","2" gives {"a","1","b","2"}, ready to pass as the
        // varargs of post.
        if (parameter != null) {
            if (paramsArrays == null) {
                paramsArrays = parameter;
            } else {
                List<String> param = new ArrayList<String>();
                param.addAll(Arrays.asList(paramsArrays));
                param.addAll(Arrays.asList(parameter));
                paramsArrays = param.toArray(new String[param.size()]);
            }
        }
        return paramsArrays;
    }
}
