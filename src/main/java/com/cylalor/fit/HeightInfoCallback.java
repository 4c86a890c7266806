package com.cylalor.fit;

/**
 * 定义一个 HeightInfoCallback 用于获取最新身高信息后回调
 */
public interface HeightInfoCallback {
    /**
     * 获取最新身高信息后回调
     */
    public void onHeightInfo(HeightInfo heightInfo);
}
