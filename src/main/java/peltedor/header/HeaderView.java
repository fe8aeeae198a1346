/*
 * Drives the top bar of a story group viewer inside a host ViewGroup. Two observable properties
 * hold the shared state. Setting the group item builds a Default, Moments or Vod header through
 * HeaderGroupObserver, and setting the current index picks the story through HeaderIndexObserver
 * and hands it to that header. Each header takes its styling from the theme and sends close,
 * share, options and icon taps to this class's callback fields. The Default and Moments headers
 * pass their start, stop, resume and destroy calls to a PagerController. Callbacks must be set
 * before the group, and the group before the index.
 */
package peltedor.header;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsamurai.peltedor.R;
import com.appsamurai.peltedor.StoryGroupType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

import peltedor.data.PeltedorGroupItem;
import peltedor.data.StoryItem;

import kotlin.text.StringsKt;

import widget.BorderedIconView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import peltedor.config.StoryGroupStyling;
import peltedor.config.PeltedorConfiguration;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import androidx.core.content.ContextCompat;

import util.ViewUtils;

import compat.PendingIntentUtils;

import androidx.viewbinding.ViewBinding;

import databinding.DefaultHeaderBinding;
import databinding.MomentsHeaderBinding;
import databinding.VodHeaderBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeaderView {
    /**
     * Property metadata passed with the two delegates: index 0 goes with peltedorGroupItem and
     * index 1 with peltedorCurrentIndex. Each getValue and setValue call must use the entry that
     * matches its delegate.
     */
    public static final KProperty<?>[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(HeaderView.class, "peltedorGroupItem", "getPeltedorGroupItem$peltedor_release()Lcom/appsamurai/peltedor/data/PeltedorGroupItem;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(HeaderView.class, "peltedorCurrentIndex", "getPeltedorCurrentIndex$peltedor_release()Ljava/lang/Integer;", 0))};
    /**
     * Null until the first non-null group is set; the observers and other readers throw
     * UninitializedPropertyAccessException while it is null.
     */
    public AbstractHeader headerView;
    public final ViewGroup container;
    public final StoryGroupStyling theme;
    public final PeltedorConfiguration configuration;
    /**
     * These callbacks are set by the host. Each is null until assigned, and every read of one in
     * this file throws UninitializedPropertyAccessException when it is null. onTimeCompleted and
     * onTimeUpdated are read when a Default or Moments header is built; the others are read when
     * the matching tap happens.
     */
    public Function0<Unit> onClosed;
    public Function0<Unit> onShared;
    public Function0<Unit> onTimeCompleted;
    public Function0<Unit> onOptionsClicked;
    public Function2<? super Long, ? super Long, Unit> onTimeUpdated;
    public Function0<Unit> onHeaderIconClicked;
    /**
     * Observable delegates: a change to the group rebuilds the header, and a change to the index
     * selects the story.
     */
    public final ReadWriteProperty peltedorGroupItem;
    public final ReadWriteProperty peltedorCurrentIndex;

    /**
     * Only stores the arguments and creates the two delegates; no header exists until a group is
     * set.
     */
    public HeaderView(ViewGroup holder, StoryGroupStyling peltedorTheme, PeltedorConfiguration peltedorConfiguration) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(peltedorTheme, "peltedorTheme");
        Intrinsics.checkNotNullParameter(peltedorConfiguration, "peltedorConfiguration");
        this.container = holder;
        this.theme = peltedorTheme;
        this.configuration = peltedorConfiguration;
        Delegates delegates = Delegates.INSTANCE;
        this.peltedorGroupItem = new HeaderGroupObserver(null, null, this);
        this.peltedorCurrentIndex = new HeaderIndexObserver(null, null, this);
    }

    public static final StoryGroupStyling getTheme(HeaderView headerView) {
        return headerView.theme;
    }

    /**
     * Shares the story at the current index through the system chooser, then calls onShared. It
     * does nothing when the index, the group or its story list is null, and an index beyond the
     * list throws IndexOutOfBoundsException.
     */
    public static final void shareStory(HeaderView headerView) {
        Context context = headerView.container.getContext();
        // The index is read through its delegate with delegatedProperties[1].
        Integer currentIndex = (Integer) headerView.peltedorCurrentIndex.getValue(headerView, delegatedProperties[1]);
        if (currentIndex != null) {
            int index = currentIndex;
            PeltedorGroupItem groupItem = headerView.getPeltedorGroupItem();
            Function0<Unit> sharedCallback = null;
            List<StoryItem> stories;
            StoryItem storyItem;
            if (groupItem != null && (stories = groupItem.stories) != null) {
                storyItem = stories.get(index);
            } else {
                storyItem = null;
            }
            if (storyItem != null) {
                // Broadcast that is sent back to the app once a share target is chosen
                Intent intent = new Intent();
                // Setting the package limits delivery of this broadcast to this app.
                intent.setPackage(context.getPackageName());
                intent.setAction(Intent.ACTION_SEND);
                // The story id is parsed as an int to serve as the request code, so a non-numeric
                // id throws NumberFormatException; distinct ids keep one PendingIntent per story.
                PendingIntent broadcast = PendingIntent.getBroadcast(context, Integer.parseInt(storyItem.id), intent,
                        PendingIntentUtils.getFlags(PendingIntent.FLAG_UPDATE_CURRENT));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The share text is configuration.shareUrl with every "{story_id}" replaced by the
                // id; "S?id={story_id}" with id "42" becomes "S?id=42".
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        StringsKt.replace(headerView.configuration.shareUrl, "{story_id}", String.valueOf(storyItem.id), false));
                shareIntent.setType("text/plain");
                // On API 22 (LOLLIPOP_MR1) and later, the chooser gets the broadcast's
                // IntentSender so the chosen target is reported back; earlier versions use a
                // chooser with no callback.
                ContextCompat.startActivity(context,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? Intent.createChooser(shareIntent, null, broadcast.getIntentSender())
                        : Intent.createChooser(shareIntent, null), null);
                // onShared runs right after the chooser is started, not after a target is picked;
                // it must be set, or this throws.
                Function0<Unit> shared = headerView.onShared;
                if (shared != null) {
                    sharedCallback = shared;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("onShared");
                }
                sharedCallback.invoke();
            }
        }
    }

    /**
     * Returns onTimeCompleted, or throws UninitializedPropertyAccessException if it was never set.
     */
    public final Function0<Unit> getOnTimeCompleted() {
        Function0<Unit> callback = onTimeCompleted;
        if (callback != null) {
            return callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onTimeCompleted");
        return null;
    }

    /**
     * Returns onTimeUpdated with its wildcard type narrowed by an unchecked cast, or throws if it
     * was never set.
     */
    public final Function2<Long, Long, Unit> getOnTimeUpdated() {
        Function2<? super Long, ? super Long, Unit> callback = onTimeUpdated;
        if (callback != null) {
            return (Function2<Long, Long, Unit>) callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onTimeUpdated");
        return null;
    }

    /**
     * Reads through the group delegate; the result is null before a group is set.
     */
    public final PeltedorGroupItem getPeltedorGroupItem() {
        return (PeltedorGroupItem) this.peltedorGroupItem.getValue(this, delegatedProperties[0]);
    }

    /**
     * Header for regular groups: it adds a progress pager, a themed share button and a sponsored
     * label for Ad groups. Its own item and index properties feed DefaultHeaderItemObserver and
     * DefaultHeaderIndexObserver. Those send the item on to the base title property and the index
     * to the pager.
     */
    public final class DefaultHeader extends AbstractHeader {
        /**
         * Delegate metadata: entry 0 is this header's item and entry 1 is its current index.
         */
        public static final KProperty<?>[] defaultHeaderProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(HeaderView.DefaultHeader.class, "peltedorItem", "getPeltedorItem$peltedor_release()Lcom/appsamurai/peltedor/data/PeltedorItem;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(HeaderView.DefaultHeader.class, "peltedorCurrentIndex", "getPeltedorCurrentIndex$peltedor_release()Ljava/lang/Integer;", 0))};
        public final DefaultHeaderBinding binding;
        public final ReadWriteProperty headerPeltedorItem;
        /**
         * Created on the first getPagerController call, which happens inside the constructor.
         */
        public final Lazy pagerControllerDelegate;
        public final ReadWriteProperty peltedorCurrentIndex;

        /**
         * The pager delegate must be assigned before the first getPagerController call below, or
         * that call reads a null field. The pager takes onTimeCompleted and onTimeUpdated, so the
         * host must set both on HeaderView before a group is set.
         */
        public DefaultHeader(DefaultHeaderBinding binding) {
            super(new HeaderBinding(binding));
            this.binding = binding;
            this.pagerControllerDelegate = LazyKt.lazy(() -> createPagerController());
            Delegates delegates = Delegates.INSTANCE;
            this.headerPeltedorItem = new DefaultHeaderItemObserver(null, null, this);
            this.peltedorCurrentIndex = new DefaultHeaderIndexObserver(null, null, this);
            this.getPagerController().setOnTimeCompleted(HeaderView.this.getOnTimeCompleted());
            this.getPagerController().setOnTimeUpdated(HeaderView.this.getOnTimeUpdated());
            this.getPagerController().setPeltedorGroupItem(HeaderView.this.getPeltedorGroupItem());
            Drawable shareButtonIcon = HeaderView.this.theme.getStoryHeaderStyling$peltedor_release().getShareButtonIcon();
            // An icon from the styling overrides the built-in share drawable; the built-in one is
            // loaded only when no styling icon is given.
            binding.shareButton.setImageDrawable(shareButtonIcon == null ? this.getShareIcon() : shareButtonIcon);
            binding.shareButton.setOnClickListener((view) -> handleShareClick(HeaderView.this, view));
            PeltedorGroupItem groupItem = HeaderView.this.getPeltedorGroupItem();
            // The sponsored label is visible only for Ad groups; a null group hides it.
            binding.sponsoredText.setVisibility((groupItem != null ? groupItem.type : null) == StoryGroupType.Ad ? View.VISIBLE : View.GONE);
        }

        /**
         * Stores the index in this header's delegate, whose observer copies it to the pager.
         */
        @Override
        public void setCurrentIndex(Integer index) {
            this.peltedorCurrentIndex.setValue(this, defaultHeaderProperties[1], index);
        }

        @Override
        public StoryItem getItem() {
            return (StoryItem) this.headerPeltedorItem.getValue(this, defaultHeaderProperties[0]);
        }

        /**
         * Fades the header in, then moves the pager's progress using the remaining time.
         */
        @Override
        public void onTimeUpdated(Long remainingTime) {
            this.show();
            this.getPagerController().updateProgress(remainingTime);
        }

        @Override
        public void setItem(StoryItem item) {
            this.headerPeltedorItem.setValue(this, defaultHeaderProperties[0], item);
        }

        @Override
        public void onResume() {
            this.getPagerController().resume();
        }

        @Override
        public void onStart() {
            this.getPagerController().start();
        }

        /**
         * Pauses every pager indicator one by one; resuming goes through the controller instead.
         */
        @Override
        public void onStop() {
            Iterator<PagerIndicator> iterator = this.getPagerController().indicators.iterator();

            while (iterator.hasNext()) {
                iterator.next().pause();
            }
        }

        @Override
        public void onDestroy() {
            this.getPagerController().destroy();
        }

        /**
         * Tap handler for the share button; it hands off to shareStory on the outer HeaderView.
         */
        public static final void handleShareClick(HeaderView headerView, View view) {
            Intrinsics.checkNotNullParameter(headerView, "this$0");
            shareStory(headerView);
        }

        /**
         * Builds the pager over this layout's pager view, using the shared theme.
         */
        private PagerController createPagerController() {
            LinearLayout pagerView = this.binding.pagerView;
            Intrinsics.checkNotNullExpressionValue(pagerView, "binding.pagerView");
            return new PagerController(pagerView, HeaderView.this.theme);
        }

        public final PagerController getPagerController() {
            return (PagerController) this.pagerControllerDelegate.getValue();
        }
    }

    /**
     * Header for Moments groups. Like DefaultHeader it has a progress pager and its own item and
     * index properties. It has an options button with a fixed drawable instead of a share button,
     * sends icon taps to onHeaderIconClicked, and shows no sponsored label.
     */
    public final class MomentsHeader extends AbstractHeader {
        public static final KProperty<?>[] momentsHeaderProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(HeaderView.MomentsHeader.class, "peltedorItem", "getPeltedorItem$peltedor_release()Lcom/appsamurai/peltedor/data/PeltedorItem;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(HeaderView.MomentsHeader.class, "peltedorCurrentIndex", "getPeltedorCurrentIndex$peltedor_release()Ljava/lang/Integer;", 0))};
        public final MomentsHeaderBinding binding;
        public final Lazy optionsIconDelegate;
        public final ReadWriteProperty headerPeltedorItem;
        public final Lazy pagerControllerDelegate;
        public final ReadWriteProperty peltedorCurrentIndex;

        /**
         * Both lazy delegates are assigned before their first use through getPagerController and
         * getOptionsIcon. As in DefaultHeader, both time callbacks must already be set.
         */
        public MomentsHeader(MomentsHeaderBinding binding) {
            super(new HeaderBinding(binding));
            this.binding = binding;
            this.optionsIconDelegate = LazyKt.lazy(() -> loadOptionsIcon());
            Delegates delegates = Delegates.INSTANCE;
            this.headerPeltedorItem = new MomentsHeaderItemObserver(null, null, this);
            this.pagerControllerDelegate = LazyKt.lazy(() -> createPagerController());
            this.peltedorCurrentIndex = new MomentsHeaderIndexObserver(null, null, this);
            this.getPagerController().setOnTimeCompleted(HeaderView.this.getOnTimeCompleted());
            this.getPagerController().setOnTimeUpdated(HeaderView.this.getOnTimeUpdated());
            this.getPagerController().setPeltedorGroupItem(HeaderView.this.getPeltedorGroupItem());
            binding.optionsButton.setImageDrawable(this.getOptionsIcon());
            binding.optionsButton.setOnClickListener((view) -> handleOptionsClick(this, view));
            binding.iconImageView.setOnClickListener((view) -> handleHeaderIconClick(this, view));
        }

        @Override
        public void setCurrentIndex(Integer index) {
            this.peltedorCurrentIndex.setValue(this, momentsHeaderProperties[1], index);
        }

        @Override
        public void onTimeUpdated(Long remainingTime) {
            this.show();
            this.getPagerController().updateProgress(remainingTime);
        }

        @Override
        public void setItem(StoryItem item) {
            this.headerPeltedorItem.setValue(this, momentsHeaderProperties[0], item);
        }

        @Override
        public StoryItem getItem() {
            return (StoryItem) this.headerPeltedorItem.getValue(this, momentsHeaderProperties[0]);
        }

        @Override
        public void onStart() {
            this.getPagerController().start();
        }

        @Override
        public void onStop() {
            Iterator<PagerIndicator> iterator = this.getPagerController().indicators.iterator();

            while (iterator.hasNext()) {
                iterator.next().pause();
            }
        }

        @Override
        public void onResume() {
            this.getPagerController().resume();
        }

        @Override
        public void onDestroy() {
            this.getPagerController().destroy();
        }

        /**
         * Invokes onOptionsClicked; throws UninitializedPropertyAccessException if the host never
         * set it.
         */
        public static final void handleOptionsClick(MomentsHeader header, View view) {
            Intrinsics.checkNotNullParameter(header, "this$0");
            Function0<Unit> callback = header.outer().onOptionsClicked;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onOptionsClicked");
                callback = null;
            }

            callback.invoke();
        }

        /**
         * Invokes onHeaderIconClicked, which follows the same rule of throwing when unset.
         */
        public static final void handleHeaderIconClick(MomentsHeader header, View view) {
            Intrinsics.checkNotNullParameter(header, "this$0");
            Function0<Unit> callback = header.outer().onHeaderIconClicked;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("headerIconClicked");
                callback = null;
            }

            callback.invoke();
        }

        /**
         * Loaded once, on the first getOptionsIcon call, from the header's own context.
         */
        private Drawable loadOptionsIcon() {
            return ContextCompat.getDrawable(this.parentBinding.innerBinding.getRoot().getContext(), R.drawable.st_header_options);
        }

        private PagerController createPagerController() {
            LinearLayout pagerView = this.binding.pagerView;
            Intrinsics.checkNotNullExpressionValue(pagerView, "binding.pagerView");
            return new PagerController(pagerView, HeaderView.this.theme);
        }

        /**
         * Gives the static click handlers access to the enclosing HeaderView's callbacks.
         */
        private HeaderView outer() {
            return HeaderView.this;
        }

        public final Drawable getOptionsIcon() {
            return (Drawable) this.optionsIconDelegate.getValue();
        }

        public final PagerController getPagerController() {
            return (PagerController) this.pagerControllerDelegate.getValue();
        }
    }

    /**
     * Header for video groups, with no pager and no index property, so setCurrentIndex stays the
     * base no-op. It hides itself: each show and each startTimer schedules hide() 3000 ms later on
     * the main thread, and stopTimer cancels the pending hide.
     */
    public final class VodHeader extends AbstractHeader {
        public static final KProperty<?>[] vodHeaderProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(HeaderView.VodHeader.class, "peltedorItem", "getPeltedorItem$peltedor_release()Lcom/appsamurai/peltedor/data/PeltedorItem;", 0))};
        public final VodHeaderBinding binding;
        /**
         * Used only for the delayed hides. removeCallbacksAndMessages(null) clears everything this
         * handler has queued.
         */
        public Handler handler;
        public final ReadWriteProperty headerPeltedorItem;

        public VodHeader(VodHeaderBinding binding) {
            super(new HeaderBinding(binding));
            this.binding = binding;
            // Posting to the main looper runs hide() on the UI thread, whichever thread started
            // the timer.
            this.handler = new Handler(Looper.getMainLooper());
            Delegates delegates = Delegates.INSTANCE;
            this.headerPeltedorItem = new VodHeaderItemObserver(null, null, this);
            Drawable shareButtonIcon = HeaderView.this.theme.getStoryHeaderStyling$peltedor_release().getShareButtonIcon();
            binding.shareButton.setImageDrawable(shareButtonIcon == null ? this.getShareIcon() : shareButtonIcon);
            binding.shareButton.setOnClickListener((view) -> handleShareClick(HeaderView.this, view));
        }

        @Override
        public StoryItem getItem() {
            return (StoryItem) this.headerPeltedorItem.getValue(this, vodHeaderProperties[0]);
        }

        @Override
        public void setItem(StoryItem item) {
            this.headerPeltedorItem.setValue(this, vodHeaderProperties[0], item);
        }

        /**
         * Clears any pending hide before scheduling a new one, so repeated calls leave one hide,
         * 3000 ms after the last call.
         */
        @Override
        public void startTimer() {
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(() -> hideOnTimer(this), 3000L);
        }

        @Override
        public void stopTimer() {
            this.handler.removeCallbacksAndMessages(null);
        }

        /**
         * Fades in, then restarts the 3000 ms hide delay. The base onTimeUpdated calls show, so
         * each time update keeps the header visible for another three seconds.
         */
        @Override
        public void show() {
            super.show();
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(() -> hideAfterShow(this), 3000L);
        }

        public static final void handleShareClick(HeaderView headerView, View view) {
            Intrinsics.checkNotNullParameter(headerView, "this$0");
            shareStory(headerView);
        }

        /**
         * Body of the runnable posted by startTimer; it only hides the header.
         */
        public static final void hideOnTimer(VodHeader header) {
            Intrinsics.checkNotNullParameter(header, "this$0");
            header.hide();
        }

        /**
         * Body of the runnable posted by show; it only hides the header.
         */
        public static final void hideAfterShow(VodHeader header) {
            Intrinsics.checkNotNullParameter(header, "this$0");
            header.hide();
        }
    }

    /**
     * Shared part of every header variant. It applies theme styling to the close button, icon and
     * title, and owns the item and thematic-label delegates whose observers set the title and load
     * the icon. It also runs the 400 ms fade in and fade out. Subclasses supply storage for their
     * own item and override the no-op lifecycle and timer hooks they need.
     */
    public abstract class AbstractHeader {
        /**
         * Delegate metadata: entry 0 is thematicIconLabel, entry 1 is the base item that sets the
         * title.
         */
        public static final KProperty<?>[] headerProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(HeaderView.AbstractHeader.class, "thematicIconLabel", "getThematicIconLabel$peltedor_release()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(HeaderView.AbstractHeader.class, "peltedorItem", "getPeltedorItem$peltedor_release()Lcom/appsamurai/peltedor/data/PeltedorItem;", 0))};
        /**
         * Set to NotShowing when a hide starts and NotHiding when a show starts; it starts as
         * NotHiding.
         */
        public AnimationState state;
        public final HeaderBinding parentBinding;
        /**
         * Lazy drawables and the icon view, each created on first use from the binding's context.
         */
        public final Lazy closeIconDelegate;
        public final Lazy shareIconDelegate;
        public final Lazy storyViewDelegate;
        public final ReadWriteProperty thematicIconLabel;
        public final ReadWriteProperty peltedorItem;

        /**
         * Runs before the subclass assigns its own fields, so only base members may be used in
         * here.
         */
        public AbstractHeader(HeaderBinding parentBinding) {
            Intrinsics.checkNotNullParameter(HeaderView.this, "this$0");
            Intrinsics.checkNotNullParameter(parentBinding, "parentBinding");
            this.parentBinding = parentBinding;
            this.state = AnimationState.NotHiding;
            this.storyViewDelegate = LazyKt.lazy(() -> createStoryView());
            this.closeIconDelegate = LazyKt.lazy(() -> loadCloseIcon());
            this.shareIconDelegate = LazyKt.lazy(() -> loadShareIcon());
            Delegates delegates = Delegates.INSTANCE;
            this.thematicIconLabel = new AbstractHeaderImageObserver(null, null, this);
            this.peltedorItem = new AbstractHeaderTextObserver(null, null, this);
            RelativeLayout iconTitleContainer = parentBinding.getIconTitleContainer();
            Context context = iconTitleContainer.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // A no-op listener still makes the row clickable; it is attached only when
            // accessibility is on.
            if (ViewUtils.isAccessibilityEnabled(context)) {
                iconTitleContainer.setOnClickListener(AbstractHeader::ignoreClick);
            }

            // The description stays empty until the item observer writes the title.
            iconTitleContainer.setContentDescription("");
            parentBinding.getIconImageView().setVisibility(HeaderView.this.theme.getStoryHeaderStyling$peltedor_release().isIconVisible() ? View.VISIBLE : View.GONE);
            // A hidden title uses INVISIBLE and keeps its space, while a hidden icon or close
            // button uses GONE.
            parentBinding.getTitleView().setVisibility(HeaderView.this.theme.getStoryHeaderStyling$peltedor_release().isTextVisible() ? View.VISIBLE : View.INVISIBLE);
            parentBinding.getCloseButton().setVisibility(HeaderView.this.theme.getStoryHeaderStyling$peltedor_release().isCloseButtonVisible() ? View.VISIBLE : View.GONE);
            ImageView closeButton = parentBinding.getCloseButton();
            Drawable closeButtonIcon = HeaderView.this.theme.getStoryHeaderStyling$peltedor_release().getCloseButtonIcon();
            closeButton.setImageDrawable(closeButtonIcon == null ? this.getCloseIcon() : closeButtonIcon);
            parentBinding.getTitleView().setTextColor(HeaderView.this.theme.getStoryItemTextColor$peltedor_release());
            parentBinding.getTitleView().setTypeface(HeaderView.this.theme.getStoryItemTextTypeface$peltedor_release());
            // Width and height of -1 are MATCH_PARENT, so the icon view fills its frame.
            parentBinding.getIconImageView().addView(this.getStoryView(), -1, -1);
            this.getStoryView().setBorderColor$peltedor_release(HeaderView.this.theme.getStoryItemIconBorderColor$peltedor_release());
            parentBinding.getCloseButton().setOnClickListener((view) -> handleCloseClick(HeaderView.this, view));
            // This must be the last step. Setting the label, even to null, runs
            // AbstractHeaderImageObserver, which loads the group icon into the story view and
            // relies on the delegates set up above.
            this.setThematicIconLabel(HeaderView.this.theme.getStoryGroupIconImageThematicLabel$peltedor_release());
        }

        public abstract void setItem(StoryItem item);

        public abstract StoryItem getItem();

        /**
         * Does nothing by default; Default and Moments override it to feed their pager.
         */
        public void setCurrentIndex(Integer index) {
        }

        public static final void ignoreClick(View view) {
        }

        /**
         * Invokes onClosed; throws UninitializedPropertyAccessException if the host never set it.
         */
        public static final void handleCloseClick(HeaderView headerView, View view) {
            Intrinsics.checkNotNullParameter(headerView, "this$0");
            Function0<Unit> callback = headerView.onClosed;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onClosed");
                callback = null;
            }

            callback.invoke();
        }

        /**
         * The base reaction to a time tick is only to fade the header in.
         */
        public void onTimeUpdated(Long remainingTime) {
            this.show();
        }

        public void startTimer() {
        }

        public void stopTimer() {
        }

        public void onStart() {
        }

        public void onStop() {
        }

        public void onResume() {
        }

        public void onDestroy() {
        }

        public final BorderedIconView getStoryView() {
            return (BorderedIconView) this.storyViewDelegate.getValue();
        }

        public final Drawable getCloseIcon() {
            return (Drawable) this.closeIconDelegate.getValue();
        }

        public final Drawable getShareIcon() {
            return (Drawable) this.shareIconDelegate.getValue();
        }

        public final String getThematicIconLabel() {
            return (String) this.thematicIconLabel.getValue(this, headerProperties[0]);
        }

        public final void setThematicIconLabel(String label) {
            this.thematicIconLabel.setValue(this, headerProperties[0], label);
        }

        /**
         * Cancels any running fade, then fades to alpha 0 over 400 ms; the view turns GONE only
         * when this fade ends normally.
         */
        public void hide() {
            this.parentBinding.innerBinding.getRoot().animate().cancel();
            this.parentBinding.innerBinding.getRoot().animate().alpha(0.0F).setDuration(400L).withStartAction(() -> onHideStarted(this)).withEndAction(() -> onHideEnded(this));
        }

        /**
         * Cancelling here stops a running hide, and a cancelled ViewPropertyAnimator skips its end
         * action, so that hide never sets GONE after the show. The start action makes the view
         * VISIBLE before alpha rises to 1 over 400 ms.
         */
        public void show() {
            this.parentBinding.innerBinding.getRoot().animate().cancel();
            this.parentBinding.innerBinding.getRoot().animate().alpha(1.0F).setDuration(400L).withStartAction(() -> onShowStarted(this));
        }

        public static final void onHideStarted(AbstractHeader header) {
            Intrinsics.checkNotNullParameter(header, "this$0");
            header.state = AnimationState.NotShowing;
        }

        public static final void onHideEnded(AbstractHeader header) {
            Intrinsics.checkNotNullParameter(header, "this$0");
            header.parentBinding.innerBinding.getRoot().setVisibility(View.GONE);
        }

        public static final void onShowStarted(AbstractHeader header) {
            Intrinsics.checkNotNullParameter(header, "this$0");
            header.state = AnimationState.NotHiding;
            header.parentBinding.innerBinding.getRoot().setVisibility(View.VISIBLE);
        }

        private Drawable loadCloseIcon() {
            return ContextCompat.getDrawable(this.parentBinding.innerBinding.getRoot().getContext(), R.drawable.st_close);
        }

        private Drawable loadShareIcon() {
            return ContextCompat.getDrawable(this.parentBinding.innerBinding.getRoot().getContext(), R.drawable.st_share_icon);
        }

        /**
         * The icon view is built in the header's own context with the shared theme.
         */
        private BorderedIconView createStoryView() {
            Context context = this.parentBinding.innerBinding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parentBinding.root.context");
            return new BorderedIconView(context, null, 0, HeaderView.this.theme, false, 22);
        }

        /**
         * Lets the observers reach the enclosing HeaderView and its group item.
         */
        final HeaderView getOwner() {
            return HeaderView.this;
        }
    }

    /**
     * Gives the three layout bindings one shape: the views every header needs (row, title, icon
     * frame, close button) plus the inner binding whose root is the header's view. Each secondary
     * constructor picks the matching fields out of one generated binding.
     */
    public static final class HeaderBinding implements ViewBinding {
        public final ViewBinding innerBinding;
        public final RelativeLayout iconTitleContainer;
        public final TextView titleView;
        public final FrameLayout iconImageView;
        public final ImageView closeButton;

        /**
         * Every argument must be non-null; a null one throws before any field is set.
         */
        public HeaderBinding(ViewBinding innerBinding, RelativeLayout iconTitleContainer, TextView titleView, FrameLayout iconImageView, ImageView optionalButton, ImageView closeButton) {
            Intrinsics.checkNotNullParameter(innerBinding, "innerBinding");
            Intrinsics.checkNotNullParameter(iconTitleContainer, "iconTitleContainer");
            Intrinsics.checkNotNullParameter(titleView, "titleView");
            Intrinsics.checkNotNullParameter(iconImageView, "iconImageView");
            Intrinsics.checkNotNullParameter(optionalButton, "optionalButton");
            Intrinsics.checkNotNullParameter(closeButton, "closeButton");
            this.innerBinding = innerBinding;
            this.iconTitleContainer = iconTitleContainer;
            this.titleView = titleView;
            this.iconImageView = iconImageView;
            this.closeButton = closeButton;
        }

        public final ImageView getCloseButton() {
            return this.closeButton;
        }

        public final FrameLayout getIconImageView() {
            return this.iconImageView;
        }

        public final RelativeLayout getIconTitleContainer() {
            return this.iconTitleContainer;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public HeaderBinding(DefaultHeaderBinding binding) {
            this(binding, binding.iconTitleContainer, binding.titleView, binding.iconImageView, binding.shareButton, binding.closeButton);
        }

        public HeaderBinding(VodHeaderBinding binding) {
            this(binding, binding.iconTitleContainer, binding.titleView, binding.iconImageView, binding.shareButton, binding.closeButton);
        }

        public HeaderBinding(MomentsHeaderBinding binding) {
            this(binding, binding.iconTitleContainer, binding.titleView, binding.iconImageView, binding.optionsButton, binding.closeButton);
        }

        /**
         * The root is the inner layout's root, the view that HeaderGroupObserver adds to the
         * container.
         */
        @Override
        public View getRoot() {
            return this.innerBinding.getRoot();
        }
    }

    /**
     * Records which fade last started: NotShowing after a hide begins, NotHiding after a show
     * begins.
     */
    public enum AnimationState {
        NotShowing,
        NotHiding
    }
}
