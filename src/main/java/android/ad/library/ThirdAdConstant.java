/*
 * Groups constants per third-party platform in nested classes, each with a PLATFORM tag plus logo
 * width and height values.
 */
package android.ad.library;

/**
 * Third party advertising related constants
 */
public class ThirdAdConstant {
    /**
     * The private constructor keeps this holder from being instantiated.
     */
    private ThirdAdConstant(){}

    public static class GDT {
        public static final String PLATFORM = "gdtsdk";
        public static final int GDT_LOGO_WIDTH = 17;
        public static final int GDT_LOGO_HEIGHT = 14;
    }

    public static class Jinri {
        public static final String PLATFORM = "toutiaosdk";
        public static final String PLATFORM_DRAW_VIDEO = "toutiaosdkdraw";
        public static final String JINRI_LOGO_SRC = "jinri";// 标识今日头条图片加载使用本地图片
        public static final int JINRI_LOGO_WIDTH = 65;
        public static final int JINRI_LOGO_HEIGHT = 50;
    }
}
