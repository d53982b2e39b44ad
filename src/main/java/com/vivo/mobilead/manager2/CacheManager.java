/*
 * Manages one static DiskCache shared by every caller. init builds it once, placing it under the
 * external or the internal app cache directory depending on storage permissions and a device
 * setting. The instance methods pass reads, writes, lookups and removals straight to it. Before
 * init runs, or while cache is null, each method does nothing or returns null (getString returns
 * "") instead of failing.
 */
package com.vivo.mobilead.manager2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.cache4.CacheEntry;
import com.vivo.mobilead.cache.CacheItem;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.util.DeviceDataAccess;

import java.io.File;

public class CacheManager {

    private static DiskCache cache;

    /**
     * Set before the cache is built, so any later init call skips building.
     */
    private static boolean initialized;

    public static class  CacheManagerHolder{

        private static final CacheManager instance = new CacheManager();
        public static CacheManager getInstance(){
            return  instance;
        }
    }
    public static CacheManager getInstance(){
        return  CacheManagerHolder.getInstance();
    }

    /**
     * 设置创建Cache的地址
     * @param context
     * @return
     */
    private static File getCacheDir(Context context){

        // Starts true because devices below Android M grant storage permissions at install time,
        // with no runtime check.
        boolean hasSDCARDPermission=true;
        // 判断权限
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            // On M and later both decoded permission names must be granted at runtime.
            hasSDCARDPermission =(context.
                    checkSelfPermission(XorDecoder.decode(new byte[]{}, 26)) == PackageManager.PERMISSION_GRANTED)&&
                    (context.
                            checkSelfPermission(XorDecoder.decode(new byte[]{}, 237)) == PackageManager.PERMISSION_GRANTED);
        }

        // 检查是否有权限操作外部存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            // From Android R the value is replaced outright by the all-files-access state, so the
            // M check above no longer counts.
            hasSDCARDPermission = Environment.isExternalStorageManager();
        }
       // 判断一下当前配置是否允许读写sd卡权限
        boolean isStorageAllow = hasSDCARDPermission && DeviceDataAccess.getInstance().canWriteExternalStorage();
        File result=null;
        try {
            // External storage is chosen only when permission and the device setting both allow
            // it; otherwise the directory sits under the internal cache dir.
            if (hasSDCARDPermission&&isStorageAllow) {
                File eCacheDir = context.getExternalCacheDir();
                result=new File(eCacheDir,StringDecryptorKt.decryptFromBase64(new byte[]{}, 232));
            }else {
                result=new File(context.getCacheDir(),StringDecryptorKt.decryptFromBase64(new byte[]{}, 15));
            }
        }catch (Exception e){
            // Any exception while resolving the external path falls back to the internal cache
            // dir.
            result=new File(context.getCacheDir(),XorDecoder.decode(new byte[]{}, 189));
        }
        return result;
    }
    /**
     * 获取cache 对象引用
     * @return
     */
    public static DiskCache getCache(){
        // Returns null until init has run, even though cache is static.
        if (initialized) {
            return  cache;
        }
        return null;
    }
    /**
     * 构建cache
     * @param context
     * @param count
     * @return
     */
    private static DiskCache buildCache(Context context,int count,int maxSize){

        DiskCache.Builder builder=new DiskCache.Builder(context).setDirectory(getCacheDir(context));
        // Only positive limits are applied; 0 or a negative count or size leaves the builder's own
        // setting in place.
        if (count>0){
            builder.setMaxCount(count);
        }
        if (maxSize>0){
            // The int limit is widened to a long before the builder receives it.
            builder.setMaxSize(Long.valueOf(maxSize));
        }
        return  builder.build();
    }

    public String getString(String key){
        if (cache!=null) {
            return cache.get(key,true);
        }
        // Returns "" rather than null when no cache has been built.
        return "";
    }

    /**
     * 初始化
     * @param context
     * @param count
     */
    public synchronized void init(Context context, int count,int maxSize){
        if (!initialized){
            initialized=true;
            context.getApplicationContext();
            cache = buildCache(context,count,maxSize);
        }
    }
    /**
     * 缓存数据
     * @param key
     * @param cacheItem
     */
    public void putEntry(String key, CacheItem cacheItem) {
        // A null item, or a call before init, is ignored; the key is passed through unchecked.
        if (cache != null && cacheItem != null) {
            cache.put(key, cacheItem);
        }
    }

    /**
     * 获取缓存数据
     * @param key
     * @return
     */
    public CacheEntry getEntry(String key) {
        // Yields null before init as well as for a key the cache does not hold.
        return  cache!=null?cache.getEntry(key):null;
    }

    public void clearAll(){
        if (cache!=null){
            cache.clear();
        }
    }

    public void removeEntry(String key){
        // Unlike putEntry, removal also skips null or empty keys.
        if (cache!=null&&!TextUtils.isEmpty(key)){
            cache.remove(key);
        }
    }



}
