package app.ads.service;

/**
 * 预加载标签实现。
 */
public class PreloadTagImpl implements AdPreloader.PreloadTag {
}
