package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * One product's comment as it is submitted. imgs holds the uploaded image urls, showimgs the
 * display urls at the same indexes.
 */
public class CommentSubmitBean implements Serializable {
    private int pid;
    private int skuid;
    /**
     * 1好评 2中评 3差评
     */
    private int level;
    private String content;
    private List<String> imgs;
    private List<String> showimgs;

    /**
     * pid and skuid have setters but no getters; they are only carried along with the submitted
     * data.
     */
    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setSkuid(int skuid) {
        this.skuid = skuid;
    }

    /**
     * An unset level reads as 0, which is outside 1 to 3.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * Must stay index-aligned with imgs: removing an image means removing the same index from both
     * lists.
     */
    public List<String> getShowImgs() {
        return showimgs;
    }

    public void setShowImgs(List<String> showimgs) {
        this.showimgs = showimgs;
    }
}
