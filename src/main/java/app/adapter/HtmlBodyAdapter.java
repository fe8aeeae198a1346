/*
 * Renders titled HTML snippets as rows. Each row's body is parsed into styled text and shown in an
 * expandable view with a more/less toggle. Tapping the toggle flips the label and the expansion
 * state, then reports to analytics trackers depending on which label is now showing. Rows whose
 * message is null get only a title.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.product.HtmlBody;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import htmlparser.HtmlTextParser;
import viewholder.HtmlBodyViewHolder;

import java.util.ArrayList;
import java.util.Objects;

public final class HtmlBodyAdapter extends RecyclerView.Adapter<HtmlBodyViewHolder> {

    public final ArrayList<HtmlBody> htmlBodies;
    public Context context;
    /**
     * screenName and section are passed unchanged to every analytics call made from the toggle.
     */
    public final String screenName;
    public final String section;

    public HtmlBodyAdapter(ArrayList<HtmlBody> htmlBodies, Context context, String screenName, String section) {
        this.htmlBodies = htmlBodies;
        this.context = context;
        this.screenName = screenName;
        this.section = section;
    }

    @Override
    public HtmlBodyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_html_body, viewGroup, false);
        return new HtmlBodyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HtmlBodyViewHolder holder, final int position) {
        TextView titleView = holder.itemView.findViewById(R.id.textview_title);
        titleView.setText(this.htmlBodies.get(position).getTitle());

        String msg = this.htmlBodies.get(position).getMsg();
        // A null message skips the body setup, so a recycled row keeps the body text and toggle
        // listener from its earlier position.
        if (msg != null) {
            // A fresh parser is made on each bind. setSource and parse must run before getResult
            // is read.
            HtmlTextParser htmlTextParser = new HtmlTextParser();
            htmlTextParser.setSource(msg);
            htmlTextParser.parse();
            ExpandableTextView expandableTextView = holder.itemView.findViewById(R.id.expandable_text);
            TextView toggleView = holder.itemView.findViewById(R.id.expand_collapse);
            // Each bind resets the label to the "more" string, whatever expansion state the reused
            // view had.
            toggleView.setText(holder.itemView.getResources().getString(R.string.more));
            expandableTextView.setText(htmlTextParser.getResult());
            expandableTextView.setInterpolator(new OvershootInterpolator());

            toggleView.setOnClickListener(v -> {
                // The label is chosen from isExpanded() before toggle() runs. Swapping the two calls would flip
                // which label appears.
                toggleView.setText(expandableTextView.isExpanded() ? holder.itemView.getResources().getString(R.string.more) : holder.itemView.getResources().getString(R.string.less));
                expandableTextView.toggle();
                CharSequence text = toggleView.getText();
                // The comparison is against fixed literals, so analytics fire only if the label's
                // text is exactly "+ more" or "- less"; any other text means a tap logs nothing.
                // Only the "+ more" branch also logs the read-more event.
                if (Objects.equals(text, "+ more")) {
                    AnalyticsEvents.INSTANCE.logReadMore(HtmlBodyAdapter.this.context);
                    // position is the value captured at bind time and is used to look up the title
                    // sent with the event.
                    AnalyticsTracker2.INSTANCE.trackHtmlToggle(
                            HtmlBodyAdapter.this.context, ((HtmlBody) htmlBodies.get(position)).getTitle(), screenName, section);
                    AnalyticsTracker.INSTANCE.trackCouponEvent(HtmlBodyAdapter.this.context, ((HtmlBody) htmlBodies.get(position)).getTitle(), screenName, section);
                } else if (Objects.equals(text, "- less")) {
                    AnalyticsTracker2.INSTANCE.trackHtmlToggle(HtmlBodyAdapter.this.context, ((HtmlBody) htmlBodies.get(position)).getTitle(), screenName, section);
                    AnalyticsTracker.INSTANCE.trackCouponEvent(HtmlBodyAdapter.this.context, ((HtmlBody) htmlBodies.get(position)).getTitle(), screenName, section);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.htmlBodies.size();
    }
}
