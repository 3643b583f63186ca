package com.example.androidutil.callback;

/**
 * 描述：http回调接口
 */
public interface HttpCallBackInterface {

    /**
     * 成功回调
     *
     * @param result
     */
    public void onSuccess(String result);

    /**
     * 失败回调, result 为失败返回信息
     */
    public void onFailure(String result);
}
