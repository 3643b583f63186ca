/*
 * Holds one GIF frame: its bitmap, its delay in milliseconds, and a link to the next frame.
 */
package com.example.androidutil.gif;

import android.graphics.Bitmap;

/**
 * 描述：gif帧
 */
public class GifFrame {
    public Bitmap image;// 帧的图片对象
    public int delay;// 图片的延迟时间,单位：毫秒
    public GifFrame nextFrame = null;// 下一帧

    public GifFrame(Bitmap im, int del) {
        image = im;
        delay = del;
    }
}
