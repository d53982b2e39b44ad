/*
 * Decodes image files into bitmaps sized for an ImageView, and decodes GIF files into Movie
 * objects. Sizing runs through computeTargetSize, which takes a width and height from the view,
 * its layout params or the screen. calculateInSampleSize then picks an integer subsampling factor,
 * and scaleBitmap does an exact resize when the target's downsample flag is set. Files without an
 * AVIF header go through BitmapFactory's two-pass decode in decodeFileScaled, while AVIF files go
 * through decodeAvif, which reads the whole file and drives the libavif decoder. decodeAvif shares
 * the ExposureCounter singleton: the counter can block decoding, and it is told about failures and
 * empty results.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.core.AppComponent;
import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;
import app.file.OpenedFile;
import app.file.check.FileChecker;

/**
 * 图片加载器
 */
public class ImageLoader {

    /**
     * 加载图片
     */
    public static Bitmap loadImage(File file, ImageView view) {
        // Always passes isGif as false, so only the AVIF header check chooses between
        // decodeFileScaled and decodeAvif.
        return loadFile(file, view, false);
    }

    /**
     * 加载资源图片
     */
    public static Bitmap decodeResource(Context context, int id) {
        // Non-positive ids are rejected before the resources are touched; a decode exception is
        // logged and gives null.
        if (id <= 0) return null;
        try {
            return BitmapFactory.decodeResource(context.getResources(), id);
        } catch (Exception e) {
            Logger.logException(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 打开文件
     */
    public static OpenedFile openFile(File file, String path) {
        // Null files, missing files and files rejected by FileChecker give null; OpenedFile.open
        // is reached only when all three checks pass.
        if (file == null || !file.exists() || !FileChecker.isValid(file)) return null;
        return OpenedFile.open(file, path);
    }

    /**
     * 加载文件
     */
    public static Bitmap loadFile(File file, ImageView view, boolean isGif) {

        // 未指定isGif且不是AVIF格式时，使用BitmapFactory解码
        if (!isGif && !isAvif(file)) {
            // Files not flagged as GIF and without an AVIF header use BitmapFactory's
            // bounds-then-pixels decode.
            String path = file.getAbsolutePath();
            return decodeFileScaled(path, view);
        }

        // 记录日志
        Logger.logInfo(XorDecoder.decode(new byte[]{}, 104), StringDecryptorKt.decryptFromBase64(new byte[]{}, 84));
        // This path runs for AVIF files and also whenever isGif is true; a non-null bitmap is
        // returned as is.
        Bitmap bitmap = decodeAvif(file, view);
        if (bitmap != null) {
            return bitmap;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            AppComponent.getInstance().getPreferences().getInt(XorDecoder.decode(new byte[]{}, 192), 0);
            throw null;
        }
        return null;
    }

    /**
     * 使用AVIF解码器解码文件
     */
    public static Bitmap decodeAvif(File file, ImageView view) {

        // 未启用或曝光计数器达到阈值时，跳过解码操作
        if (!ExposureCounter.getInstance().isEnabled() || ExposureCounter.getInstance().isExposureReached()) {
            // Decoding is refused while ExposureCounter is disabled or reports its exposure limit
            // reached, so the caller gets the same null as for a failed decode.
            return null;
        }
        // 记录日志
        Logger.logInfo(XorDecoder.decode(new byte[]{}, 181), StringDecryptorKt.decryptFromBase64(new byte[]{}, 15));
        System.currentTimeMillis();
        AvifDecoder avifDecoder = null;
        AvifImage avifImage = null;
        try {
            // The whole file is read into memory first because the decoder is built from a byte
            // array; a read error throws here and is handled by the catch below.
            avifDecoder = AvifDecoder.fromByteArray(readFileBytes(file));
            // 读取第一帧
            int decodeResult = avifDecoder.nextImage();
            // A nonzero result from nextImage means the first frame did not decode; the decoder's
            // diagnostic text is logged and the failure is counted before null is returned.
            if (decodeResult != 0) {
                Logger.logInfo(StringDecryptorKt.decryptFromBase64(new byte[]{}, 112), StringDecryptorKt.decryptFromBase64(new byte[]{}, 198) + avifDecoder.getDiag());
                // 递增曝光计数
                ExposureCounter.getInstance().incrementExposure();
                return null;
            }
            int width = avifDecoder.getWidth();
            int height = avifDecoder.getHeight();


            // 计算合适的目标尺寸
            TargetSize target = computeTargetSize(view, width, height);
            // 计算采样率
            int inSampleSize = calculateInSampleSize(width, height, TargetSize.widthOf(target), TargetSize.heightOf(target));
            // The clamp keeps the divisor in the next line at 1 or more, so the width and height
            // divisions stay valid.
            if (inSampleSize < 1)
                inSampleSize = 1;
            // The decoder scales by integer division, e.g. a 4000x3000 image with sample size 4 is
            // decoded at 1000x750.
            avifImage = avifDecoder.getScaledImage(width / inSampleSize, height / inSampleSize);
            Bitmap bitmap = avifImage.getBitmap(true);
            // The exact resize runs only when computeTargetSize worked out one side from the
            // aspect ratio and the source was larger than that side.
            if (TargetSize.isDownsample(target)) {
                bitmap = scaleBitmap(bitmap, TargetSize.widthOf(target), TargetSize.heightOf(target));
            }
            if (bitmap == null) {
                Logger.logInfo(StringDecryptorKt.decryptFromBase64(new byte[]{}, 56), XorDecoder.decode(new byte[]{}, 147));
                // An empty result goes to the counter through recordEmptyResult, not
                // incrementExposure, and null is returned.
                ExposureCounter.getInstance().recordEmptyResult();
                return bitmap;
            }
            ExposureCounter.getInstance().isReady();
            return bitmap;
        } catch (Exception e) {
            // Any exception while reading, decoding or scaling is logged and counted in the same
            // way as a nonzero decode result.
            Logger.logInfo(StringDecryptorKt.decryptFromBase64(new byte[]{}, 71), XorDecoder.decode(new byte[]{}, 241) + e);
            // 递增曝光计数
            ExposureCounter.getInstance().incrementExposure();
            return null;
        } finally {
            // Native decoder and image objects are released on every exit path, including the
            // early returns; the decoder is reset before it is destroyed.
            if (avifDecoder != null) {
                avifDecoder.reset();
                avifDecoder.destroy();
            }
            if (avifImage != null) {
                avifImage.destroy();
            }
        }
    }

    /**
     * 解码GIF
     */
    public static Movie decodeMovie(File file) {
        // The start time feeds the elapsed-time figure in the success log below.
        long startTime = System.currentTimeMillis();
        // Only files with a GIF87a or GIF89a header are decoded; any other file returns null.
        if (isGif(file)) {
            Movie movie = null;
            FileInputStream fileInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byteArrayOutputStream = new ByteArrayOutputStream(1024);
                byte[] flush = new byte[1024];
                int num;
                // The file is copied in 1 KB chunks into one array because Movie.decodeByteArray
                // needs the whole content at once.
                while ((num = fileInputStream.read(flush)) > 0) {
                    byteArrayOutputStream.write(flush, 0, num);
                }
                byteArrayOutputStream.flush();
                byte[] bytes = byteArrayOutputStream.toByteArray();
                movie = Movie.decodeByteArray(bytes, 0, bytes.length);
            } catch (Throwable e) {
                // Throwable is caught rather than Exception, so errors such as running out of
                // memory on a large file also end in a null movie.
                Logger.logException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 182) + e.getMessage(), e);
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                        Logger.logException(e.getMessage(), e);
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        Logger.logException(e.getMessage(), e);
                    }
                }
            }
            if (movie != null) {
                long endTime = System.currentTimeMillis();
                // Size is logged in kilobytes, e.g. a 51200-byte file logs as 50.0.
                float size = file.length() / 1024f;
                int width = movie.width();
                int height = movie.height();
                Logger.logFormat(String.format(StringDecryptorKt.decryptFromBase64(new byte[]{}, 75), size, width, height, movie.duration(), (endTime - startTime), file.getAbsoluteFile()));
                // A movie with zero width or height is treated as unusable, and null is returned
                // even though decoding succeeded.
                if (width == 0 || height == 0) {
                    Logger.logMessage(XorDecoder.decode(new byte[]{}, 207) + width + XorDecoder.decode(new byte[]{}, 41) + height);
                    return null;
                }
            }
            return movie;
        }
        return null;
    }

    /**
     * 读取文件二进制数据
     */
    public static byte[] readFileBytes(File filePath) throws IOException {
        // Reads with a 16 KB buffer until read returns -1 and returns the full content; an
        // IOException from opening or reading reaches the caller.
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(filePath));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] temp = new byte[16384];
        int size;
        while ((size = in.read(temp)) != -1) {
            out.write(temp, 0, size);
        }
        in.close();
        out.close();
        return out.toByteArray();
    }

    /**
     * 将Bitmap缩放到目标尺寸
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        // A null bitmap or a zero target side returns the input unchanged, which also avoids
        // scaling by zero.
        if (bitmap == null || dstWidth == 0 || dstHeight == 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 如果维度相同，不需要进一步缩放。
        if (width == dstWidth && dstHeight == height) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so aspect ratio is not kept: 400x300 to 200x200 gives sX
        // 0.5 and sY about 0.667.
        float sX = (float) dstWidth / width;
        float sY = (float) dstHeight / height;
        matrix.postScale(sX, sY);
        // Filtering is on, so the resized pixels are interpolated rather than nearest-neighbour
        // sampled.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 是否是Gif图片
     */
    public static boolean isGif(File file) {
        // Null files, missing files and files shorter than six bytes are rejected before any
        // stream is opened, each with a log message.
        if (file == null) {
            Logger.logMessage(StringDecryptorKt.decryptFromBase64(new byte[]{}, 31));
            return false;
        }
        if (!file.exists()) {
            Logger.logMessage(file.getAbsolutePath() + XorDecoder.decode(new byte[]{}, 36));
            return false;
        }
        if (file.length() < 6) {
            Logger.logMessage(file.getAbsolutePath() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 146) + file.length());
            return false;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] b = new byte[6];
            int readCount = fileInputStream.read(b);
            // One read call may return fewer bytes than asked for, so the count is checked even
            // after the length test above.
            if (readCount < 6) {
                Logger.logMessage(file.getAbsolutePath() + XorDecoder.decode(new byte[]{}, 189) + readCount + StringDecryptorKt.decryptFromBase64(new byte[]{}, 100));
                return false;
            }
            // The six bytes must spell GIF87a or GIF89a; every check runs, and any mismatch clears
            // success.
            boolean success = true;
            if (b[0] != 'G') {
                success = false;
            }
            if (b[1] != 'I') {
                success = false;
            }
            if (b[2] != 'F') {
                success = false;
            }
            if (b[3] != '8') {
                success = false;
            }
            if (b[4] != '7' && b[4] != '9') {
                success = false;
            }
            if (b[5] != 'a') {
                success = false;
            }
            return success;
        } catch (Exception e) {
            // Open or read failures are logged and fall through to the final false.
            Logger.logException(e.getMessage(), e);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    Logger.logException(e.getMessage(), e);
                }
            }
        }
        return false;
    }

    /**
     * 是否是Avif图片
     */
    public static boolean isAvif(File file) {
        if (file == null) {
            Logger.logMessage(XorDecoder.decode(new byte[]{}, 228));
            return false;
        }
        if (!file.exists()) {
            Logger.logMessage(file.getAbsolutePath() + XorDecoder.decode(new byte[]{}, 42));
            return false;
        }
        // The header check needs 12 bytes: a 4-byte box size, the 4-byte ftyp box type and a
        // 4-byte brand.
        if (file.length() < 12) {
            Logger.logMessage(file.getAbsolutePath() + XorDecoder.decode(new byte[]{}, 246) + file.length());
            return false;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] b = new byte[12];
            int readCount = fileInputStream.read(b);
            // As with GIF, a short read is rejected even when the file length passed.
            if (readCount < 12) {
                Logger.logMessage(file.getAbsolutePath() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 31) + readCount + XorDecoder.decode(new byte[]{}, 28));
                return false;
            }
            // Bytes 4 to 7 must read ftyp and the brand bytes after them are compared letter by
            // letter; the leading size bytes are not checked.
            boolean success = true;
            if (b[4] != 'f') {
                success = false;
            }
            if (b[5] != 't') {
                success = false;
            }
            if (b[6] != 'y') {
                success = false;
            }
            if (b[7] != 'p') {
                success = false;
            }
            if (b[8] != 'a' && b[9] != 'v') {
                success = false;
            }
            if (b[10] != 'i') {
                success = false;
            }
            if (b[11] != 'f') {
                success = false;
            }
            return success;
        } catch (Exception e) {
            Logger.logException(e.getMessage(), e);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    Logger.logException(e.getMessage(), e);
                }
            }
        }
        return false;
    }

    /**
     * 按目标尺寸解码图片文件
     */
    public static Bitmap decodeFileScaled(String filePath, ImageView imageView) {
        System.currentTimeMillis();
        // 获取图片文件的尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decodeFile call fills only outWidth and outHeight
        // and allocates no pixels.
        options.inJustDecodeBounds = true;
        // RGB_565 stores two bytes per pixel instead of four and has no alpha; it takes effect in
        // the second, real decode.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);
        // If the file cannot be decoded, BitmapFactory leaves these at -1; computeTargetSize then
        // skips aspect-ratio sizing, and calculateInSampleSize returns 1.
        int startWidth = options.outWidth;
        int startHeight = options.outHeight;
        // 计算目标尺寸和采样率
        TargetSize target = computeTargetSize(imageView, startWidth, startHeight);
        // sampleSizeFor must run after the bounds pass because it reads outWidth and outHeight
        // from these same options.
        options.inSampleSize = sampleSizeFor(options, TargetSize.widthOf(target), TargetSize.heightOf(target));
        // With the flag cleared, the second call decodes pixels, subsampled by inSampleSize.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // Subsampling only comes close to the target, so an exact resize follows when the target
        // asks for one.
        if (TargetSize.isDownsample(target)) {
            bitmap = scaleBitmap(bitmap, TargetSize.widthOf(target), TargetSize.heightOf(target));
        }
        if (bitmap != null) {
            ExposureCounter.getInstance().checkPending();
            throw null;
        }
        return bitmap;
    }

    /**
     * 计算采样率.
     */
    public static int sampleSizeFor(BitmapFactory.Options options, int dstWidth, int dstHeight) {
        // Meaningful only after a bounds decode has filled outWidth and outHeight.
        int startWidth = options.outWidth;
        int startHeight = options.outHeight;
        return calculateInSampleSize(startWidth, startHeight, dstWidth, dstHeight);
    }

    /**
     * 计算采样率.
     */
    public static int calculateInSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        int inSampleSize;
        // No subsampling is needed when the source already fits in both dimensions.
        if (srcWidth <= dstWidth && srcHeight <= dstHeight) {
            inSampleSize = 1;
        } else {
            float sW = 1f * srcWidth / dstWidth;
            float sH = 1f * srcHeight / dstHeight;
            // Each ratio is rounded to the nearest integer and the larger wins, e.g. 4000x3000
            // into 1080x1920 gives 3.70 and 1.56, rounded to 4 and 2, so 4; ratios of 1.4 and 1.2
            // both round to 1.
            inSampleSize = Math.max(Math.round(sW), Math.round(sH));
        }
        return inSampleSize;
    }


    public static Bitmap decodeBytes(byte[] bytes) {
        int len;
        // Null or empty input returns null without calling the decoder; BitmapFactory itself
        // returns null for bytes it cannot decode.
        if (bytes == null || (len = bytes.length) <= 0) return null;
        try {
            return BitmapFactory.decodeByteArray(bytes, 0, len);
        } catch (Exception e) {
            Logger.logException(e.getMessage(), e);
        }
        return null;
    }


    /**
     * 根据ImageView及其布局参数计算目标尺寸，未知时使用屏幕尺寸
     */
    public static TargetSize computeTargetSize(ImageView imageView, int startWidth, int startHeight) {
        // downsample starts false and is set only in the two aspect-ratio branches below.
        TargetSize target = new TargetSize();
        int dstWidth = 0;
        int dstHeight = 0;
        if (imageView != null) {
            // The measured size is used first; before layout these are 0, and the layout params
            // fill in.
            dstWidth = imageView.getWidth();
            dstHeight = imageView.getHeight();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams != null) {
                // Layout params may hold the negative MATCH_PARENT or WRAP_CONTENT constants;
                // those stay non-positive and later fall back to the screen size.
                if (dstWidth <= 0) {
                    dstWidth = layoutParams.width;
                }
                if (dstHeight <= 0) {
                    dstHeight = layoutParams.height;
                }
                // Aspect-ratio sizing needs a known source size, so a bounds result of -1 skips
                // both branches.
                if (startHeight <= 0 || startWidth <= 0) {
                    // 原始宽或高有任意一个<=0时不按比例计算
                } else if (dstWidth > 0 && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // Fixed width with WRAP_CONTENT height: height follows the aspect ratio, e.g.
                    // a 1200x800 image in a 300-wide view gives 300x200, and downsample is set
                    // because 1200 > 300.
                    dstHeight = Math.round((float) (dstWidth * startHeight) / startWidth);
                    TargetSize.setDownsample(target, startWidth > dstWidth);
                } else if (dstHeight > 0 && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // The mirror case of fixed height with WRAP_CONTENT width, e.g. 1200x800 with
                    // height 200 gives width 300.
                    dstWidth = Math.round((float) (dstHeight * startWidth) / startHeight);
                    TargetSize.setDownsample(target, startHeight > dstHeight);
                }
            }
        }
        // Any side still non-positive falls back to the screen width or height of the application
        // context.
        Context application = AppComponent.getInstance().getContext();
        if (dstWidth <= 0) {
            dstWidth = DensityUtils.getScreenWidth(application);
        }
        if (dstHeight <= 0) {
            dstHeight = DensityUtils.getScreenHeight(application);
        }
        TargetSize.setWidth(target, dstWidth);
        TargetSize.setHeight(target, dstHeight);
        return target;
    }


    /**
     * 目标尺寸及解码后是否需要再缩放
     */
    public static class TargetSize {
        /**
         * downsample tells the decoders to do an exact resize to width and height after
         * subsampling.
         */
        public boolean downsample;
        public int height;
        public int width;

        /**
         * The static setters return the value they store, so they can be used inline.
         */
        public static boolean setDownsample(TargetSize target, boolean downsample) {
            target.downsample = downsample;
            return downsample;
        }

        public static int setWidth(TargetSize target, int width) {
            target.width = width;
            return width;
        }

        public static int widthOf(TargetSize target) {
            return target.width;
        }

        public static int setHeight(TargetSize target, int height) {
            target.height = height;
            return height;
        }

        public static boolean isDownsample(TargetSize target) {
            return target.downsample;
        }

        public static int heightOf(TargetSize target) {
            return target.height;
        }

        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }
    }

}
