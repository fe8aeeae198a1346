/*
 * Rebuilds the header each time HeaderView's group item is set to a non-null value. It hides and
 * empties the container, then inflates the layout that matches the group's type. Next it looks up
 * each required child view by ID, wraps them in the matching binding and builds the matching
 * HeaderView inner header, then stores and shows it. The DefaultHeader and MomentsHeader
 * constructors read HeaderView's time callbacks and group item, so those callbacks must be set
 * before the group; the new group is already stored when this runs.
 */
package peltedor.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsamurai.peltedor.R;

import peltedor.data.PeltedorGroupItem;

import databinding.DefaultHeaderBinding;
import databinding.MomentsHeaderBinding;
import databinding.VodHeaderBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import kotlin.reflect.KProperty;

import kotlin.properties.ObservableProperty;

public final class HeaderGroupObserver extends ObservableProperty<PeltedorGroupItem> {
    public final HeaderView owner;

    /**
     * Both value arguments are ignored, so the group starts as null.
     */
    public HeaderGroupObserver(Object initialValue, Object unusedValue, HeaderView owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void afterChange(KProperty<?> property, PeltedorGroupItem oldValue, PeltedorGroupItem newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // A null group returns at once, leaving the container and the existing header untouched.
        if (newValue != null) {
            // The old header's views are removed before the new one is built; the container
            // becomes visible again only after the new header is attached.
            this.owner.container.setVisibility(View.GONE);
            this.owner.container.removeAllViews();
            HeaderView headerView = this.owner;
            HeaderView.AbstractHeader attachedHeader = null;
            HeaderView.AbstractHeader newHeader;
            // A null type throws NullPointerException at this switch. Ad and every other type
            // besides Vod and MomentsDefault use the default layout.
            switch (newValue.type) {
                case Vod: {
                    KProperty<?>[] vodProperties = HeaderView.VodHeader.vodHeaderProperties;
                    // The layout is inflated with no parent and is not attached; its root joins
                    // the container only after the header is built.
                    View view = LayoutInflater.from(headerView.container.getContext())
                            .inflate(R.layout.st_vod_header_view, null, false);
                    // missingId is updated before each lookup, so when a lookup fails it holds the
                    // first absent ID. If close_button and icon_image_view exist but
                    // icon_title_container does not, the message names icon_title_container.
                    int missingId = R.id.close_button;
                    ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, missingId);
                    if (closeButton != null) {
                        missingId = R.id.icon_image_view;
                        FrameLayout iconImageView = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
                        if (iconImageView != null) {
                            missingId = R.id.icon_title_container;
                            RelativeLayout iconTitleContainer = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                            if (iconTitleContainer != null) {
                                missingId = R.id.ivod_create_time;
                                TextView ivodCreateTime = (TextView) ViewBindings.findChildViewById(view, missingId);
                                if (ivodCreateTime != null) {
                                    missingId = R.id.share_button;
                                    ImageView shareButton = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                    if (shareButton != null) {
                                        missingId = R.id.title_view;
                                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                        if (titleView != null) {
                                            // The root is cast to RelativeLayout, so the layout's
                                            // root element must be one.
                                            RelativeLayout rootView = (RelativeLayout) view;
                                            VodHeaderBinding binding = new VodHeaderBinding(rootView, closeButton, iconImageView, iconTitleContainer, ivodCreateTime, shareButton, titleView);
                                            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(holder.context))");
                                            // The VodHeader constructor styles the shared views
                                            // and wires the share button; it reads neither time
                                            // callback.
                                            newHeader = headerView.new VodHeader(binding);
                                            // This break leaves the switch for the attach step
                                            // below; any failed lookup skips it and falls through
                                            // to the throw.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null; the full resource name of
                    // missingId goes into the message.
                    String message = "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
                case MomentsDefault: {
                    KProperty<?>[] momentsProperties = HeaderView.MomentsHeader.momentsHeaderProperties;
                    View view = LayoutInflater.from(headerView.container.getContext())
                            .inflate(R.layout.st_moments_header_view, null, false);
                    int missingId = R.id.close_button;
                    ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, missingId);
                    if (closeButton != null) {
                        missingId = R.id.icon_image_view;
                        FrameLayout iconImageView = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
                        if (iconImageView != null) {
                            missingId = R.id.icon_title_container;
                            RelativeLayout iconTitleContainer = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                            if (iconTitleContainer != null) {
                                // The Moments layout needs an options button and a pager view
                                // where the Vod layout has a share button and a create-time text.
                                missingId = R.id.options_button;
                                ImageView optionsButton = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                if (optionsButton != null) {
                                    missingId = R.id.pager_view;
                                    LinearLayout pagerView = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
                                    if (pagerView != null) {
                                        missingId = R.id.title_view;
                                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                        if (titleView != null) {
                                            RelativeLayout rootView = (RelativeLayout) view;
                                            MomentsHeaderBinding binding = new MomentsHeaderBinding(rootView, closeButton, iconImageView, iconTitleContainer, optionsButton, pagerView,
                                                    titleView);
                                            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(holder.context))");
                                            // The MomentsHeader constructor reads onTimeCompleted
                                            // and onTimeUpdated, which throw if the host has not
                                            // set them.
                                            newHeader = headerView.new MomentsHeader(binding);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String message = "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
                // The default layout needs both a pager view and a share button, plus the
                // sponsored text shown for Ad groups.
                default: {
                    KProperty<?>[] defaultProperties = HeaderView.DefaultHeader.defaultHeaderProperties;
                    View view = LayoutInflater.from(headerView.container.getContext())
                            .inflate(R.layout.st_default_header_view, null, false);
                    int missingId = R.id.close_button;
                    ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, missingId);
                    if (closeButton != null) {
                        missingId = R.id.icon_image_view;
                        FrameLayout iconImageView = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
                        if (iconImageView != null) {
                            missingId = R.id.icon_title_container;
                            RelativeLayout iconTitleContainer = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                            if (iconTitleContainer != null) {
                                missingId = R.id.pager_view;
                                LinearLayout pagerView = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
                                if (pagerView != null) {
                                    missingId = R.id.share_button;
                                    ImageView shareButton = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                    if (shareButton != null) {
                                        missingId = R.id.sponsored_text;
                                        TextView sponsoredText = (TextView) ViewBindings.findChildViewById(view, missingId);
                                        if (sponsoredText != null) {
                                            missingId = R.id.title_view;
                                            TextView titleView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                            if (titleView != null) {
                                                RelativeLayout rootView = (RelativeLayout) view;
                                                DefaultHeaderBinding binding = new DefaultHeaderBinding(rootView, closeButton, iconImageView, iconTitleContainer, pagerView, shareButton,
                                                        sponsoredText, titleView);
                                                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(holder.context))");
                                                // The DefaultHeader constructor reads both time
                                                // callbacks and hands the newly stored group item to
                                                // its pager.
                                                newHeader = headerView.new DefaultHeader(binding);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String message = "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
            }
            // Replaces the previous header reference with the one just built.
            headerView.headerView = newHeader;
            HeaderView sameView = this.owner;
            ViewGroup container = sameView.container;
            HeaderView.AbstractHeader header = sameView.headerView;
            // Matches Kotlin's lateinit read: a null field throws
            // UninitializedPropertyAccessException instead of returning.
            if (header == null) {
                Intrinsics.throwUninitializedPropertyAccessException("headerView");
            } else {
                attachedHeader = header;
            }
            // Only the wrapped layout's root view is added to the container.
            container.addView(attachedHeader.parentBinding.innerBinding.getRoot());
            this.owner.container.setVisibility(View.VISIBLE);
        }
    }
}
