/*
 * Pairs effect labels with icons for a picker, and turns a chosen label back into an OpenGL video
 * filter. The label strings are the only link between the two methods: getMagicAll stores them in
 * FilterEntity objects and getGlFilter switches on the same text.
 */
package com.elrevo.three.ui.mime.video.ext;

import android.content.Context;

import com.daasuu.epf.custfilter.Gl4SplitFilter;
import com.daasuu.epf.custfilter.GlFlashFliter;
import com.daasuu.epf.custfilter.GlHuanJueFliter;
import com.daasuu.epf.custfilter.GlItchFilter;
import com.daasuu.epf.custfilter.GlScaleFilter;
import com.daasuu.epf.custfilter.GlShakeFilter;
import com.daasuu.epf.custfilter.GlSoulOutFilter;
import com.daasuu.epf.filter.GlFilter;
import com.elrevo.three.R;
import com.elrevo.three.entitys.FilterEntity;
import com.spx.egl.GLImageComplexionBeautyFilter;

import java.util.ArrayList;
import java.util.List;

public class ConfigExt {

    /**
     * Builds a new list on every call, in display order with the no-effect entry first. Each label
     * is also the key getGlFilter expects, so renaming one here needs the matching case changed
     * there.
     */
    public static List<FilterEntity> getMagicAll() {
        List<FilterEntity> myLists = new ArrayList<>();
        FilterEntity magic = new FilterEntity(R.mipmap.ic_beauty_no, "无特效");
        myLists.add(magic);
        magic = new FilterEntity(R.mipmap.ic_filter_langman, "灵魂出窍");
        myLists.add(magic);
        magic = new FilterEntity(R.mipmap.ic_filter_rixi, "幻觉");
        myLists.add(magic);
        magic = new FilterEntity(R.mipmap.ic_filter_qingliang, "闪电");
        myLists.add(magic);
        magic = new FilterEntity(R.mipmap.ic_filter_langman, "毛刺");
        myLists.add(magic);
        magic = new FilterEntity(R.mipmap.ic_filter_langman, "缩放");
        myLists.add(magic);
        magic = new FilterEntity(R.mipmap.ic_filter_langman, "抖动");
        myLists.add(magic);
        magic = new FilterEntity(R.mipmap.ic_filter_langman, "四分镜");
        myLists.add(magic);
        return myLists;
    }

    /**
     * Each call creates a fresh filter and passes the context to every effect except the plain
     * GlFilter. A null name throws NullPointerException, because a switch on a String dereferences
     * it.
     */
    public static GlFilter getGlFilter(Context context, String name) {
        switch (name) {
            case "无特效":
                return new GlFilter();
            case "灵魂出窍":
                return new GlSoulOutFilter(context);
            case "幻觉":
                return new GlHuanJueFliter(context);
            case "闪电":
                return new GlFlashFliter(context);
            case "毛刺":
                return new GlItchFilter(context);
            case "缩放":
                return new GlScaleFilter(context);
            case "抖动":
                return new GlShakeFilter(context);
            case "四分镜":
                return new Gl4SplitFilter(context);
            // Any label not matched above, including an empty string, gets the complexion beauty
            // filter instead of failing.
            default:
                return new GLImageComplexionBeautyFilter(context);
        }
    }

}
