/*
 * Static helpers for the Fresco image library. getImagePipelineConfig lazily builds one pipeline
 * config, with a bitmap memory cache sized to a quarter of the heap and two disk caches under
 * FileHelper's save path. That first call also stores the context in MCONTEXT. The hierarchy,
 * request and drawable helpers read MCONTEXT directly, so getImagePipelineConfig has to run before
 * them. The request helpers size decoding from the target view's layout params. The controller
 * helpers then reuse the view's old controller.
 */
package com.zenvoria.client.a.base.configuration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvoria.client.R;
import com.zenvoria.client.push.FileHelper;
import com.zenvoria.client.a.base.util.fresco.drawee.InstrumentedDraweeView;
import com.zenvoria.client.utils.ViewUtil;

import java.io.File;

/**
 * 适用于Fresco的配置信息
 *
 *
 */


public class ConfigConstants {
    private ConfigConstants() { }

    /**
     * Byte limits for the disk caches. For example, MAX_DISK_CACHE_SIZE is 50 × 1,048,576 =
     * 52,428,800 bytes.
     */
    public static final int MAX_DISK_CACHE_SIZE = 50 * ByteConstants.MB;
    public static final int MAX_DISK_CACHE_LOW_SIZE = 30 * ByteConstants.MB;
    public static final int MAX_DISK_CACHE_VERYLOW_SIZE = 10 * ByteConstants.MB;

    public static final int MAX_SMALL_DISK_CACHE_SIZE = 20 * ByteConstants.MB;
    public static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 10 * ByteConstants.MB;
    public static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 5 * ByteConstants.MB;

    /* 最多能使用多少堆内存 */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();

    /* 最大可用于缓存的内存 */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;


    /**
     * Built on the first getImagePipelineConfig call. Later calls return this same instance
     * whatever context they pass.
     */
    private static ImagePipelineConfig sImagePipelineConfig;
    //站位图
    public static Drawable sPlaceholderDrawable;
    //失败的组件
    public static Drawable sErrorDrawable;
    /**
     * Set from the first context given to getImagePipelineConfig and never replaced afterwards.
     * That context is therefore held for the life of the process, and every helper that calls
     * MCONTEXT.getResources() fails if it is still null.
     */
    private static Context MCONTEXT;
    /**
     * Return the ImagePipeline config .
     *
     * @param context The application context
     * @return {@link ImagePipelineConfig}
     */
    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        if(MCONTEXT == null){
            MCONTEXT = context;
        }
        if (sImagePipelineConfig == null) {
            sImagePipelineConfig = configureCaches(context);
        }

        return sImagePipelineConfig;
    }

    /**
     * Directory names under FileHelper.getSaveFilePath(). Both caches share that base path, so
     * only these names keep their files apart.
     */
    private static final String IMAGE_PIPELINE_CACHE_DIR = "Korean_cache_max";
    private static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "Korean_cache_min";

    private static ImagePipelineConfig configureCaches(Context context) {

        // The arguments are, in order: max total cache bytes, max entry count, max eviction-queue
        // bytes, max eviction-queue entries and max single-entry bytes. Only the two byte totals
        // are bounded, both by a quarter of the heap. Counts and single-entry size are effectively
        // unlimited.
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE
        );

        Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                // The same fixed instance is returned on every poll, so the memory cache limits
                // never change at runtime.
                return bitmapCacheParams;
            }
        };

        // Small image cache: 50 MB normally, 10 MB on low disk space, 5 MB on very low. It shares
        // the FileHelper base path with the main cache and is told apart only by directory name.
        DiskCacheConfig diskSmallCacheConfig = DiskCacheConfig.newBuilder(MCONTEXT)
                .setBaseDirectoryPath(new File(FileHelper.getSaveFilePath()))
                .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
                .build();
        // Main cache limits are 50 MB normally, 30 MB on low disk space and 10 MB on very low disk
        // space. The disk configs are built from MCONTEXT, while the pipeline builder below uses
        // the context argument.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(MCONTEXT)
                .setBaseDirectoryPath(new File(FileHelper.getSaveFilePath()))
                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                .build();
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setSmallImageDiskCacheConfig(diskSmallCacheConfig);
        return configBuilder.build();
    }


    /**
     * return rounding params .
     *
     * @return {@link RoundingParams}
     */
    public static RoundingParams getRoundingParams(){
        // Rounds all four corners with the same radius of 7.
        RoundingParams roundingParams =  RoundingParams.fromCornersRadius(7f);
        return roundingParams;
    }

    /**
     * 获取GenericDraweeHierarchy
     */
    public static GenericDraweeHierarchy getGenericDraweeHierarchy(Context context,
                                                                     ScalingUtils.ScaleType scaleType){
        // reset() clears the builder's defaults before anything is set. Every option is then given
        // explicitly: a 100 ms fade, the ic_ipiao_def drawable at FIT_CENTER for the placeholder,
        // failure and retry states, and transparent background, overlay and progress layers. Only
        // the actual image uses the caller's scale type. Drawables come from MCONTEXT, not from
        // the context argument.
        GenericDraweeHierarchy gdh = new GenericDraweeHierarchyBuilder(context.getResources())
                .reset()
                .setActualImageScaleType(scaleType)
                .setBackground(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setFadeDuration(100)
                .setFailureImage(MCONTEXT.getResources().getDrawable(R.drawable.ic_ipiao_def), ScalingUtils.ScaleType.FIT_CENTER)
                .setOverlay(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setPlaceholderImage(MCONTEXT.getResources().getDrawable(R.drawable.ic_ipiao_def), ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setRetryImage(MCONTEXT.getResources().getDrawable(R.drawable.ic_ipiao_def))
                .build();
        return gdh;
    }

    /**
     * 获取GenericDraweeHierarchy
     */
    public static GenericDraweeHierarchy getGenericDraweeHierarchy(Context context){
        // The corner radius is 8 dp converted to pixels by ViewUtil.dip2px and applied to all four
        // corners. The scale type is fixed at CENTER_CROP.
        int Radio = ViewUtil.dip2px(context,8);
        GenericDraweeHierarchy gdh = new GenericDraweeHierarchyBuilder(context.getResources())
                .reset()
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setBackground(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setFadeDuration(100)
                .setFailureImage(MCONTEXT.getResources().getDrawable(R.drawable.ic_ipiao_def), ScalingUtils.ScaleType.FIT_CENTER)
                .setOverlay(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setPlaceholderImage(MCONTEXT.getResources().getDrawable(R.drawable.ic_ipiao_def), ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setRetryImage(MCONTEXT.getResources().getDrawable(R.drawable.ic_ipiao_def))
                .setRoundingParams(new RoundingParams().setCornersRadii(Radio,Radio,Radio,Radio))
                .build();
        return gdh;
    }

    /**
     * 获取GenericDraweeHierarchy
     */
    public static GenericDraweeHierarchy getGenericDraweeHierarchy(Context context,ScalingUtils.ScaleType scaleType,boolean asCircle) {
        // Builds the same layer setup as above, but crops the image to a circle with a gray border
        // 1 dp wide.
        GenericDraweeHierarchy gdh = new GenericDraweeHierarchyBuilder(context.getResources())
                .reset()
                .setActualImageScaleType(scaleType)
                .setBackground(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setFadeDuration(100)
                .setFailureImage(MCONTEXT.getResources().getDrawable(R.drawable.ic_ipiao_def), ScalingUtils.ScaleType.FIT_CENTER)
                .setOverlay(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setPlaceholderImage(MCONTEXT.getResources().getDrawable(R.drawable.ic_ipiao_def), ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setRetryImage(MCONTEXT.getResources().getDrawable(R.drawable.ic_ipiao_def))
                .setRoundingParams(RoundingParams.asCircle().setBorder(context.getResources().getColor(R.color.gray), ViewUtil.dip2px(context, 1)))
                .build();
        return gdh;
    }

    /**
     * 获取GenericDraweeHierarchy
     */
    public static GenericDraweeHierarchy getGenericDraweeHierarchy(Context context,ScalingUtils.ScaleType scaleType,boolean asCircle,boolean isWhite) {
        // Builds the same circular crop with a 1 dp border, but the border color is white instead
        // of gray.
        GenericDraweeHierarchy gdh = new GenericDraweeHierarchyBuilder(context.getResources())
                .reset()
                .setActualImageScaleType(scaleType)
                .setBackground(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setFadeDuration(100)
                .setFailureImage(MCONTEXT.getResources().getDrawable(R.drawable.ic_ipiao_def), ScalingUtils.ScaleType.FIT_CENTER)
                .setOverlay(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setPlaceholderImage(MCONTEXT.getResources().getDrawable(R.drawable.ic_ipiao_def), ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setRetryImage(MCONTEXT.getResources().getDrawable(R.drawable.ic_ipiao_def))
                .setRoundingParams(RoundingParams.asCircle().setBorder(context.getResources().getColor(R.color.white), ViewUtil.dip2px(context, 1)))
                .build();
        return gdh;
    }

    /**
     * return a new SimpleDraweeView.
     *
     * @param context The application context
     * @return {@link SimpleDraweeView}
     */
    public static SimpleDraweeView getSimpleDraweeView(Context context, Uri uri){


        // An aspect ratio of 1.33 makes the height follow the width at about 4:3. For example, a
        // width of 400 px gives a height of about 300 px.
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        simpleDraweeView.setAspectRatio(1.33f);
        return simpleDraweeView;

    }

    /**
     * set the aspect ratio of the given SimpleDraweeView.
     *
     * @param simpleDraweeView the view to adjust
     * @return the same {@link SimpleDraweeView}
     */
    public static SimpleDraweeView setSimpleDraweeView(SimpleDraweeView simpleDraweeView){

        simpleDraweeView.setAspectRatio(1.33f);
        return simpleDraweeView;
    }

    /**
     * return the new SimpleDraweeControllerBuilder.
     *
     * @param sdcb builder
     * @return {@link SimpleDraweeControllerBuilder}
     */
    public static SimpleDraweeControllerBuilder getSimpleDraweeControllerBuilder( SimpleDraweeControllerBuilder sdcb,
                                                                                  Uri uri,
                                                                                  Object callerContext,
                                                                                  DraweeController draweeController) {


        // The setters return the same builder, so the caller gets back its own sdcb with uri,
        // caller context and old controller set. It still has to call build().
        SimpleDraweeControllerBuilder controllerBuilder = sdcb .setUri(uri)
                .setCallerContext(callerContext)
                .setOldController(draweeController);


        return controllerBuilder;




    }

    /**
     * Return a new ImageDecodeOptions.
     *
     * @return {@link ImageDecodeOptions}
     */
    public static ImageDecodeOptions getImageDecodeOptions(){

        // Decoding uses a transparent background, and animated images show their last frame as the
        // preview.
        ImageDecodeOptions decodeOptions = ImageDecodeOptions.newBuilder()
                .setBackgroundColor(Color.TRANSPARENT)
                .setUseLastFrameForPreview(true)
                .build();
        return decodeOptions;
    }

    /**
     * return a new ImageRequest
     *
     * @return {@link ImageRequest}
     */
    public static ImageRequest getImageRequest( SimpleDraweeView view, String uri) {

        // The view must already have layout params. The width hint is the layout width if
        // positive, otherwise the screen width, so MATCH_PARENT (-1) gives the screen width. The
        // height hint is 100 dp whenever the layout height is 650 or less, including WRAP_CONTENT
        // (-2). For example, a height of 400 gives 100 dp, while a height of 800 is kept as 800.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setAutoRotateEnabled(true)
                .setImageDecodeOptions(getImageDecodeOptions())
                .setImageType(ImageRequest.ImageType.SMALL)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(
                        new ResizeOptions(view.getLayoutParams().width > 0 ?
                                view.getLayoutParams().width:
                                ViewUtil.getDisplayMetrics(MCONTEXT).widthPixels
                                ,view.getLayoutParams().height <= 650 ?
                                ViewUtil.dip2px(MCONTEXT, 100f) :
                                view.getLayoutParams().height))
                .build();
        return imageRequest;
    }

    /**
     * return a new DraweeController
     */
    public static DraweeController getDraweeController(ImageRequest imageRequest, SimpleDraweeView view) {

        // Passing the view's current controller lets Fresco reuse it instead of building a new
        // one. Tap-to-retry lets a failed load be restarted by touching the view, and animated
        // images start playing on their own.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setImageRequest(imageRequest)
                .setOldController(view.getController())
                .setTapToRetryEnabled(true)
                .build();
        return draweeController;
    }

    /**
     * return a new ImageRequest
     *
     * @return {@link ImageRequest}
     */
    public static ImageRequest getImageRequest( InstrumentedDraweeView view, String uri) {

        // Uses the same sizing rules as the SimpleDraweeView overload, applied to an
        // InstrumentedDraweeView.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setAutoRotateEnabled(true)
                .setImageDecodeOptions(getImageDecodeOptions())
                .setImageType(ImageRequest.ImageType.SMALL)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(
                        new ResizeOptions(view.getLayoutParams().width > 0 ?
                                view.getLayoutParams().width:
                                ViewUtil.getDisplayMetrics(MCONTEXT).widthPixels
                                ,view.getLayoutParams().height <= 650 ?
                                ViewUtil.dip2px(MCONTEXT, 100f) :
                                view.getLayoutParams().height))
                .build();
        return imageRequest;
    }

    /**
     * return a new DraweeController
     */
    public static DraweeController getDraweeController(ImageRequest imageRequest, InstrumentedDraweeView view) {

        // Works like the SimpleDraweeView overload, but also attaches the view's own listener, so
        // load events reach that view.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setControllerListener(view.getListener())
                .setImageRequest(imageRequest)
                .setOldController(view.getController())
                .setTapToRetryEnabled(true)
                .build();
        return draweeController;
    }

    /**
     * Each drawable is loaded only while it is still null, so later calls with other Resources
     * change nothing. The placeholder is loaded from a color resource.
     */
    public static void init(Resources resources) {
        if (sPlaceholderDrawable == null) {
            sPlaceholderDrawable = resources.getDrawable(R.color.white);
        }
        if (sErrorDrawable == null) {
            sErrorDrawable = resources.getDrawable(R.drawable.ic_ipiao_def);
        }
    }

}
