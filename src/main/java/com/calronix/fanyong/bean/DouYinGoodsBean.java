/*
 * Extends GoodsBean with six extra string fields and their own getters and setters, leaving
 * everything inherited as GoodsBean defines it.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class DouYinGoodsBean extends GoodsBean implements Serializable{

    private String dy_trill_id;
    /**
     * The like and share counts are strings, so sorting or summing them needs parsing first; as
     * text, "9" sorts after "10".
     */
    private String dy_video_like_count;
    private String dy_video_share_count;
    private String dy_video_title;
    /**
     * The URL string is stored unvalidated and stays null until set.
     */
    private String dy_video_url;
    private String first_frame;

    public String getDy_trill_id() {
        return dy_trill_id;
    }

    public String getDy_video_like_count() {
        return dy_video_like_count;
    }

    public String getDy_video_share_count() {
        return dy_video_share_count;
    }

    public String getDy_video_title() {
        return dy_video_title;
    }

    public String getDy_video_url() {
        return dy_video_url;
    }

    public String getFirst_frame() {
        return first_frame;
    }

    /**
     * Setters accept null and any text, without checks.
     */
    public void setDy_trill_id(String dy_trill_id) {
        this.dy_trill_id = dy_trill_id;
    }

    public void setDy_video_like_count(String dy_video_like_count) {
        this.dy_video_like_count = dy_video_like_count;
    }

    public void setDy_video_share_count(String dy_video_share_count) {
        this.dy_video_share_count = dy_video_share_count;
    }

    public void setDy_video_title(String dy_video_title) {
        this.dy_video_title = dy_video_title;
    }

    public void setDy_video_url(String dy_video_url) {
        this.dy_video_url = dy_video_url;
    }

    public void setFirst_frame(String first_frame) {
        this.first_frame = first_frame;
    }
}
