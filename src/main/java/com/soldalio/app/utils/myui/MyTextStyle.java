/*
 * Builds the app's PingFang typefaces in four weights from files in the assets fonts folder. The
 * class stores no Typeface, so every call goes back to Typeface.createFromAsset.
 */
package com.soldalio.app.utils.myui;

import android.content.Context;
import android.graphics.Typeface;

public class MyTextStyle {
    //常规
    public static Typeface Regular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/PingFang SC Regular.ttf");
    }

    //中等
    public static Typeface Medium(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/pingfang sc medium.otf");//苹方中等
    }

    //极细
    public static Typeface Light(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/PingFang Light.ttf");
    }

    //加粗
    public static Typeface Bold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/pingfang sc bold.ttf");
    }
}
