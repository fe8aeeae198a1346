/*
 * Fills an endlessly scrolling banner pager with pages inflated from adapter_layout_two, each
 * showing a rounded image for one ContentData item. Items flagged for it also get a live
 * countdown. getItemView parses the item's UTC end timestamp and subtracts the current time. It
 * passes the difference to startCountdown, which starts a CountdownTimer that writes HH:MM:SS into
 * the hours view and hides the timer row at zero. Each page carries its item, position, layout
 * type and section data as view tags for the shared click listener.
 */
package app.adapters;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.demono.adapter.InfinitePagerAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.homeV2.ContentData;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

/**
 * Banner pages with an optional countdown; getItemCount() gives the page count and getItemView()
 * builds each page.
 */
public final class TimerBannerAdapter extends InfinitePagerAdapter {
    /**
     * getItemCount and getItemView read this list on each call, so its size sets the page count.
     */
    public ArrayList<ContentData> contentList;
    public final String dateFormatPattern;
    public View.OnClickListener clickListener;

    public final Integer layoutType;
    public final Integer mainItemViewIndex;
    public final String sectionTitle;

    /**
     * A null contentData makes checkNotNullParameter throw before any field is set.
     */
    public TimerBannerAdapter(ArrayList<ContentData> contentData, View.OnClickListener clickListener, Integer mainItemViewIndex, String sectionTitle, Integer layoutType) {
        Intrinsics.checkNotNullParameter(contentData, "contentData");
        this.contentList = contentData;
        this.clickListener = clickListener;
        this.mainItemViewIndex = mainItemViewIndex;
        this.sectionTitle = sectionTitle;
        this.layoutType = layoutType;
        // The quoted 'T' and 'Z' are matched as literal text. The times are UTC, so the parser is
        // set to UTC below.
        this.dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when contentList is null.
        ArrayList<ContentData> arrayList = this.contentList;
        Integer count = arrayList != null ? Integer.valueOf(arrayList.size()) : null;
        if (count != null) {
            return count.intValue();
        }
        return 0;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ArrayList<ContentData> arrayList = this.contentList;
        ContentData contentData = arrayList != null ? arrayList.get(position) : null;
        // A new page view is inflated on every call and convertView is never reused. Each call for
        // a timed item therefore also starts a new timer.
        View convertViewLayout = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.adapter_layout_two, parent, false);
        // RoundedCorners uses the tweleve_dp dimension, converted to pixels, as the corner radius
        // for the loaded bitmap. skipMemoryCache(true) keeps the image out of Glide's memory
        // cache.
        Glide.with(convertViewLayout.getContext()).load(contentData != null ? contentData.getMediaUrl() : null).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(convertViewLayout.getContext().getResources().getDimensionPixelSize(R.dimen.tweleve_dp)))).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
                .into((AppCompatImageView) convertViewLayout.findViewById(R.id.imageview));
        Integer timerEnable;
        // The timer row shows only when isTimerEnable is exactly 1. A null item or a null flag
        // hides it.
        if (contentData == null || (timerEnable = contentData.isTimerEnable()) == null || timerEnable.intValue() != 1) {
            ((LinearLayout) convertViewLayout.findViewById(R.id.textViewCollectionBannerTimer)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) convertViewLayout.findViewById(R.id.textViewCollectionBannerTimer)).setVisibility(View.VISIBLE);
            // The gradient overlay is applied from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((AppCompatImageView) convertViewLayout.findViewById(R.id.imageview)).setForeground(convertViewLayout.getContext().getResources().getDrawable(R.drawable.banner_gradient));
            }
            // The offer text is only replaced when non-empty, so an empty value leaves the
            // layout's own text in place.
            if (!TextUtils.isEmpty(contentData.getOfferText())) {
                ((TextView) convertViewLayout.findViewById(R.id.textViewOffer)).setText(contentData.getOfferText());
            }
            // A new parser is made for each page, so no SimpleDateFormat instance is shared
            // between calls.
            SimpleDateFormat dateFormat = new SimpleDateFormat(this.dateFormatPattern);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The timer row stays visible only when both times are non-empty. An empty end or
            // start time hides it, and the countdown starts only when both are present.
            if (TextUtils.isEmpty(contentData.getEndTime())) {
                ((LinearLayout) convertViewLayout.findViewById(R.id.textViewCollectionBannerTimer)).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(contentData.getStartTime())) {
                ((LinearLayout) convertViewLayout.findViewById(R.id.textViewCollectionBannerTimer)).setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(contentData.getEndTime()) && (!TextUtils.isEmpty(contentData.getStartTime()))) {
                try {
                    Date endDate = dateFormat.parse(contentData.getEndTime());
                    Intrinsics.checkNotNullExpressionValue(endDate, "dateFormat.parse(contentDataItem.endTime)");
                    // The start time is parsed too, so a malformed start value also ends the call
                    // with a ParseException.
                    Date startDate = dateFormat.parse(contentData.getStartTime());
                    Intrinsics.checkNotNullExpressionValue(startDate, "dateFormat.parse(contentDataItem.startTime)");
                    // The countdown runs from the current time to end. A current time of
                    // 10:00:00.000 and an end of 12:30:15.000 give 9,015,000 ms, i.e. 02:30:15. An
                    // end at or before the current time finishes at once and hides the timer.
                    long diffInMilliSeconds = endDate.getTime() - System.currentTimeMillis();
                    // CountdownTimer writes the whole HH:MM:SS string into this hours view alone.
                    TextView hoursTextView = (TextView) convertViewLayout.findViewById(R.id.hours);
                    Intrinsics.checkNotNullExpressionValue(hoursTextView, "convertViewLayout.hours");
                    View textViewCollectionBannerTimer = convertViewLayout.findViewById(R.id.textViewCollectionBannerTimer);
                    Intrinsics.checkNotNullExpressionValue(textViewCollectionBannerTimer, "convertViewLayout.textViewCollectionBannerTimer");
                    startCountdown(diffInMilliSeconds, hoursTextView, textViewCollectionBannerTimer);
                } catch (ParseException parseException) {
                    // A malformed timestamp leaves getItemView() as a ParseException.
                    throw rethrow(parseException);
                }
            }
        }
        Intrinsics.checkNotNullExpressionValue(convertViewLayout, "convertViewLayout");
        // One listener serves all pages. The tags let it read the tapped page's item, layout type,
        // position, parent section index and section title.
        convertViewLayout.setOnClickListener(this.clickListener);
        convertViewLayout.setTag(R.string.tag_adapter_layout_two, contentData);
        convertViewLayout.setTag(R.string.tag_layout_type, this.layoutType);
        convertViewLayout.setTag(R.string.tag_index, Integer.valueOf(position));
        convertViewLayout.setTag(R.string.tag_main_item_view_index, this.mainItemViewIndex);
        convertViewLayout.setTag(R.string.tag_section_title, this.sectionTitle);
        return convertViewLayout;
    }

    /**
     * Starts a CountdownTimer at one-second ticks for durationMillis. tv receives HH:MM:SS and
     * timerLayout is hidden on finish. The timer is not stored, so nothing here can cancel it
     * later.
     */
    public final void startCountdown(long durationMillis, TextView tv, View timerLayout) {
        Intrinsics.checkNotNullParameter(tv, "tv");
        Intrinsics.checkNotNullParameter(timerLayout, "textViewCollectionBannerTimer");
        new CountdownTimer(durationMillis, tv, timerLayout).start();
    }

    // Rethrows a checked exception unwrapped, since getItemView() declares none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T means the compiler requires no throws clause. The
        // RuntimeException return type lets callers write "throw rethrow(e)" so the compiler sees
        // the branch end.
        throw (T) thrown;
    }

}
