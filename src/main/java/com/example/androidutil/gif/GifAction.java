package com.example.androidutil.gif;

/**
 * 描述：解析完成后的回调接口
 */
public interface GifAction {
    /**
     * 初始化动画解析过程中，解析结果回调给用户
     *
     * @param parseStatus 为已经解析成功，parseStatus值为true，否则
     *                    parseStatus值为false
     * @param frameIndex 已经解析完成的图片帧数索引（第几帧）
     */
    void parseOk(boolean parseStatus, int frameIndex);
}
