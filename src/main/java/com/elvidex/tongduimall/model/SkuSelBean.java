/*
 * Holds one selection as two int ids, kid and vid, plus a name, all set together by the
 * constructor. Each setter returns this so calls can chain, e.g. new SkuSelBean(1, 2,
 * "a").setVid(5) and then toString gives SkuSelBean{kid=1, vid=5}.
 */
package com.elvidex.tongduimall.model;

import java.io.Serializable;

public class SkuSelBean implements Serializable {
    private int kid;
    private int vid;
    private String name;

    public SkuSelBean(int kid, int vid, String name) {
        this.kid = kid;
        this.vid = vid;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public SkuSelBean setName(String name) {
        this.name = name;
        return this;
    }

    public int getKid() {
        return kid;
    }

    public SkuSelBean setKid(int kid) {
        this.kid = kid;
        return this;
    }

    public int getVid() {
        return vid;
    }

    public SkuSelBean setVid(int vid) {
        this.vid = vid;
        return this;
    }

    @Override
    public String toString() {
        return "SkuSelBean{" +
                "kid=" + kid +
                ", vid=" + vid +
                '}';
    }
}
