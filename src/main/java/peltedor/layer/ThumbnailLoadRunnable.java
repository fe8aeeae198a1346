/*
 * Runs on StoryVideoLayer's first pre-draw to choose a thumbnail URL for the layer's video and
 * load it with Glide into the layer's thumbnailView. Depending on the thumbnail source, the URL is
 * either the layer's own thumbnailUrl or the group's mediaHost joined to thumbnailPath.
 */
package peltedor.layer;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

import peltedor.data.StoryVodLayer;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailLoadRunnable implements Runnable {
    public final StoryVideoLayer videoLayer;
    public final Context context;

    public ThumbnailLoadRunnable(View view, StoryVideoLayer storyVideoLayer, Context context) {
        this.videoLayer = storyVideoLayer;
        this.context = context;
    }

    @Override
    public final void run() {
        String thumbnailUrl;
        // peltedorLayer is read fresh in each branch, and each read throws
        // UninitializedPropertyAccessException if the owner has not set it by the first pre-draw.
        StoryVodLayer currentLayer = this.videoLayer.peltedorLayer;
        if (currentLayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("peltedorLayer");
            currentLayer = null;
        }
        // Branch 1 means the source's ordinal is 1, the only entry WhenMappings sets; every other
        // source takes the ready-made thumbnailUrl.
        int branch = StoryVideoLayer.WhenMappings.$EnumSwitchMapping$0[currentLayer.thumbnailSource.ordinal()];
        if (branch != 1) {
            StoryVodLayer urlLayer = this.videoLayer.peltedorLayer;
            if (urlLayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("peltedorLayer");
                urlLayer = null;
            }
            thumbnailUrl = urlLayer.thumbnailUrl;
        } else {
            String media_url_prefix = this.videoLayer.getPeltedorGroupItem().mediaHost;
            StoryVodLayer pathLayer = this.videoLayer.peltedorLayer;
            if (pathLayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("peltedorLayer");
                pathLayer = null;
            }
            thumbnailUrl = Intrinsics.stringPlus(media_url_prefix, pathLayer.thumbnailPath);
        }
        // Uses the application context, so the Glide request follows the application's lifecycle;
        // the crossfade lasts 100 ms.
        Glide.with(this.context.getApplicationContext()).load(thumbnailUrl).transition(DrawableTransitionOptions.withCrossFade(100)).into(this.videoLayer.thumbnailView);
    }
}
