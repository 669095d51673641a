/*
 * Applies a chosen effect. initView adds one row per ConfigExt.getMagicAll entry to llMagic, and
 * clicking a row marks it and asks ConfigExt for the GlFilter of that name. Row 0 is clicked at
 * start, so filter is set before the save button can be used, and save hands it with the first
 * path to FilterRenderer.render.
 */
package com.elrevo.three.ui.mime.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daasuu.epf.FilterRenderer;
import com.daasuu.epf.filter.GlFilter;
import com.elrevo.three.R;
import com.elrevo.three.entitys.FilterEntity;
import com.elrevo.three.ui.mime.video.ext.ConfigExt;

import java.io.File;

/** 视频特效: the video with an effect. */
public class VideoMagicActivity extends BaseVideoActivity {
    /**
     * Written by choose on the main thread, read by save on an io thread.
     */
    GlFilter filter;

    public static void startActivity(Context context, String path, long duration) {
        context.startActivity(new Intent(context, VideoMagicActivity.class).putExtra("videoPath", path));
    }

    @Override
    public void initView() {
        super.initView();
        for (FilterEntity entity : ConfigExt.getMagicAll()) {
            View item = getLayoutInflater().inflate(R.layout.item_magic, binding.llMagic, false);
            ((ImageView) item.findViewById(R.id.iv_icon)).setImageResource(entity.icon);
            ((TextView) item.findViewById(R.id.tv_name)).setText(entity.name);
            item.setOnClickListener(v -> choose(v, entity.name));
            binding.llMagic.addView(item);
        }
        // Needs at least one effect row; the click marks row 0 and sets filter.
        binding.llMagic.getChildAt(0).performClick();
    }

    private void choose(View item, String name) {
        for (int i = 0; i < binding.llMagic.getChildCount(); i++) {
            View child = binding.llMagic.getChildAt(i);
            // Only the clicked row's mark shows; the rest turn INVISIBLE, so rows keep their size.
            child.findViewById(R.id.cv_mark).setVisibility(child == item ? View.VISIBLE : View.INVISIBLE);
        }
        filter = ConfigExt.getGlFilter(this, name);
    }

    @Override
    protected File[] save() throws Exception {
        return new File[]{FilterRenderer.render(paths[0], output("magic"), filter)};
    }
}
