// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

import app.peltedor.PeltedorDataHandler;
import app.peltedor.PeltedorErrorHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import peltedor.config.PeltedorConfiguration;
import peltedor.config.StoryGroupStyling;
import peltedor.data.PeltedorGroupItem;
import peltedor.data.PeltedorRepository;
import peltedor.data.PeltedorTracker;
import peltedor.presenter.GroupIdsResponse;
import widget.BorderedIconView;

/**
 * The row of story groups, and the full-screen story viewer it opens. Setting peltedorInit loads
 * the groups through PeltedorRepository (cached copy first, then the API); PeltedorDataHandler
 * reports them to the listener, and the row shows them in the repository's order. Tapping a group
 * opens its stories in a GroupIdsResponse (header, story, gestures) inside a full-screen dialog.
 * The static one-letter members are the SDK's internal accessors the app's handlers call.
 */
public class PeltedorView extends FrameLayout {
    private PeltedorInit peltedorInit;
    private PeltedorListener peltedorListener;
    public final StoryGroupStyling styling = new StoryGroupStyling();
    public final PeltedorConfiguration configuration = new PeltedorConfiguration("{story_id}");
    public final PeltedorTracker tracker;
    private PeltedorRepository repository;
    private final GroupListView groupListView;
    private List<PeltedorGroupItem> storyGroups = Collections.emptyList();
    private GroupIdsResponse presenter;
    private Dialog storyDialog;
    private a_2 pending;

    public PeltedorView(Context context) {
        this(context, null);
    }

    public PeltedorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        styling.setStoryItemTextColor$peltedor_release(Color.BLACK);
        styling.setStoryGroupIconBorderColorSeen$peltedor_release(new Integer[]{Color.LTGRAY});
        styling.setStoryGroupIconBorderColorNotSeen$peltedor_release(new Integer[]{0xFFE91E63});
        styling.setPeltedorItemProgressBarColor$peltedor_release(new Integer[]{Color.WHITE});
        tracker = new PeltedorTracker((event, group, story, component) -> {
            if (peltedorListener != null) {
                peltedorListener.peltedorEvent(this, event, group == null ? null : group.toStoryGroup(), story == null ? null : story.toStory(), component);
            }
            return Unit.INSTANCE;
        });
        groupListView = new GroupListView(context, this);
        addView(groupListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public PeltedorInit getPeltedorInit() {
        return peltedorInit;
    }

    /**
     * Starts loading the groups with a new repository. Setting the same token again (the home feed
     * does so on every bind) keeps the repository and the groups it loaded.
     */
    public void setPeltedorInit(PeltedorInit peltedorInit) {
        PeltedorInit previous = this.peltedorInit;
        this.peltedorInit = peltedorInit;
        if (repository != null && previous != null && previous.getPeltedorId().equals(peltedorInit.getPeltedorId())) {
            return;
        }
        repository = new PeltedorRepository(getContext(), peltedorInit, tracker, adListener -> Unit.INSTANCE, (adGroup, group) -> Unit.INSTANCE);
        repository.setOnStoryGroupsChanged(groups -> {
            storyGroups = groups;
            groupListView.setGroups(groups);
            return Unit.INSTANCE;
        });
        repository.loadStoryGroups(new PeltedorDataHandler(this), new PeltedorErrorHandler(this));
    }

    public PeltedorListener getPeltedorListener() {
        return peltedorListener;
    }

    public void setPeltedorListener(PeltedorListener peltedorListener) {
        this.peltedorListener = peltedorListener;
    }

    /** Colour of the group titles in the row and of the story title in the header. */
    public void setStoryItemTextColor(int color) {
        styling.setStoryItemTextColor$peltedor_release(color);
        groupListView.setGroups(storyGroups);
    }

    /**
     * Opens a group (and story) by id. Before the groups have loaded the request waits, and runs
     * once they arrive. Returns false when it had to wait.
     */
    public boolean openStory(String storyGroupId, String storyId) {
        if (storyGroups.isEmpty()) {
            pending = new a_2(storyGroupId, storyId, "default", Boolean.TRUE);
            return false;
        }
        t(this, storyGroupId, storyId, "default", Boolean.TRUE);
        return true;
    }

    /** Closes the story viewer (the app calls it after following a story's link). */
    public void x() {
        if (presenter != null && storyDialog != null && storyDialog.isShowing()) {
            presenter.close();
        }
    }

    /** The group list of the view. */
    public static GroupListView m(PeltedorView view) {
        return view.groupListView;
    }

    /** The repository the groups are loaded with. */
    public static PeltedorRepository j(PeltedorView view) {
        return view.repository;
    }

    /** The openStory request waiting for the groups, if any. */
    public static a_2 p(PeltedorView view) {
        return view.pending;
    }

    /** The user picked a group: a waiting openStory request is dropped. */
    public static void u(PeltedorView view) {
        view.pending = null;
    }

    /** Whether the story viewer is showing. */
    public static boolean q(PeltedorView view) {
        return view.storyDialog != null && view.storyDialog.isShowing();
    }

    /**
     * Opens the group at index of the list, at the story with storyId or (null) its first unseen
     * story. mask bit 2 / 4 leave storyId / playMode at their defaults (null, "default").
     */
    public static void c(PeltedorView view, int index, String storyId, String playMode, int mask) {
        if ((mask & 2) != 0) {
            storyId = null;
        }
        if (index < 0 || index >= view.storyGroups.size()) {
            return;
        }
        PeltedorGroupItem group = view.storyGroups.get(index);
        Integer storyIndex = null;
        for (int i = 0; storyId != null && i < group.stories.size(); i++) {
            if (group.stories.get(i).id.equals(storyId)) {
                storyIndex = i;
            }
        }
        view.showStories(view.storyGroups, index, storyIndex);
    }

    /**
     * Runs an openStory request: the group with groupId (and its story storyId). With play mode
     * "story-group" only that group is shown, otherwise the groups after it follow. A group that
     * is not there is reported to the listener when reportFailure is set.
     */
    public static void t(PeltedorView view, String groupId, String storyId, String playMode, Boolean reportFailure) {
        view.pending = null;
        for (int i = 0; i < view.storyGroups.size(); i++) {
            if (view.storyGroups.get(i).id.equals(groupId)) {
                if ("story-group".equals(playMode)) {
                    PeltedorGroupItem group = view.storyGroups.get(i);
                    Integer storyIndex = null;
                    for (int s = 0; storyId != null && s < group.stories.size(); s++) {
                        if (group.stories.get(s).id.equals(storyId)) {
                            storyIndex = s;
                        }
                    }
                    view.showStories(Collections.singletonList(group), 0, storyIndex);
                } else {
                    c(view, i, storyId, playMode, 0);
                }
                return;
            }
        }
        if (Boolean.TRUE.equals(reportFailure) && view.peltedorListener != null) {
            view.peltedorListener.peltedorStoryShowFailed(view, "Story group " + groupId + " not found");
        }
    }

    private void showStories(List<PeltedorGroupItem> groups, int index, Integer storyIndex) {
        if (storyDialog != null && storyDialog.isShowing()) {
            storyDialog.dismiss();
        }
        presenter = new GroupIdsResponse(getContext(), styling, configuration, tracker);
        presenter.onActionClicked = story -> {
            if (peltedorListener != null) {
                peltedorListener.peltedorActionClicked(this, story);
            }
            return Unit.INSTANCE;
        };
        presenter.onPeltedorHeaderClicked = (group, story) -> Unit.INSTANCE;
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(presenter.view);
        storyDialog = dialog;
        presenter.onDismissed = () -> {
            dialog.dismiss();
            groupListView.setGroups(storyGroups);
            if (peltedorListener != null) {
                peltedorListener.peltedorStoryDismissed(this);
            }
            return Unit.INSTANCE;
        };
        dialog.setOnCancelListener(d -> presenter.close());
        dialog.show();
        presenter.show(groups, index, storyIndex);
        if (peltedorListener != null) {
            peltedorListener.peltedorStoryShown(this);
        }
    }

    public GroupIdsResponse getPresenter() {
        return presenter;
    }

    /** An openStory request waiting for the groups: group id, story id, play mode, report failure. */
    public static final class a_2 {
        public final String a;
        public final String b;
        public final String c;
        public final Boolean d;

        public a_2(String groupId, String storyId, String playMode, Boolean reportFailure) {
            this.a = groupId;
            this.b = storyId;
            this.c = playMode;
            this.d = reportFailure;
        }
    }

    /**
     * The row of groups: each an icon (bordered in the seen or not-seen colour) over its title.
     * Tapping one calls onPeltedorGroupSelected with the group and its position; scrolling to the
     * end calls onScrollStarted, which loads further moments groups.
     */
    public static final class GroupListView extends HorizontalScrollView {
        private final PeltedorView owner;
        private final LinearLayout row;
        private Function2<? super PeltedorGroupItem, ? super Integer, Unit> onPeltedorGroupSelected;
        private Function1<Function0<Unit>, Unit> onScrollStarted;

        public GroupListView(Context context, PeltedorView owner) {
            super(context);
            this.owner = owner;
            setHorizontalScrollBarEnabled(false);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public void setOnPeltedorGroupSelected(Function2<? super PeltedorGroupItem, ? super Integer, Unit> listener) {
            this.onPeltedorGroupSelected = listener;
        }

        public void setOnScrollStarted(Function1<Function0<Unit>, Unit> listener) {
            this.onScrollStarted = listener;
        }

        public int getGroupCount() {
            return row.getChildCount();
        }

        public View getGroupView(int position) {
            return row.getChildAt(position);
        }

        public void setGroups(List<PeltedorGroupItem> groups) {
            row.removeAllViews();
            Context context = getContext();
            float density = getResources().getDisplayMetrics().density;
            StoryGroupStyling styling = owner.styling;
            for (int i = 0; i < groups.size(); i++) {
                PeltedorGroupItem group = groups.get(i);
                LinearLayout item = new LinearLayout(context);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER_HORIZONTAL);
                int pad = styling.getStoryGroupListStyling$peltedor_release().paddingBetweenItems;
                item.setPadding(pad, pad, pad, pad);
                BorderedIconView icon = new BorderedIconView(context, null, 0, styling, group.pinned == Boolean.TRUE, 6);
                icon.setBorderColor$peltedor_release(group.seen ? styling.getStoryGroupIconBorderColorSeen$peltedor_release() : styling.getStoryGroupIconBorderColorNotSeen$peltedor_release());
                String iconUrl = group.iconPath.startsWith("http") ? group.iconPath : group.mediaHost + group.iconPath;
                Glide.with(context.getApplicationContext()).load(iconUrl).into(icon);
                item.addView(icon, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));
                TextView title = new TextView(context);
                title.setText(group.title);
                title.setTextColor(styling.getStoryItemTextColor$peltedor_release());
                title.setTypeface(styling.getStoryItemTextTypeface$peltedor_release());
                title.setGravity(Gravity.CENTER);
                item.addView(title, new LinearLayout.LayoutParams((int) (72 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
                int position = i;
                item.setOnClickListener(v -> {
                    if (onPeltedorGroupSelected != null) {
                        onPeltedorGroupSelected.invoke(group, position);
                    }
                });
                row.addView(item);
            }
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (onScrollStarted != null && l + getWidth() >= row.getWidth()) {
                onScrollStarted.invoke(() -> Unit.INSTANCE);
            }
        }
    }
}
