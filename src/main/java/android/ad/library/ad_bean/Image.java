/*
 * Serializable holder for one image in a news list item. It keeps the display URL and size, the
 * original image's name, size and URL, an index, a no-image flag and descriptive text, all exposed
 * through plain getters and setters.
 */
package android.ad.library.ad_bean;

import java.io.Serializable;

/**
 * 主要是存放新闻列表页的图片信息
 * 主要是用于控制在列表页上的显示
 *
 */
public class Image implements Serializable {

    /**
     * Instances serialized under this version number stop deserializing if it is changed.
     */
    private static final long serialVersionUID = 1L;

    /**
     *  图片在评论流中的索引，从0开始
     */
    private int idx;

    /**
     * 图片地址
     */
    private String src;

    /**
     * 图片原名
     */
    private String imgname;

    /**
     * 图片宽度
     */
    private int imgwidth;

    /**
     * 图片高度
     */
    private int imgheight;

    /**
     * 原图名
     */
    private String imgoriname;

    /**
     * 原图宽
     */
    private int imgoriwidth;

    /**
     * 原图高
     */
    private int imgoriheight;

    /**
     * 原图的src
     */
    private String original_src;

    /**
     * 是否是点击了使用无图加载后显示的,而非wifi下自动加载的,也非走用户手动点击的
     */
    private boolean showNoImage;

    /**
     * 图片描述
     */
    private String discribe;
    private String alt;


    /**
     * Leaves every field at its default: idx and all sizes 0, strings null, showNoImage false.
     */
    public Image() {
    }

    /**
     * Sets only the display size and URL. The original-image fields, idx, text fields and
     * showNoImage keep their defaults.
     */
    public Image(int imgwidth, int imgheight, String src) {
        this.imgwidth = imgwidth;
        this.imgheight = imgheight;
        this.src = src;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public int getImgwidth() {
        return imgwidth;
    }

    public void setImgwidth(int imgwidth) {
        this.imgwidth = imgwidth;
    }

    public int getImgheight() {
        return imgheight;
    }

    public void setImgheight(int imgheight) {
        this.imgheight = imgheight;
    }

    public String getImgoriname() {
        return imgoriname;
    }

    public void setImgoriname(String imgoriname) {
        this.imgoriname = imgoriname;
    }

    public int getImgoriwidth() {
        return imgoriwidth;
    }

    public void setImgoriwidth(int imgoriwidth) {
        this.imgoriwidth = imgoriwidth;
    }

    public int getImgoriheight() {
        return imgoriheight;
    }

    public void setImgoriheight(int imgoriheight) {
        this.imgoriheight = imgoriheight;
    }

    public String getOriginal_src() {
        return original_src;
    }

    public void setOriginal_src(String original_src) {
        this.original_src = original_src;
    }

    public boolean isShowNoImage() {
        return showNoImage;
    }

    public void setShowNoImage(boolean showNoImage) {
        this.showNoImage = showNoImage;
    }

    public String getDiscribe() {
        return discribe;
    }

    public void setDiscribe(String discribe) {
        this.discribe = discribe;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }
}
