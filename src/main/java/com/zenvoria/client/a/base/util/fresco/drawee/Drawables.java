package com.zenvoria.client.a.base.util.fresco.drawee;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.zenvoria.client.R;

/**
 * Class that holds instances of reusable drawables used in our image view component.
 *
 * 我们基于Fresco的图片加载框架帮助类
 */
public class Drawables {

  public static Drawable sPlaceholderDrawable;
  public static Drawable sErrorDrawable;

  private Drawables() {
  }

  /**
   * Only fields still null are filled, so repeated calls keep the first instances that the
   * identity checks compare against.
   */
  public static void init(Resources resources) {
    if (sPlaceholderDrawable == null) {
      sPlaceholderDrawable = resources.getDrawable(R.color.white);
    }

    if (sErrorDrawable == null) {
      sErrorDrawable = resources.getDrawable(R.color.white);
    }
  }
}
