/*
 * Builds ViewPager pages for promotional banners, loads each banner's image with Glide and, when
 * the banner enables it, runs a countdown to the banner's end time. Each page is inflated anew and
 * is half as tall as the screen is wide. A running timer is stored as the tag of its timer layout
 * so that destroyItem can find and cancel it when the page is removed. The banner and its position
 * are attached as view tags, so the one shared click listener can tell which page was tapped.
 */
package app.collection.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.collection.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import kotlin.jvm.internal.Intrinsics;

public final class BannerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
  
  /**
   * Backing list, which may be null; getCount then reports zero pages and addBanners drops new
   * items.
   */
  public final ArrayList<Banner> banners;

  public final View.OnClickListener clickListener;
  
  public final String dateFormatPattern;

  /**
   * The list is stored as given, so addBanners grows the caller's own list.
   */
  public BannerPagerAdapter(ArrayList<Banner> list, View.OnClickListener clickListener) {
    this.banners = list;
    this.clickListener = clickListener;
    // The 'Z' is a quoted literal, not a zone marker; the parser is set to UTC where it is made.
    this.dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
  }

  @Override
  public Object instantiateItem(ViewGroup parent, int position) {
    try {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Context context = parent.getContext();
      Integer width=null;
      Integer height = null;
      Resources resources = context != null ? context.getResources() : null;
      DisplayMetrics displayMetrics = resources != null ? resources.getDisplayMetrics() : null;
      if (displayMetrics != null) {
        width = displayMetrics.widthPixels;
      }
      // Height is half the screen width, so 1080 px wide gives 540 px. Without display metrics
      // both values stay null and the layout keeps its own size.
      if (width != null){
         height = (int) (width * 0.50f);
      }
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.adapter_collection_banner, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…tion_banner,parent,false)");
      if (width != null)
        view.getLayoutParams().width = width;
      if (height != null) {
        view.getLayoutParams().height = height;
      }

      Banner banner=null;
      // position must lie inside the list, since get throws for an index out of range.
      if (banners != null) {
          banner= banners.get(position);
      }

      ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(parent.getContext())
          .load(banner != null ? banner.getSrc():null)
          .placeholder(R.drawable.ic_placeholder))
          .skipMemoryCache(true))
          .into((ImageView)view.findViewById(R.id.imageViewCollectionBanner));
      boolean timerEnabled= false;
      if (banner != null) {
        Integer isTimerEnabled = banner.isTimerEnable();
        // The timer shows only when the flag is exactly 1; null or any other value hides it.
        timerEnabled = isTimerEnabled != null && isTimerEnabled == 1;
      }
      if (timerEnabled) {
        view.findViewById(R.id.textViewCollectionBannerTimer).setVisibility(View.VISIBLE);
        // The gradient overlay is added from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          ((ImageView)view.findViewById(R.id.imageViewCollectionBanner)).setForeground(parent.getContext().getResources().getDrawable(R.drawable.banner_gradient));
        }
        boolean offerTextEmpty = banner.getOfferText() == null || banner.getOfferText().length() == 0;
        // Pages are inflated anew each time, so an empty offer text leaves the layout's default
        // text rather than a previous banner's.
        if (!offerTextEmpty) {
          ((TextView)view.findViewById(R.id.textViewOffer)).setText(banner.getOfferText());
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);
        // The times are UTC, so they are read in UTC to be compared with the current time.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A string that does not match the pattern throws ParseException, which the catch block
        // rethrows unchanged through sneakyThrow.
        Date endDate = dateFormat.parse(banner.getEndTime());
        Intrinsics.checkNotNullExpressionValue(endDate, "dateFormat.parse(banner.endTime)");
        Date startDate = dateFormat.parse(banner.getStartTime());
        Intrinsics.checkNotNullExpressionValue(startDate, "dateFormat.parse(banner.startTime)");
        // The countdown length is the time left from now until the end time. For
        // example, at 10:00 with an end of 12:30 it starts at 02:30:00.
        long diff = endDate.getTime()-System.currentTimeMillis();

        TextView hoursTv = (TextView)view.findViewById(R.id.hours);
        Intrinsics.checkNotNullExpressionValue(hoursTv, "view.hours");
        LinearLayout timerCoLayout =(LinearLayout)view.findViewById(R.id.textViewCollectionBannerTimer);
        Intrinsics.checkNotNullExpressionValue(timerCoLayout, "view.textViewCollectionBannerTimer");
        // The countdown writes the remaining time into the hours text view and hides the timer
        // layout when it finishes.
        startTimer(diff, hoursTv, timerCoLayout);
      } else {
        view.findViewById(R.id.textViewCollectionBannerTimer).setVisibility(View.GONE);
      }

      view.setTag(R.string.tag_banner, banner);
      view.setTag(R.string.tag_position, position);
      view.setOnClickListener(clickListener);
      // instantiateItem must add the page to the container itself before returning it.
      parent.addView(view);
      return view;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public int getCount() {
    return banners != null ? banners.size() : 0;
  }
  
  public final void addBanners(ArrayList<Banner> list) {
    Intrinsics.checkNotNullParameter(list, "list");
    // With a null list the new banners are dropped, but notifyDataSetChanged() still runs.
    if (banners != null)
      banners.addAll(list);
    notifyDataSetChanged();
  }
  
  public final void startTimer(long diff, TextView tv, View timerLayout) {
    Intrinsics.checkNotNullParameter(tv, "tv");
    Intrinsics.checkNotNullParameter(timerLayout, "textViewCollectionBannerTimer");
    BannerCountDownTimer timer = new BannerCountDownTimer(diff, tv,timerLayout);
    // Keeping the timer on the layout's tag lets destroyItem find and cancel it; without it the
    // timer would keep ticking for a removed page.
    timerLayout.setTag(timer);
    timer.start();
  }

  @Override
  public void destroyItem(ViewGroup parent, int position, Object object) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(object, "object");
    View timerLayout = ((View)object).findViewById(R.id.textViewCollectionBannerTimer);
    Object timer = timerLayout != null ? timerLayout.getTag() : null;
    // A page whose timer never started has a null tag, so it is only removed.
    if (timer instanceof android.os.CountDownTimer) {
      ((android.os.CountDownTimer) timer).cancel();
    }
    parent.removeView((View)object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(object, "object");
    // instantiateItem returns the page view itself as its key, so the two match by identity.
    return view == object;
  }

  // Rethrows checked exceptions (such as a ParseException) without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to the type variable is erased at run time, so the original throwable
    // propagates without being wrapped. The declared RuntimeException return only lets callers
    // write throw, and it is never reached.
    throw (T) thrown;
  }
}
