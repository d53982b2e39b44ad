/*
 * Decorates ad views with an ad-mark icon. It looks up the templates stored under keys 1, 2 and 3
 * in the ad data's position map. Depending on each template's type, it prefixes a TextView's text
 * with an image span, paints a background bitmap onto a View, or hands an icon to an
 * AdInstallView. The loading entry points first try the template's image URL through ImageLoader2
 * and fall back to a packaged bitmap from ResourceUtils when the URL is empty or the load fails.
 * Background painting needs the target view to be measured already, and bitmaps handed to the
 * span, background and drawing helpers are recycled there once they are replaced or drawn.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdTemplate;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.unified.base.widget.AdInstallView;
import com.vivo.mobilead.unified.base.widget.CenteredImageSpan;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers with no fields, so each call works only on its arguments and the shared
 * ImageLoader2 instance.
 */
public class AdImageHelper {

    /***
     * 将传入的View转换成Bitmap,View中含有背景
     *
     * @param context    上下文
     * @param view       图标的View
     * @param width      生成背景时使用的数值
     * @param adTemplate 广告模版
     * @param index      元素类型
     * @return 加载后的 bitmap
     */
    private static Bitmap drawViewToBitmap(Context context, View view, float width, AdTemplate adTemplate, int index) {
        // Passes a null icon, so the overload below fetches the packaged bitmap for the template's
        // type and index.
        return drawViewToBitmap(context, view, width, adTemplate, null, index);
    }


    /***
     * 将传入的view转换成Bitmap，View中含有背景，图标由调用方传入，为空时按类型加载
     *
     * @param context    上下文
     * @param view       添加背景的View
     * @param width      生成背景时使用的数值
     * @param adTemplate 广告模版
     * @param icon       广告标识位图
     * @param index      元素类型
     * @return 加载后的bitmap
     */
    private static Bitmap drawViewToBitmap(Context context, View view, float width, AdTemplate adTemplate, Bitmap icon, int index) {
        // Context, template and view are all required; if any is null, the method returns null
        // without drawing anything.
        if (context == null || adTemplate == null || view == null) {
            return null;
        }
        // These are declared outside the try so that the catch and finally blocks can release
        // whatever was created before a failure.
        Drawable bg = null;
        Bitmap bitmap = null;
        Canvas canvas = null;

        try {
            // A view that has not been laid out reports zero width or height and takes the null
            // return below; the finally block still runs and recycles any icon that was passed in.
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            //宽度>0,说明view已经绘制完成了，能拿到宽高
            if (viewWidth > 0 && viewHeight > 0) {
                //生成图标背景
                bg = ImageUtils.createBackgroundDrawable(context, width, adTemplate.getSizes(), viewWidth, viewHeight);
                // The result bitmap has the view's measured size, and the ImageUtils background is
                // stretched over all of it.
                bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                bg.setBounds(0, 0, viewWidth, viewHeight);
                //将图标背景绘制到canvas画布中
                bg.draw(canvas);
                // A caller-supplied icon wins; otherwise the packaged bitmap is fetched for this
                // template type and index.
                if (null == icon) {
                    icon = ResourceUtils.getBitmap(context, getIconKey(adTemplate, index));
                }

                // A missing or recycled icon is skipped, so the result then holds only the
                // background.
                if (null != icon && !icon.isRecycled()) {
                    int[] iconSize = getIconSizes(context, adTemplate, index);
                    // Right-aligns the icon, using iconSize[0] as its right margin and iconSize[1]
                    // as its top. Example: a 300 px view, a 100 px icon and a 60 px margin put the
                    // icon's left edge at 300 - 100 - 60 = 140.
                    canvas.drawBitmap(icon, viewWidth - icon.getWidth() - iconSize[0], iconSize[1], null);
                }
                return bitmap;
            }
            return null;
        } catch (OutOfMemoryError e) {
            // 内存不足时连同结果图一起回收
            releaseResources(bg, canvas, bitmap, icon);
            // On OutOfMemoryError the partial result is recycled as well and null is returned. The
            // finally block then calls releaseResources a second time, which is harmless because
            // recycleBitmap skips bitmaps that are already recycled.
            System.gc();
            return null;
        } finally {
            // Runs on every exit, so the icon is recycled even on success or when null is
            // returned; only the returned bitmap is spared, and the caller owns it.
            releaseResources(bg, canvas, null, icon);
        }
    }

    /***
     * Bitmap缩放转换
     *
     * @param bitmap 原始图片
     * @param newWidth 新的宽度值
     * @param newHeight 新的高度值
     * @return 新的图片
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        // A null bitmap throws here. When the size already matches, the same instance comes back,
        // which is why callers use recycleBitmapIfDifferent instead of recycling the source
        // outright.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == newWidth && height == newHeight) {
            return bitmap;
        } else {
            // 计算宽高缩放率
            float scaleWidth = (newWidth / width);
            // Width and height scale independently, so the aspect ratio is not kept. Example:
            // 570x254 to 285x127 gives factors 0.5 and 0.5, while 570x254 to 206x90 gives about
            // 0.361 and 0.354.
            float scaleHeight = (newHeight / height);

            Matrix matrix = new Matrix();
            //  按照固定大小对图片进行缩放
            matrix.postScale(scaleWidth, scaleHeight);
            // Filtering is enabled for smoother scaling, and the source bitmap stays with the
            // caller.
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
    }


    /***
     * 在文本前添加广告标识图片
     *
     * @param context     上下文
     * @param content     文本内容
     * @param icon        广告标识
     * @param iconWidth   广告标识的宽度
     * @param iconHeight  广告标识的高度
     * @param leftMargin  左边距
     * @param rightMargin 右边距
     */
    public static SpannableStringBuilder createTextWithIcon(Context context, String content, Bitmap icon, float iconWidth,
                                                            float iconHeight, float leftMargin, float rightMargin) {
        // Returns null when the inputs are unusable, and recycles icon when a scaled copy replaces
        // it.
        return buildSpannableText(context, content, icon, iconWidth, iconHeight, leftMargin, rightMargin);
    }

    /***
     *  通过adData，获取itemMap中index对应的item
     * @param adData  adData
     * @param index   对应item类型
     * @return item Template
     */
    private static AdTemplate getItemByType(AdData adData, int index){

        // Looks up by map key, not by template type; a missing key yields null from get as well.
        HashMap<Integer, AdTemplate> itemTemplates = getItemMap(adData);
        if(itemTemplates == null || itemTemplates.size() == 0) {
            return null;
        }
        return itemTemplates.get(index);
    }

    /***
     * 获取广告标识图标的名称
     *
     * @param adTemplate 广告信息
     * @param index      对应的需要展示的每个元素
     * @return 图标名称
     */
    private static String getIconKey(AdTemplate adTemplate, int index) {
        // Selects the packaged-resource key from the template type (1 or 2) and the element index
        // (2, or 0 and 1 together); every other combination falls through to the final return.
        if (adTemplate.getType() == 2) {
            if (2 == index) {
                return StringDecryptorKt.decryptFromBase64(new byte[] {}, 139
                );
            } else if (1 == index || index == 0) {
                return StringDecryptorKt.decryptFromBase64(new byte[] {}, 13
                );
            }
        } else if (adTemplate.getType() == 1){
            if (2 == index) {
                return XorDecoder.decode(new byte[] {}, 96
                );
            } else if (1 == index || index == 0) {
                return StringDecryptorKt.decryptFromBase64(new byte[] {}, 141
                );
            }
        }
        return "";
    }

    /***
     *  通过adDATA，获取对应的itemMap
     * @param adData  adData
     * @return itemMap
     */
    private static HashMap<Integer, AdTemplate> getItemMap(AdData adData){

        // Null ad data or a null AdConfig gives null, which callers treat the same as an empty
        // map.
        if(adData != null){
            AdConfig adConfig = adData.getAdInfo();
            if(adConfig != null){
                return adConfig.getAdPositionMap();
            }
        }
        return null;
    }

    /***
     * 取类型2对应的item，把广告标识背景绘制到传入的控件上
     *
     * @param context 构建对象
     * @param adData adData
     * @param view 背景控件
     */
    public static void applyIconToView(Context context, AdData adData, View view){
        // Fetches key 2 whatever the template's own type is; a null template makes the chain
        // behind applyItemIcon return early.
        AdTemplate itemTemplate = getItemByType(adData, 2);

        applyItemIcon(context, itemTemplate, view);
    }

    /***
     * 取类型1对应的item，把文本设置到传入的控件上
     *
     * @param context 构建对象
     * @param adData AD数据
     * @param view 文本控件
     * @param text 文本
     */
    public static void applyTextToView(Context context, AdData adData, TextView view, String text){
        // With a null template the plain text is still shown, because setTextWithIcon sets it
        // before checking the template.
        AdTemplate itemTemplate = getItemByType(adData, 1);

        applyItemText(context, itemTemplate, view, text);
    }

    /***
     * 增加了缩放比的TextView绑定
     */
    public static void applyTextToViewScaled(Context context, AdData adData, TextView view, String text, float scale){
        // Same as applyTextToView, but scale multiplies the icon's dp width and height.
        AdTemplate itemTemplate = getItemByType(adData, 1);
        setTextWithIcon(context, itemTemplate, view, text, scale);
    }

    /***
     * 使用默认形状加载全部item
     *
     * @param context context
     * @param adData adData
     * @param visitH5Tv 文本控件
     * @param btnText 文本
     * @param installStyleTv 安装按钮
     * @param iconIv 背景控件
     */
    public static void applyAdMarks(Context context, AdData adData, TextView visitH5Tv,
                                    String btnText, AdInstallView installStyleTv, View iconIv){
        // The defaults are all corners rounded and style 1, a value that getIconDimensions and
        // getIconSizes match as element index 0 or 1.
        applyAdMarksWithShape(context, adData, visitH5Tv, btnText, installStyleTv, iconIv, ImageUtils.ImageCorner.ALL, 1);
    }

    /***
     * 按item类型1、2、3依次分发，类型2的item使用传入的形状
     * @param context context
     * @param adData adData
     * @param visitH5Tv 文本控件
     * @param btnText 文本
     * @param installStyleTv 安装按钮
     * @param iconIv 背景控件
     * @param shape 形状参数
     * @param style 形状样式
     */
    public static void applyAdMarksWithShape(Context context, AdData adData, TextView visitH5Tv,
                                    String btnText, AdInstallView installStyleTv, View iconIv,
                                    ImageUtils.ImageCorner shape, int style){

        if(context == null){
            return;
        }

        // Returns when the map exists but has no entries; a null map passes this check and is
        // caught by the null test below.
        if(isItemMapEmpty(adData)){
            return;
        }

        HashMap<Integer, AdTemplate> itemTemplates = getItemMap(adData);
        if(itemTemplates == null || itemTemplates.size() == 0) {
            return;
        }
        // Keys 1, 2 and 3 are visited in that order, but dispatchByType routes by each template's
        // getType(). So the key only decides which entry gets the caller's shape and style; the
        // entries at keys 1 and 3 get a null shape and style 0.
        AdTemplate item1 = itemTemplates.get(1);
        dispatchByType(context, item1, visitH5Tv, btnText, installStyleTv, iconIv, null, 0);
        AdTemplate item2 = itemTemplates.get(2);
        dispatchByType(context, item2, visitH5Tv, btnText, installStyleTv, iconIv, shape, style);
        AdTemplate item3 = itemTemplates.get(3);
        dispatchByType(context, item3, visitH5Tv, btnText, installStyleTv, iconIv, null, 0);
    }

    /***
     * 取类型3对应的item，绘制到传入的控件上
     *
     * @param context 构建对象
     * @param adData adData
     * @param installStyleTv 安装按钮
     */
    public static void applyToMarkView(Context context, AdData adData, AdInstallView installStyleTv){
        // Fetches key 3; a null template makes loadIconIntoView return without touching the view.
        AdTemplate itemTemplate = getItemByType(adData, 3);

        loadIconIntoView(context, itemTemplate, installStyleTv);
    }

    /***
     * 将广告标识绘制到传入的控件上
     */
    public static void applyItemIcon(Context context, AdTemplate adTemplate, View targetView){

        // Always uses all-rounded corners and style 1.
        loadAndSetBackground(context, adTemplate, targetView, ImageUtils.ImageCorner.ALL, 1);
    }

    /***
     * 把Bitmap加载到targetView中
     * @param context context
     * @param adTemplate 广告模版
     * @param targetView 目标背景view
     * @param bitmap bitmap
     * @param width 生成背景时使用的数值
     * @param shape 形状枚举
     * @param style 形状style
     */
    public static void applyItemBitmap(Context context, AdTemplate adTemplate, View targetView, Bitmap bitmap,
                                       float width, ImageUtils.ImageCorner shape, int style){
        // Public entry for the downloaded-bitmap path. Once past the argument checks, the bitmap
        // is scaled and recycled, so the caller must not use it after this call.
        applyBitmapBackground(context, adTemplate, targetView, bitmap, width, shape, style);
    }

    /***
     * 把默认背景加载到targetView中
     * @param context context
     * @param adTemplate 广告模版
     * @param targetView 目标背景view
     * @param shape 形状枚举
     * @param style 形状style
     */
    public static void applyItemBackground(Context context, AdTemplate adTemplate, View targetView, ImageUtils.ImageCorner shape, int style){
        // Draws the packaged background and icon without any download.
        applyCachedBackground(context, adTemplate, targetView, shape, style);
    }

    /***
     * 把广告标识绘制到安装按钮上
     *
     * @param context 构建对象
     * @param adTemplate 广告模版
     * @param view 安装按钮
     */
    public static void applyItemToView(Context context, AdTemplate adTemplate, AdInstallView view){
        // Uses only packaged icons; templates of types other than 1 and 2 are ignored.
        applyIconToMark(context, adTemplate, view);
    }

    /***
     * 将当前文本设置到TextView中
     */
    public static void applyItemText(Context context, AdTemplate adTemplate, TextView textView, String text){
        // Scale 1.0 keeps the icon at its base size: 31 by 15 dp for type 2, and 27.34 by 15 dp
        // otherwise.
        setTextWithIcon(context, adTemplate, textView, text, 1.0f);
    }

    /***
     * 将当前文本设置到TextView中
     */
    public static void applyItemTextScaled(Context context, AdTemplate adTemplate, TextView textView, String text, float scale){
        // Skips the URL and draws the packaged icon straight away; the load-failure path of
        // setTextWithIcon also lands here.
        applyIconText(context, adTemplate, textView, text, scale);
    }

    /***
     * 按模版类型分发
     *
     * @param context 上下文
     * @param adTemplate 广告模版
     * @param installStyleTv 文本控件
     * @param text 文本
     * @param installStyleTv2 安装按钮
     * @param iconTv 背景控件
     * @param shape 圆角枚举
     * @param style 圆角参数
     */
    private static void dispatchByType(Context context, AdTemplate adTemplate,
                                       TextView installStyleTv, String text, AdInstallView installStyleTv2,
                                       View iconTv, ImageUtils.ImageCorner shape, int style){

        if(null == adTemplate){
            return;
        }

        // Type 1 labels the text view, type 2 paints the background of the icon view, and type 3
        // sets the install button's icon; any other type leaves all views untouched.
        if(adTemplate.getType() == 1){
            applyItemText(context, adTemplate, installStyleTv, text);
        }
        else if(adTemplate.getType() == 2){
            loadAndSetBackground(context, adTemplate, iconTv, shape, style);
        }
        else if(adTemplate.getType() == 3){
            loadIconIntoView(context, adTemplate, installStyleTv2);
        }
    }

    /***
     * 回收图片
     */
    public static void recycleBitmap(Bitmap bitmap){
        // Guards against null and already recycled bitmaps, so repeated calls are harmless.
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

    /***
     * 回收图片,两张图不是一个，那么第二张就回收
     */
    public static void recycleBitmapIfDifferent(Bitmap firstBitmap, Bitmap secondBitmap){
        // Skips recycling when both references are the same object, which happens when scaleBitmap
        // returned its input unchanged; recycling then would destroy the bitmap still in use.
        if(firstBitmap != secondBitmap && secondBitmap != null && !secondBitmap.isRecycled()){
            secondBitmap.recycle();
        }
    }

    /***
     * 释放资源
     */
    private static void releaseResources(Drawable bg, Canvas canvas, Bitmap resultBitmap, Bitmap icon) {
        if (bg != null) {
            // Clears any callback held by the background drawable.
            bg.setCallback(null);
        }

        // resultBitmap is null on the normal path, so only the icon is recycled; after an
        // out-of-memory failure both are recycled.
        recycleBitmap(resultBitmap);
        recycleBitmap(icon);
    }

    /***
     * 统一的TextView设置方法
     * @param textView textView
     * @param text 文本
     */
    public static void setTextSafely(TextView textView, CharSequence text) {
        // Null or empty text, including a null spannable from createTextWithIcon, leaves the
        // view's current text in place.
        setTextIfNotEmpty(textView, text);
    }

    /***
     * 将各个Item信息填充到map
     * @param adData 广告信息
     * @param outMap 需要填充的map
     */
    public static void fillAdInfoMap(AdData adData, Map<String, String> outMap) {
        // A null result means there were no non-null templates, and outMap is then left unchanged.
        String[] iconInfo = buildIconStrings(adData);
        if(iconInfo != null)
        {
            String adTypeStr = iconInfo[0];
            // The first entry holds the joined types of all templates, and the second holds the
            // type of the first template visited.
            outMap.put( XorDecoder.decode(new byte[] {}, 123), adTypeStr);

            String adStyleStr = iconInfo[1];
            outMap.put(XorDecoder.decode(new byte[] {}, 55), adStyleStr);
        }
    }

    /***
     * 模版中的尺寸数组为空时设置默认数组
     * @param adTemplate 广告模版
     */
    private static void normalizeIconSizes(AdTemplate adTemplate) {
        int[] sizes = adTemplate.getSizes();
        // Runs before drawViewToBitmap, which passes adTemplate.getSizes() into
        // ImageUtils.createBackgroundDrawable; only a null or zero-length array triggers setSizes.
        if (sizes == null || sizes.length == 0) {
            adTemplate.setSizes(new int[] {
            });
        }
    }

    /***
     * 根据URL加载Bitmap
     * @param url URL
     * @param callback 展示回调
     */
    private static void loadBitmap(String url, ImageLoadCallback callback) {
        // The result arrives through the callback rather than as a return value.
        ImageLoader2.getInstance().loadWithCallback(url, callback);
    }

    /***
     * 获取图标的偏移参数
     *
     * @param adTemplate  广告信息
     * @param index       对应的需要展示的每个元素
     * @return 图标右边距(0)与上边距(1)
     */
    private static int[] getIconSizes(Context context, AdTemplate adTemplate, int index) {
        // Offsets are converted from dp through DensityUtils.dip2px, and index 0 and 1 share a
        // row. An unknown type or index leaves both values at 0, which puts the icon flush against
        // the top-right corner.
        int[] iconSizes = new int[] {
                0, 0
        };
        if (adTemplate.getType() == 2) {
            if (2 == index) {
                iconSizes[0] = DensityUtils.dip2px(context, 30);
                iconSizes[1] = DensityUtils.dip2px(context, 23);

            } else if (1 == index || index == 0) {
                iconSizes[0] = DensityUtils.dip2px(context, 20.79f);
                iconSizes[1] = DensityUtils.dip2px(context, 11.04f);
            }
        } else if (adTemplate.getType() == 1) {
            if (2 == index) {
                iconSizes[0] = DensityUtils.dip2px(context, 25);
                iconSizes[1] = DensityUtils.dip2px(context, 24);

            } else if (1 == index || index == 0) {
                iconSizes[0] = DensityUtils.dip2px(context, 20.77f);
                iconSizes[1] = DensityUtils.dip2px(context, 11);
            }
        }
        return iconSizes;
    }

    /***
     * 获取带广告标识的文本
     *
     * @param content    文本内容
     * @param icon       图标
     * @param iconWidth  图标宽度
     * @param iconHeight 图标高度
     * @param leftMargin 左边距
     * @return 文本广告标识
     */
    private static SpannableStringBuilder buildSpannableText(Context context, String content, Bitmap icon, float iconWidth,
                                                             float iconHeight, float leftMargin, float rightMargin) {
        // Returns null for a missing context, empty content, a null or recycled icon, or a
        // non-positive size.
        if (context == null || TextUtils.isEmpty(content) || icon == null || icon.isRecycled() || iconWidth <= 0 || iconHeight <= 0) {
            return null;
        }
        // The text is built as a decoded prefix followed by content.
        SpannableStringBuilder spannable = new SpannableStringBuilder(XorDecoder.decode(new byte[]{},
                68
        ) + content);
        // The icon is resized to the dp sizes converted to pixels. The original is recycled when a
        // new bitmap was made, so the caller's icon is consumed.
        Bitmap bitmap = scaleBitmap(icon,
                DensityUtils.dp2px(context, iconWidth), DensityUtils.dp2px(context, iconHeight));
        // 创建新图片，回收旧图片
        recycleBitmapIfDifferent(bitmap, icon);

        // The span replaces the range [0, 1) with the scaled bitmap and adds dp margins on its
        // left and right; the exclusive flags keep text inserted at either edge out of the span.
        spannable.setSpan(new CenteredImageSpan(context, bitmap, DensityUtils.dp2px(context, leftMargin),
                        DensityUtils.dp2px(context, rightMargin)),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /***
     * 把Bitmap加载到targetView中
     * @param context context
     * @param adTemplate 广告模版
     * @param targetView 目标背景view
     * @param bitmap bitmap
     * @param width 生成背景时使用的数值
     * @param shape 形状枚举
     * @param style 形状style
     */
    private static void applyBitmapBackground(Context context, AdTemplate adTemplate, View targetView, Bitmap bitmap, float width, ImageUtils.ImageCorner shape, int style) {

        // A negative width is rejected but zero is allowed; when the call is rejected, the bitmap
        // is left untouched for the caller.
        if(context == null || targetView == null || bitmap == null || bitmap.isRecycled() || width < 0){
            return;
        }
        // The target size comes from template type and style, in raw pixels with no density
        // conversion. Example: type 2 with style 1 scales to 206x90.
        int[] size = getIconDimensions(adTemplate, style);
        Bitmap iconBitmap = scaleBitmap(bitmap, size[0], size[1]);
        recycleBitmapIfDifferent(iconBitmap, bitmap);
        // 图标默认宽高兜底
        normalizeIconSizes(adTemplate);
        // The width value is used as the corner value only for the all-rounded shape; otherwise 0
        // is passed. iconBitmap is recycled inside drawViewToBitmap.
        Bitmap iconBgBmp = drawViewToBitmap(context, targetView,
                shape == ImageUtils.ImageCorner.ALL ? width : 0, adTemplate, iconBitmap, style);

        if (null != iconBgBmp) {
            // ALL and NONE use the drawn bitmap directly. Other shapes get a copy with 16 dp
            // rounded corners, and the uncut bitmap is recycled once it is replaced.
            if (shape == ImageUtils.ImageCorner.ALL || shape == ImageUtils.ImageCorner.NONE) {
                Drawable iconBgDrawable = new BitmapDrawable(iconBgBmp);
                targetView.setBackground(iconBgDrawable);
            } else {
                // 获取圆角bitmap
                Bitmap cornerBitmap = ImageUtils.roundCorners(iconBgBmp, DensityUtils.dip2px(context, 16), shape);
                recycleBitmap(iconBgBmp);
                targetView.setBackground(new BitmapDrawable(cornerBitmap));
            }
        }
    }

    /***
     * 根据URL加载背景
     * @param context context
     * @param adTemplate 广告模版
     * @param targetView  背景View
     * @param shape 形状
     * @param index  形状样式
     */
    public static void loadAndSetBackground(Context context, AdTemplate adTemplate, View targetView, ImageUtils.ImageCorner shape, int index) {
        if(adTemplate == null || context == null || targetView == null){
            return;
        }
        // An empty URL draws the packaged background synchronously. Otherwise the view is painted
        // only when the download finishes, and its size is read at that point.
        if (TextUtils.isEmpty(adTemplate.getImageUrl())) {
            applyCachedBackground(context, adTemplate, targetView, shape, index);
        } else {
            loadBitmap(adTemplate.getImageUrl(), new ImageLoadCallback2() {
                @Override
                public void onLoadFailed(GalbeTecError adError) {
                    applyItemBackground(context, adTemplate, targetView, shape, index);
                }

                @Override
                public void onBitmapLoaded(String URL, Bitmap bitmap) {
                    // 16 is the same value that applyCachedBackground uses as the corner value for
                    // the ALL shape.
                    applyItemBitmap(context, adTemplate, targetView, bitmap, 16, shape, index);
                }
            });
        }
    }

    /***
     * 把广告标识和文本设置到目标TextView中
     *
     * @param context    上下文
     * @param adTemplate 广告模版
     * @param textView   文本控件
     * @param text       文本
     * @param scale      放大倍数比值
     */
    public static void setTextWithIcon(Context context, AdTemplate adTemplate, TextView textView, String text, float scale) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }

        // 保护逻辑，如果图片处理失败，也会显示纯文本
        setTextIfNotEmpty(textView, text);

        // Without a template, the plain text set above is final.
        if(null == adTemplate){
            return;
        }

        if (TextUtils.isEmpty(adTemplate.getImageUrl())) {
            applyIconText(context, adTemplate, textView, text, scale);
        } else {
            loadBitmap(adTemplate.getImageUrl(), new ImageLoadCallback2() {
                @Override
                public void onBitmapLoaded(String URL, Bitmap bitmap) {
                    // Width is 31 dp for type 2 and 27.34 dp otherwise, height is 15 dp, all
                    // multiplied by scale, with margins of 0 and 4 dp. Example: scale 1.2 on type
                    // 2 gives 37.2 by 18 dp. A null span result keeps the plain text.
                    setTextSafely(textView, createTextWithIcon(context, text, bitmap, (adTemplate.getType() == 2) ? 31 * scale : 27.34f * scale,
                            15 * scale, 0, 4));
                }

                @Override
                public void onLoadFailed(GalbeTecError adError) {
                    // Falls back to the packaged icon at the same scale.
                    applyItemTextScaled(context, adTemplate, textView, text, scale);
                }
            });
        }
    }

    /***
     * 加载图标到安装按钮中
     *
     * @param context    上下文
     * @param adTemplate 广告模版
     * @param installStyle3View    安装按钮
     */
    public static void loadIconIntoView(Context context, AdTemplate adTemplate, AdInstallView installStyle3View) {
        // Context is not checked here; it is used only on the packaged-icon path.
        if (adTemplate == null || installStyle3View == null) {
            return;
        }
        if (TextUtils.isEmpty(adTemplate.getImageUrl())) {
            applyIconToMark(context, adTemplate, installStyle3View);
        } else {
            loadBitmap(adTemplate.getImageUrl(), new ImageLoadCallback2() {
                @Override
                public void onBitmapLoaded(String URL, Bitmap bitmap) {
                    // The template type is passed along with the bitmap, and invalidate requests a
                    // redraw with the new icon.
                    installStyle3View.setIcon(adTemplate.getType(), bitmap);
                    installStyle3View.invalidate();
                }

                @Override
                public void onLoadFailed(GalbeTecError adError) {
                    applyIconToMark(context, adTemplate, installStyle3View);
                }
            });
        }
    }

    /***
     * textView中显示文本
     * @param textView textView
     * @param text 文本
     */
    private static void setTextIfNotEmpty(TextView textView, CharSequence text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /***
     * 根据AdTemplate中的数据，计算图标应缩放到的尺寸
     *
     * @param adTemplate  广告模版
     * @return 图标的宽(0)与高(1)两个值
     */
    private static int[] getIconDimensions(AdTemplate adTemplate, int index) {
        // Pixel sizes used by applyBitmapBackground, unlike getIconSizes, which converts from dp.
        // Index 2 gives 285x127 for both types. Index 0 or 1 gives 206x90 for type 2 and 207x90
        // for type 1. Anything else stays 0x0.
        int[] iconDimensions = new int[] {
                0, 0
        };
        if (adTemplate.getType() == 2) {
            if (2 == index) {
                iconDimensions[0] = 285;
                iconDimensions[1] = 127;

            } else if (1 == index || index == 0) {
                iconDimensions[0] = 206;
                iconDimensions[1] = 90;
            }
        } else if (adTemplate.getType() == 1) {
            if (2 == index) {
                iconDimensions[0] = 285;
                iconDimensions[1] = 127;

            } else if (1 == index || index == 0) {
                iconDimensions[0] = 207;
                iconDimensions[1] = 90;
            }
        }
        return iconDimensions;
    }

    /***
     * 拼接各模版的类型，并取第一个模版的样式
     * @param adData 广告配置
     * @return 类型串和样式串
     */
    private static String[] buildIconStrings(AdData adData) {
        StringBuilder placementTextBuilder = new StringBuilder();
        StringBuilder templateKeyBuilder = new StringBuilder();
        // Each non-null template adds its type followed by a decoded separator, and the values are
        // visited in HashMap iteration order.
        if (adData != null && adData.getAdInfo() != null && adData.getAdInfo().getAdPositionMap() != null) {
            Collection<AdTemplate> templateCollection = adData.getAdInfo().getAdPositionMap().values();
            for (AdTemplate adTemplate : templateCollection) {
                if (adTemplate == null) {
                    continue;
                }
                placementTextBuilder.append(adTemplate.getType()).append(StringDecryptorKt.decryptFromBase64(new byte[] {}, 15)
                );
                // Only the type of the first non-null template is kept as the second result.
                if (templateKeyBuilder.length() == 0) {
                    templateKeyBuilder.append(adTemplate.getType());
                }
            }
            if (placementTextBuilder.length() != 0) {
                // Deletes the last character of the joined text, at the end of the last separator
                // appended.
                placementTextBuilder.deleteCharAt(placementTextBuilder.length() - 1);
            }
        }
        // Returns null when no template was appended, which includes null and empty maps.
        if (placementTextBuilder.length() != 0) {
            return new String[] {
                    placementTextBuilder.toString(), templateKeyBuilder.toString()
            };
        }
        return null;
    }


    /***
     * 把默认背景加载到targetView中
     * @param context context
     * @param adTemplate 广告模版
     * @param targetView 目标背景view
     * @param shape 形状枚举
     * @param index 形状style
     */
    private static void applyCachedBackground(Context context, AdTemplate adTemplate, View targetView, ImageUtils.ImageCorner shape, int index) {

        // Follows the same flow as applyBitmapBackground but without a downloaded bitmap, so
        // drawViewToBitmap fetches the packaged icon by getIconKey(template, index).
        if(context == null || adTemplate == null || targetView == null){
            return;
        }

        // 图标默认宽高兜底
        normalizeIconSizes(adTemplate);
        // The corner value 16 applies only to the all-rounded shape.
        Bitmap iconBgBmp = drawViewToBitmap(context, targetView,
                shape == ImageUtils.ImageCorner.ALL ? 16 : 0, adTemplate , index);

        // Null comes back when the view is not laid out yet or memory ran out; the view then keeps
        // its old background.
        if(null == iconBgBmp){
            return;
        }

        if (shape == ImageUtils.ImageCorner.ALL || shape == ImageUtils.ImageCorner.NONE) {
            Drawable iconBgDrawable = new BitmapDrawable(iconBgBmp);
            targetView.setBackground(iconBgDrawable);
        } else {
            // 获取圆角bitmap
            Bitmap cornerBitmap = ImageUtils.roundCorners(iconBgBmp, DensityUtils.dip2px(context, 16), shape);
            recycleBitmap(iconBgBmp);
            targetView.setBackground(new BitmapDrawable(cornerBitmap));
        }
    }

    /***
     * 拼接ICON和文本
     */
    private static void applyIconText(Context context, AdTemplate adTemplate, TextView textView, String text, float scale){

        // Only types 1 and 2 have packaged icons here; other types leave the text view untouched.
        if (adTemplate == null || adTemplate.getType() != 1 && adTemplate.getType() != 2) {
            return;
        }
        // Picks the packaged icon by type and sizes it the same way setTextWithIcon does; the
        // fetched bitmap may be recycled after scaling inside buildSpannableText.
        setTextIfNotEmpty(textView,createTextWithIcon(context, text,
                ResourceUtils.getBitmap(context,
                        (adTemplate.getType() == 1) ? StringDecryptorKt.decryptFromBase64(new byte[] {}, 188
                        ) : StringDecryptorKt.decryptFromBase64(new byte[] {}, 33
                        )),
                (adTemplate.getType() == 2) ? 31 * scale : 27.34f * scale, 15 * scale, 0, 4));
    }

    /***
     * 渲染安装按钮上的广告标识
     */
    private static void applyIconToMark(Context context, AdTemplate adTemplate, AdInstallView installStyle3View){

        // Requires template type 1 or 2, the only types given packaged icons here.
        if (adTemplate == null || installStyle3View == null || adTemplate.getType() != 1 && adTemplate.getType() != 2) {
            return;
        }

        installStyle3View.setIcon(adTemplate.getType(), ResourceUtils.getBitmap(context, (adTemplate.getType() == 1) ? StringDecryptorKt.decryptFromBase64(new byte[] {}, 36
        ) : XorDecoder.decode(new byte[] {}, 26
        )));

        installStyle3View.invalidate();
    }

    /***
     * Item表存在且为空
     */
    private static boolean isItemMapEmpty(AdData adData){
        // True only when every level exists and the map has no entries; null data, config or map
        // gives false.
        return adData != null && adData.getAdInfo() != null && adData.getAdInfo().getAdPositionMap() != null && adData.getAdInfo().getAdPositionMap().size() == 0;
    }
}
