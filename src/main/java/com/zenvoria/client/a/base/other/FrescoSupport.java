/*
 * Binds image URLs to Fresco SimpleDraweeViews. The shorter onBind overloads fill in CENTER_CROP
 * and asCircle=false, then end in the four-argument version, which takes its hierarchy, request
 * and controller from ConfigConstants. onBindB builds a resized request directly and is the
 * fallback when the four-argument onBind or onBindR throws. The raw AppContextSupport base makes
 * appContext a DroidApplication.
 */
package com.zenvoria.client.a.base.other;

import android.graphics.PointF;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvoria.client.a.base.configuration.ConfigConstants;
import com.zenvoria.client.utils.ViewUtil;

public class FrescoSupport extends AppContextSupport {
	public FrescoSupport(DroidApplication appContext) {
		super(appContext);
	}

	/**
	 * Passing the view's current controller lets Fresco reuse it instead of building a new one,
	 * and animated images start playing as soon as they load.
	 */
	protected void onBindSimpleDraweeView(SimpleDraweeView draweeView, String url) {
		ImageRequest imageRequest = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse(url))
				.build();

		DraweeController draweeController = Fresco.newDraweeControllerBuilder()
				.setImageRequest(imageRequest)
				.setOldController(draweeView.getController())
				.setAutoPlayAnimations(true)
				.build();

		draweeView.setController(draweeController);
	}

	/**
	 * 绑定模式
	 */
	public void onBind(SimpleDraweeView draweeView, String url) {
		onBind(draweeView, url, ScalingUtils.ScaleType.CENTER_CROP);
	}

	/**
	 * 绑定模式
	 */
	public void onBind(SimpleDraweeView draweeView, String url,
					   ScalingUtils.ScaleType scaleType) {
		// This goes to the four-argument overload with asCircle false, not to the five-argument
		// one.
		onBind(draweeView, url, scaleType, false);
	}

	/**
	 * 绑定模式 - 圆角
	 */
	public void onBind(SimpleDraweeView draweeView, String url,
					   ScalingUtils.ScaleType scaleType, boolean asCircle, boolean isWhite) {

		// Unlike the four-argument overload, this one has no try block, so an exception from
		// ConfigConstants reaches the caller instead of falling back to onBindB.
		draweeView.setHierarchy(
				ConfigConstants.getGenericDraweeHierarchy(
						appContext, scaleType, asCircle, isWhite));
		draweeView.setController(
				ConfigConstants.getDraweeController(
						ConfigConstants.getImageRequest(draweeView, url),
						draweeView));

		// The ratio is width over height, so a view 400 px wide is laid out about 301 px tall.
		draweeView.setAspectRatio(1.33f);
	}

	/**
	 * 绑定模式 - 圆角
	 * 
	 * @param scaleType
	 *            模式
	 * @param asCircle
	 *            是否切圆形
	 */
	public void onBind(SimpleDraweeView draweeView, String url,
			ScalingUtils.ScaleType scaleType, boolean asCircle) {

		draweeView.setAspectRatio(1.33f);
		try{
			// A circle uses the three-argument hierarchy factory, and anything else uses the
			// two-argument one.
			if (asCircle) {
				draweeView.setHierarchy(
						ConfigConstants
								.getGenericDraweeHierarchy(appContext, scaleType, asCircle));
			} else {
				draweeView.setHierarchy(
						ConfigConstants.
								getGenericDraweeHierarchy(appContext, scaleType));
			}

			draweeView.setController(
					ConfigConstants.getDraweeController(
							ConfigConstants.getImageRequest(draweeView, url),
							draweeView));

			// The focus point is horizontally centered and 30% down from the top, so a FOCUS_CROP
			// keeps the upper part of a tall image.
			if (scaleType == ScalingUtils.ScaleType.FOCUS_CROP)
				draweeView.getHierarchy().setActualImageFocusPoint(new PointF(.5f, 0.3f));

		}catch (Exception e){
			// onBindB sets no hierarchy, so the view keeps whatever hierarchy it had when the
			// exception was thrown.
			onBindB(draweeView,url);
		}
	}

	/**
	 * 带缩放尺寸的绑定，其他绑定方式出错时使用
	 */
	public void onBindB(SimpleDraweeView draweeView, String url) {
		// Width is the layout width if positive, otherwise the screen width. Height is 200 dp
		// converted by ViewUtil.dip2px whenever the layout height is 650 or less, which includes
		// the negative MATCH_PARENT and WRAP_CONTENT values; above 650 it is the layout height.
		// For example, width 0 with height 800 decodes at screen width by 800.
		ImageRequest imageRequest = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse(url))
				.setResizeOptions(new ResizeOptions(
						draweeView.getLayoutParams().width > 0 ? draweeView.getLayoutParams().width
								: ViewUtil.getDisplayMetrics(appContext).widthPixels,
								draweeView.getLayoutParams().height<=650 ? ViewUtil.dip2px(appContext,200.0f): draweeView.getLayoutParams().height))
								.build();

		DraweeController draweeController = Fresco.newDraweeControllerBuilder()
				.setImageRequest(imageRequest)
				.setOldController(draweeView.getController())
				.setAutoPlayAnimations(true)
				.build();

		draweeView.setController(draweeController);

	}

	/**
	 * 绑定模式，出错时改用 onBindB
	 */
	public void onBindR(SimpleDraweeView draweeView, String url) {
		// Uses the default hierarchy from ConfigConstants; if any step throws, onBindB loads the
		// image with a resize instead.
		try {
			draweeView.setHierarchy(ConfigConstants.getGenericDraweeHierarchy(appContext));
			draweeView.setController(ConfigConstants.getDraweeController(ConfigConstants.getImageRequest(draweeView, url), draweeView));
			draweeView.setAspectRatio(1.33f);
		}catch (Exception e){
			onBindB(draweeView,url);
		}
	}
}
