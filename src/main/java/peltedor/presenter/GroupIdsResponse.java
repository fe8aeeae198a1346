/*
 * Drives the full-screen story viewer: it builds a layered view, tracks which group and story are
 * shown, and moves between them in answer to header timers, taps and swipes. show picks a group
 * and a starting story. showStory records the position, renders it and marks it seen, and render
 * loads the image and rebuilds the layer views. Setting peltedorGroupItem passes the group on to
 * the header and the gesture layer, so show must run before the navigation methods, which read
 * that group and the groups list. close stops the header, releases the gesture layer and reports
 * the dismissal.
 */
package peltedor.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appsamurai.peltedor.Story;
import com.appsamurai.peltedor.StoryGroup;
import com.appsamurai.peltedor.StoryMedia;
import com.appsamurai.peltedor.analytics.PeltedorEvent;
import com.appsamurai.peltedor.external.PeltedorLoadingView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import peltedor.config.PeltedorConfiguration;
import peltedor.config.StoryGroupStyling;
import peltedor.data.ButtonLayer;
import peltedor.data.ImageLayer;
import peltedor.data.PeltedorGroupItem;
import peltedor.data.PeltedorLayerItem;
import peltedor.data.PeltedorTracker;
import peltedor.data.StoryItem;
import peltedor.data.SwipeActionLayer;
import peltedor.data.TextLayer;
import peltedor.header.HeaderView;

/**
 * Shows the stories of a list of groups, one story at a time: its image and layers under the
 * header (HeaderView), with a like button. Taps go through StoryGestureLayer: the right half (in
 * left-to-right layouts) moves to the next story, the left half to the previous one. After a
 * group's last story comes the next group's first unseen story; after the last group the viewer is
 * dismissed. Before a group's first story comes the previous group's first story. Swiping up, or
 * tapping the swipe-up text, follows the story's swipe-up link.
 */
public final class GroupIdsResponse {
    /**
     * Property reference used as the key when reading and writing the peltedorGroupItem delegate.
     */
    public static final KProperty<Object>[] properties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(GroupIdsResponse.class, "peltedorGroupItem", "getPeltedorGroupItem$peltedor_release()Lpeltedor/data/PeltedorGroupItem;", 0))};

    public final PeltedorTracker tracker;
    public final FrameLayout view;
    public final HeaderView headerView;
    public final StoryGestureLayer gestureLayer = new StoryGestureLayer();
    public final ImageView imageView;
    public final FrameLayout layersView;
    public final TextView likeButton;
    /**
     * Ids of stories liked while this presenter lives; the like button's heart is drawn from this
     * set.
     */
    public final Set<String> likedStoryIds = new HashSet<>();
    public PeltedorLoadingView loadingView;
    public StoryItem storyItem;
    public List<PeltedorGroupItem> groups;
    public int groupIndex;
    public int storyIndex;
    /**
     * Last elapsed time reported by the header for the current story, reset to 0 whenever a story
     * is shown.
     */
    public long elapsedTime;
    /**
     * Counts image load failures of the current story; it is reset only when a different story
     * object is shown.
     */
    private int failedLoads;

    public Function2<? super StoryGroup, ? super Story, Unit> onPeltedorHeaderClicked;
    /** Gets the story with the link of the layer that was used (its media's action URL). */
    public Function1<? super Story, Unit> onActionClicked;
    public Function0<Unit> onDismissed;

    public final ReadWriteProperty<Object, PeltedorGroupItem> peltedorGroupItem = new ObservableProperty<PeltedorGroupItem>(null) {
        @Override
        protected void afterChange(KProperty<?> property, PeltedorGroupItem oldValue, PeltedorGroupItem newValue) {
            // Runs on each set, giving the header and the gesture layer the same group as this
            // presenter.
            headerView.peltedorGroupItem.setValue(headerView, HeaderView.delegatedProperties[0], newValue);
            gestureLayer.peltedorGroupItemDelegate.setValue(gestureLayer, StoryGestureLayer.properties[0], newValue);
        }
    };

    public GroupIdsResponse(Context context, StoryGroupStyling styling, PeltedorConfiguration configuration, PeltedorTracker tracker) {
        this.tracker = tracker;
        // Child views are added in drawing order: image, layers, header, like button, then the
        // spinner on top.
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        layersView = new FrameLayout(context);
        view.addView(layersView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout headerHolder = new FrameLayout(context);
        view.addView(headerHolder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        likeButton = new TextView(context);
        likeButton.setTextSize(28f);
        likeButton.setTextColor(Color.WHITE);
        likeButton.setPadding(24, 24, 24, 24);
        likeButton.setOnClickListener(v -> toggleLike());
        view.addView(likeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        view.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A loading view from the styling wins; otherwise one that shows and hides the centred
        // spinner is used.
        loadingView = styling.getLoadingView$peltedor_release() != null ? styling.getLoadingView$peltedor_release() : new PeltedorLoadingView() {
            @Override
            public void show() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void hide() {
                progressBar.setVisibility(View.GONE);
            }
        };

        headerView = new HeaderView(headerHolder, styling, configuration);
        headerView.onTimeCompleted = new OnItemCompletedRef(this);
        headerView.onTimeUpdated = new TimeUpdateRef(this);
        // Closing from the header goes through close(), the same path as a completed swipe down or
        // the end of the last group.
        headerView.onClosed = () -> {
            close();
            return Unit.INSTANCE;
        };
        headerView.onShared = () -> {
            tracker.track(PeltedorEvent.StoryShared, getPeltedorGroupItem$peltedor_release(), storyItem, null, null, null);
            return Unit.INSTANCE;
        };
        headerView.onOptionsClicked = () -> Unit.INSTANCE;
        headerView.onHeaderIconClicked = new HeaderClickAction(this);

        gestureLayer.onNextClick = new NextClickRef(this);
        gestureLayer.onPreviousClick = new PreviousClickRef(this);
        gestureLayer.onSwipeUp = new SwipeUpRef(this);
        gestureLayer.isLayoutDirectionLtr = new LayoutDirectionRef(view);
        gestureLayer.onToggleControls = () -> Unit.INSTANCE;
        // onPause stops and onResume resumes the inner header view, and both do nothing while
        // there is none.
        gestureLayer.onPause = () -> {
            if (headerView.headerView != null) {
                headerView.headerView.onStop();
            }
            return Unit.INSTANCE;
        };
        gestureLayer.onResume = () -> {
            if (headerView.headerView != null) {
                headerView.headerView.onResume();
            }
            return Unit.INSTANCE;
        };
        gestureLayer.onUserTouchEnded = () -> Unit.INSTANCE;
        gestureLayer.onSwipeHorizontal = () -> Unit.INSTANCE;
        gestureLayer.onSeekBackward = () -> Unit.INSTANCE;
        gestureLayer.onSeekForward = () -> Unit.INSTANCE;
        // Drags the whole viewer down with the finger; upward movement is clamped, so a dy of -30
        // leaves it at 0.
        gestureLayer.onSwipeDownMove = dy -> {
            view.setTranslationY(Math.max(0f, dy));
            return Unit.INSTANCE;
        };
        gestureLayer.onSwipeDownCancel = () -> {
            view.setTranslationY(0f);
            return Unit.INSTANCE;
        };
        gestureLayer.onSwipeDownComplete = () -> {
            close();
            return Unit.INSTANCE;
        };
        // Keeps the gesture layer's view size as (width, height): l of 0 and r of 1080 give a
        // width of 1080.
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> gestureLayer.viewSize = new Pair<>(r - l, b - t));
        // Without a touch handler the listener returns false, so the touch is not consumed.
        view.setOnTouchListener((v, event) -> gestureLayer.touchHandler != null && gestureLayer.touchHandler.onTouch(v, event));
    }

    public final PeltedorGroupItem getPeltedorGroupItem$peltedor_release() {
        return peltedorGroupItem.getValue(this, properties[0]);
    }

    public final Function2<StoryGroup, Story, Unit> getOnPeltedorHeaderClicked$peltedor_release() {
        Function2<? super StoryGroup, ? super Story, Unit> callback = onPeltedorHeaderClicked;
        if (callback == null) {
            // An unset callback throws UninitializedPropertyAccessException, as reading an unset
            // lateinit property would.
            Intrinsics.throwUninitializedPropertyAccessException("onPeltedorHeaderClicked");
        }
        return (Function2<StoryGroup, Story, Unit>) callback;
    }

    /**
     * Opens the group at groupIndex, at storyIndex or (null) its first unseen story, or its first
     * story when all are seen.
     */
    public final void show(List<PeltedorGroupItem> groups, int groupIndex, Integer storyIndex) {
        this.groups = groups;
        this.groupIndex = groupIndex;
        // groupIndex must be a valid index into groups, or get throws.
        PeltedorGroupItem group = groups.get(groupIndex);
        // The header of the group left behind goes with its timers, so they cannot move this group on.
        if (headerView.headerView != null) {
            headerView.headerView.onDestroy();
        }
        peltedorGroupItem.setValue(this, properties[0], group);
        tracker.track(PeltedorEvent.StoryGroupOpened, group, null, null, null, null);
        int index = 0;
        if (storyIndex != null) {
            // A given storyIndex is used as is, without a range check.
            index = storyIndex;
        } else {
            // Seen flags [true, true, false, true] give index 2; if every story is seen, the loop
            // reaches the size and index drops back to 0.
            while (index < group.stories.size() && group.stories.get(index).seen) {
                index++;
            }
            if (index == group.stories.size()) {
                index = 0;
            }
        }
        showStory(index);
    }

    /**
     * Shows the story at index of the current group and marks it seen. A story whose image failed
     * to load is loaded once more (LoadFailedAction); showing it again does not renew that retry.
     */
    public final void showStory(int index) {
        PeltedorGroupItem group = getPeltedorGroupItem$peltedor_release();
        storyIndex = index;
        // The comparison is by identity, so showing the same story again (through reload, or
        // previous at index 0) keeps its failure count and with it the one-retry limit.
        if (storyItem != group.stories.get(index)) {
            failedLoads = 0;
        }
        storyItem = group.stories.get(index);
        elapsedTime = 0;
        headerView.peltedorCurrentIndex.setValue(headerView, HeaderView.delegatedProperties[1], index);
        render(group, storyItem);
        // Marking the story seen here is what makes a later show with a null index skip it when
        // looking for the first unseen story.
        storyItem.seen = true;
        group.updateMeta();
        // A filled heart for a liked story, an outline heart otherwise.
        likeButton.setText(likedStoryIds.contains(storyItem.id) ? "\u2665" : "\u2661");
        tracker.track(PeltedorEvent.StoryImpression, group, storyItem, null, null, null);
    }

    /**
     * The story's image fills the view; its text, button, image and swipe-up layers are laid on
     * top of it (other kinds of layer are not drawn).
     */
    private void render(PeltedorGroupItem group, StoryItem story) {
        Context context = view.getContext();
        // The loading view is shown before the request; both Glide callbacks hide it.
        new ShowLoadingAction(this).invoke();
        Glide.with(context.getApplicationContext()).load(story.media.url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadingView.hide();
                // On the first failure the count goes from 0 to 1 and a retry is posted; a second
                // failure finds 1 and only hides the loading view.
                if (failedLoads++ == 0) {
                    // Posted to the view so the retry runs after this Glide callback returns, not
                    // inside it.
                    view.post(() -> new LoadFailedAction(GroupIdsResponse.this).invoke());
                }
                // Returning false leaves Glide to finish the request its usual way, including
                // updating the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadingView.hide();
                return false;
            }
        }).into(imageView);
        // Layers of the previous story are removed first; otherwise they would stack up across
        // stories.
        layersView.removeAllViews();
        // One handler shared by every clickable layer of this story.
        LayerGestureAction gesture = new LayerGestureAction(this);
        for (PeltedorLayerItem item : story.media.layers) {
            View layerView = null;
            // Button and text layers are centred; only the swipe-up text moves to the bottom.
            int gravity = Gravity.CENTER;
            if (item.layer instanceof SwipeActionLayer) {
                SwipeActionLayer swipe = (SwipeActionLayer) item.layer;
                TextView text = new TextView(context);
                // Puts an up chevron above the button text, on two lines.
                text.setText("\u2303\n" + swipe.buttonText);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(swipe.textColor.color);
                text.setPadding(24, 24, 24, 48);
                layerView = text;
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else if (item.layer instanceof ButtonLayer) {
                ButtonLayer buttonLayer = (ButtonLayer) item.layer;
                Button button = new Button(context);
                button.setText(buttonLayer.buttonText);
                button.setTextColor(buttonLayer.textColor.color);
                layerView = button;
            } else if (item.layer instanceof TextLayer) {
                TextLayer textLayer = (TextLayer) item.layer;
                TextView text = new TextView(context);
                text.setText(textLayer.text);
                text.setTextColor(textLayer.textColor.color);
                layerView = text;
            } else if (item.layer instanceof ImageLayer) {
                ImageView image = new ImageView(context);
                Glide.with(context.getApplicationContext()).load(((ImageLayer) item.layer).imageUrl).into(image);
                layersView.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Only an image item of type image_cta reacts to clicks; a plain image layer is
                // drawn but does not respond.
                if (item.type.equals("image_cta")) {
                    image.setOnClickListener(v -> gesture.invoke(item, "click"));
                }
                // Image layers are already added with full-size params, so the generic add below
                // is skipped.
                continue;
            }
            // Layers of any other kind leave layerView null and are not drawn.
            if (layerView != null) {
                layerView.setOnClickListener(v -> gesture.invoke(item, "click"));
                layersView.addView(layerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
            }
        }
    }

    public final void onNextClick(boolean byUser) {
        PeltedorGroupItem group = getPeltedorGroupItem$peltedor_release();
        if (group == null) {
            return;
        }
        // With three stories and storyIndex 2, 3 is not below 3, so the group counts as completed.
        if (storyIndex + 1 < group.stories.size()) {
            showStory(storyIndex + 1);
            return;
        }
        tracker.track(PeltedorEvent.StoryGroupCompleted, group, storyItem, null, null, null);
        if (groupIndex + 1 < groups.size()) {
            // Passing null opens the next group at its first unseen story.
            show(groups, groupIndex + 1, null);
        } else {
            close();
        }
    }

    public final void onPreviousClick() {
        if (getPeltedorGroupItem$peltedor_release() == null) {
            return;
        }
        if (storyIndex > 0) {
            showStory(storyIndex - 1);
        } else if (groupIndex > 0) {
            // Steps back to the previous group at its first story, not its last.
            show(groups, groupIndex - 1, 0);
        } else {
            // At the first story of the first group, the same story is shown again from its start.
            showStory(0);
        }
    }

    /** The current story's time ran out: same as a next tap that the user did not make. */
    public static final void onItemCompleted(GroupIdsResponse presenter) {
        presenter.onNextClick(false);
    }

    public static final void onItemTimeUpdated(GroupIdsResponse presenter, Long elapsed, Long total) {
        // Only records the time; a null value is stored as 0.
        presenter.elapsedTime = elapsed == null ? 0 : elapsed;
    }

    /**
     * Follows the current story's swipe-up layer, if it has one.
     */
    public static final void onSwipeUp(GroupIdsResponse presenter, Pair<Float, Float> touchPoint) {
        if (presenter.storyItem == null) {
            return;
        }
        for (PeltedorLayerItem item : presenter.storyItem.media.layers) {
            // Only the first swipe-up layer counts; with none, the swipe does nothing.
            if (item.layer instanceof SwipeActionLayer) {
                presenter.onLayerGesture(((SwipeActionLayer) item.layer).actionUrl, item, "swipe_up");
                return;
            }
        }
    }

    /**
     * A layer was used: tracked as a call to action; with a target, the listener gets the story
     * with that link.
     */
    public final void onLayerGesture(String target, PeltedorLayerItem item, String gestureType) {
        PeltedorGroupItem group = getPeltedorGroupItem$peltedor_release();
        // The tap is tracked before the target check, so it is counted even when there is no link
        // or no listener.
        tracker.track(PeltedorEvent.StoryCTAClicked, group, storyItem, item.layer.toStoryComponent(item), null, null);
        if (target != null && storyItem != null && onActionClicked != null) {
            Story story = storyItem.toStory();
            // Rebuilds the story with target as its action URL, keeping the other fields and the
            // image URL from toStory.
            onActionClicked.invoke(new Story(story.id, story.title, story.index, story.seen, new StoryMedia(story.media.url, target)));
        }
    }

    /** Likes the current story, or takes the like back; LikeToggleAction tracks it. */
    public final void toggleLike() {
        if (storyItem == null) {
            return;
        }
        // add returns true for a new id, so the story becomes liked; for an id already there,
        // remove returns true and liked becomes false.
        boolean liked = likedStoryIds.add(storyItem.id) || !likedStoryIds.remove(storyItem.id);
        likeButton.setText(liked ? "\u2665" : "\u2661");
        new LikeToggleAction(this).invoke(liked, getPeltedorGroupItem$peltedor_release(), storyItem);
    }

    /**
     * Shows the story at index of group, one of the groups being shown (others are ignored).
     */
    public final void selectStory(PeltedorGroupItem group, int index, Boolean byUser) {
        // indexOf matches the group by equals; a group not in the list, or no list at all, gives
        // -1 and nothing happens.
        int position = groups == null ? -1 : groups.indexOf(group);
        if (position < 0 || index < 0 || index >= group.stories.size()) {
            return;
        }
        // Within the current group only the story changes; another group is opened through show,
        // which also tracks it as opened.
        if (position == groupIndex) {
            showStory(index);
        } else {
            show(groups, position, index);
        }
    }

    /**
     * Shows story again from its start if it is the current one. mask marks the two optional
     * arguments (unused here) as left at their defaults.
     */
    public static final void reloadStory(GroupIdsResponse presenter, StoryItem story, Object unused1, Object unused2, int mask) {
        // Identity check: a different object with the same id is not reloaded.
        if (story == presenter.storyItem) {
            presenter.reload();
        }
    }

    /** Shows the current story again from its start. */
    public final void reload() {
        if (storyItem != null) {
            // Showing the same index again restarts the story, resets elapsedTime to 0 and tracks
            // another impression.
            showStory(storyIndex);
        }
    }

    /** Stops the timers, tracks the group as closed and tells onDismissed. */
    public final void close() {
        // Done first, so no timer of the closed viewer can still advance the story afterwards.
        if (headerView.headerView != null) {
            headerView.headerView.onDestroy();
        }
        gestureLayer.release();
        // The group and story tracked are the ones shown at the moment of closing.
        tracker.track(PeltedorEvent.StoryGroupClosed, getPeltedorGroupItem$peltedor_release(), storyItem, null, null, null);
        if (onDismissed != null) {
            // onDismissed is optional; without it close only stops and tracks.
            onDismissed.invoke();
        }
    }
}
