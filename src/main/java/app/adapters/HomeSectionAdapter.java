/*
 * Turns a paged list of home-feed sections into rows, each inflated from a layout picked by the
 * section's layout type and then filled by a matching set-up method. getItemViewType records each
 * new section in viewTypes, onCreateViewHolder reads that record back to choose a layout and
 * holder class, and onBindViewHolder dispatches on the holder's class to the set-up method. Most
 * set-up methods build an inner horizontal, vertical or grid list whose adapter gets the section's
 * content, sequence, title and layout type plus the shared click listener. onBindViewHolder
 * refreshes mFirebaseRemoteConfig before dispatch, and the slider, layout 3 and layout 7 set-ups
 * read remote-config numbers from it to cap their item lists. SliderPageListener and
 * VideoEventHandler are created here to keep the slider indicator and the video analytics in step
 * with their views.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.homeV2.ContentData;
import com.app.sugarcosmetics.entity.homeV2.Section;
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct;
import com.bumptech.glide.Glide;
import com.github.demono.AutoScrollViewPager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.velsalin.fireworklibrary.FwSDK;
import com.velsalin.fireworklibrary.views.OnItemClickedListener;
import com.velsalin.fireworklibrary.views.VideoFeedView;
import com.rd.PageIndicatorView;

import app.adapter.RecentlyViewedAdapter;
import app.decoration.EdgeSpacingDecoration;
import app.decoration.GridSpacingDecoration;
import app.decor2.HorizontalSpacingItemDecoration;
import app.decoration.LeadingSpacingDecoration;
import app.decoration.TrailingSpacingDecoration;
import app.decoration.VerticalSpacingDecoration;
import app.viewholder.ItemViewHolder12;
import app.viewholder.ItemViewHolder13;
import app.viewholder.ItemViewHolder14;
import app.viewholder.ItemViewHolder15;
import app.viewholder.ItemViewHolder16;
import app.viewholder.ItemViewHolder17;
import app.viewholder.ItemViewHolder18;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the home feed's sections, choosing a layout by each section's layout type. Every distinct
 * section is its own view type, so a holder is only ever bound to one section. Most set-up methods
 * therefore wire their inner list once and skip later binds.
 */
public final class HomeSectionAdapter extends androidx.paging.PagedListAdapter<Section, RecyclerView.ViewHolder> {
    /**
     * Used as the context for every inner layout manager, inner adapter and analytics call, and
     * returned by getActivity so VideoEventHandler can reach it.
     */
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final int maxItems = 10;
    /**
     * Recently viewed products shown by layout 15 in place of the section's own content; the same
     * list is handed to RecentlyViewedAdapter on every bind of that layout.
     */
    public final List<RecentlyViewedProduct> products;
    /**
     * Besides the inner adapters, it is also set on the video row's root view, so one handler
     * receives clicks from every kind of section.
     */
    public final View.OnClickListener clickListener;
    /**
     * Reassigned at the start of every bind. setUpThreeLayout, setUpSliderLayout and
     * setUpSevenLayout dereference it without a null check, so they must only run after
     * onBindViewHolder has set it.
     */
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Every section seen so far; a section's index here is its view type.
     */
    private final List<Section> viewTypes = new ArrayList<>();


    /**
     * List updates are diffed with the callback from PeltedorUtil.getSectionDiffCallback. The click
     * listener is shared by every inner adapter.
     */
    public HomeSectionAdapter(androidx.appcompat.app.AppCompatActivity activity , View.OnClickListener clickListener, List<RecentlyViewedProduct> products) {
        super(PeltedorUtil.getSectionDiffCallback());
        this.activity = activity;
        this.clickListener = clickListener;
        this.products = products;
    }
    /**
     * VideoEventHandler calls this to pass the activity to AnalyticsTracker.
     */
    public final androidx.appcompat.app.AppCompatActivity getActivity() {
        return this.activity;
    }




/**
 * Layout 1: a horizontal row of ContentAdapter cards with edge spacing. The null-adapter check
 * limits the set-up to a holder's first bind; addItemDecoration stacks a new decoration on each
 * call, so running this again would add the spacing a second time.
 */
public final void setUpOneLayout(ItemViewHolder13 holder, Section item, Integer pos) {
    if (item != null) {
        if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_one)).getAdapter() == null) {
               ((TextView) holder.itemView.findViewById(R.id.textview_layout_one)).setText(item.getTitle());
                 if (item.isTitleEnabled() != null) {
        // When the flag is null or anything other than 1, the title keeps the
        // visibility from the layout file. The same rule applies to every layout below.
        if (item.isTitleEnabled() == 1) {
              ((TextView) holder.itemView.findViewById(R.id.textview_layout_one)).setVisibility(View.VISIBLE);
            }
         }
                 ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_one)).setLayoutManager(new LinearLayoutManager(this.activity,LinearLayoutManager.HORIZONTAL , false));
                   ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_one)).addItemDecoration(new EdgeSpacingDecoration());
            // The content list goes in as given, null entries included, unlike layouts 2, 3 and 7,
            // which copy only the non-null entries.
            ContentAdapter contentAdapter = new ContentAdapter(item.getContentData(), this.activity, this.clickListener, item.getSequence(), item.getTitle(), item.getLayoutType());
               ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_one)).setAdapter(contentAdapter);
        }
    }
}
/**
 * Layout 10, whose holder class is ViewHolderOne: a vertical grid of ImageTextAdapter tiles under
 * the title, set up on the holder's first bind only so the grid spacing decoration is added once.
 */
public final void setUpTenLayout(ViewHolderOne holder, Section item, Integer pos) {
    if (item != null) {
        if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_ten)).getAdapter() == null) {
               ((TextView) holder.itemView.findViewById(R.id.textview_layout_ten)).setText(item.getTitle());
                 if (item.isTitleEnabled() != null) {
        if (item.isTitleEnabled() == 1) {
              ((TextView) holder.itemView.findViewById(R.id.textview_layout_ten)).setVisibility(View.VISIBLE);
            }
         }
                 ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_ten)).setLayoutManager(new GridLayoutManager(this.activity,3 , GridLayoutManager.VERTICAL, false));
                      ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_ten)).addItemDecoration(new GridSpacingDecoration(40,false));
            ImageTextAdapter collectionCardAdapter = new ImageTextAdapter(item.getContentData(), this.activity, this.clickListener, item.getSequence(), item.getTitle(), item.getLayoutType());
               ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_ten)).setAdapter(collectionCardAdapter);
        }
    }
}
/**
 * Layout 11: a video feed. There is no first-bind guard here, so every bind sets the row's click
 * listener again and calls registerEventHandler again with a new handler object.
 */
public final void setUpVideoLayout(ViewHolderTwo holder, Section item, Integer pos) {
    if (item != null) {
holder.itemView.setOnClickListener(clickListener);
            VideoFeedView videoFeedView=  holder.itemView.findViewById(R.id.fireWorks);
            videoFeedView.registerEventHandler(new OnItemClickedListener() {
                @Override
                public void onItemDetailsClicked(int index, String title, String id, long userId) {
                    Log.d("index",String.valueOf(index) );
                    // Each details click hands FwSDK a new VideoEventHandler holding the clicked
                    // index, so the video events it reports are tagged with that index.
                    FwSDK.INSTANCE.setVideoEventListener(new VideoEventHandler(index, HomeSectionAdapter.this));
                }

                // The other two callbacks defer to the default behaviour supplied by
                // OnItemClickedListener itself.
                @Override
                public void onPositionClicked(int i) {
                    OnItemClickedListener.DefaultImpls.onPositionClicked(this, i);
                }

                @Override
                public boolean onFeedItemAction(int i, int j) {
                    return OnItemClickedListener.DefaultImpls.onFeedItemAction(this, i, j);
                }
            });
    }
}
    /**
     * Layout 12: a horizontal TwelveItemAdapter row. Its guard also needs at least one content
     * item; a null or empty list leaves the row as inflated, with no title text and no adapter,
     * and every later bind checks again.
     */
    public final void setUpTwelveLayout(ViewHolderThree holder, Section item, Integer pos) {
    if (item != null && item.getContentData() != null && item.getContentData().size() > 0) {
        if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_twelve)).getAdapter() == null) {
               ((TextView) holder.itemView.findViewById(R.id.textview_layout_twelve)).setText(item.getTitle());
                 if (item.isTitleEnabled() != null) {
        if (item.isTitleEnabled() == 1) {
              ((TextView) holder.itemView.findViewById(R.id.textview_layout_twelve)).setVisibility(View.VISIBLE);
            }
         }
                 ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_twelve)).setLayoutManager(new LinearLayoutManager(this.activity,LinearLayoutManager.HORIZONTAL , false));
                 ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_twelve)).addItemDecoration(new HorizontalSpacingItemDecoration());
                // Content is passed unfiltered; the guard above has already made sure the list
                // holds at least one entry.
                TwelveItemAdapter twelveItemAdapter = new TwelveItemAdapter(item.getContentData(),this.activity, this.clickListener, item.getSequence(), item.getTitle(), item.getLayoutType());

               ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_twelve)).setAdapter(twelveItemAdapter);
        }
    }
}
/**
 * Layout 13 has no first-bind guard: each bind sets the title, a fresh horizontal layout manager
 * and a new ThirteenItemAdapter, replacing the ones set before. No decoration is added, so
 * rebinding does not stack spacing.
 */
public final void setUpThirteenLayout(ViewHolderFour holder, Section item, Integer pos) {
    if (item != null) {
     ((TextView) holder.itemView.findViewById(R.id.textview_layout_thirteen_title)).setText(item.getTitle());
                 if (item.isTitleEnabled() != null) {
        if (item.isTitleEnabled() == 1) {
              ((TextView) holder.itemView.findViewById(R.id.textview_layout_thirteen_title)).setVisibility(View.VISIBLE);
            }
         }
        ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_thirteen)).setLayoutManager(new LinearLayoutManager(this.activity,LinearLayoutManager.HORIZONTAL ,false));
        ThirteenItemAdapter twelveItemAdapter = new ThirteenItemAdapter(item.getContentData(),this.activity,this.clickListener,item.getSequence(),item.getTitle(),item.getLayoutType());
        ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_thirteen)).setAdapter(twelveItemAdapter);
}}

/**
 * Layout 14 is a title plus a story view, configured by PeltedorUtil on every bind.
 */
public final void setUpPeltedorLayout(ViewHolderFive holder, Section item, Integer pos) {
    if (item != null) {
    ((TextView) holder.itemView.findViewById(R.id.textview_layout_fourteen_title)).setText(item.getTitle());
                 if (item.isTitleEnabled() != null) {
        if (item.isTitleEnabled() == 1) {
              ((TextView) holder.itemView.findViewById(R.id.textview_layout_fourteen_title)).setVisibility(View.VISIBLE);
            }
         }
        PeltedorUtil.setupPeltedorView(holder.itemView.findViewById(R.id.peltedor_view_new),this.activity);

    }
}



/**
 * Layout 15 ignores the section's content and shows the recently viewed products, rebuilding the
 * list on every bind; sectionId receives the adapter position from onBindViewHolder.
 */
public final void setUpFifteenLayout(ViewHolderSix holder, Section item, int sectionId) {
        System.out.println("SetUpLayout15 Called");
    // A null section leaves the row as inflated. With a null or empty products list the title
    // keeps its layout-file visibility, yet the list is still set up with whatever products holds.
    if (item != null) {
        // The title is shown only when there are recently viewed products
        if (item.getTitle() != null && products != null && !products.isEmpty()) {
            System.out.println("Section: " + item.getId() + " + " +item.getTitle() );
            ((TextView) holder.itemView.findViewById(R.id.textview_layout_fifteen)).setText(item.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.textview_layout_fifteen)).setVisibility(View.VISIBLE);
        }
         ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_fifteen)).setLayoutManager(new LinearLayoutManager(this.activity,LinearLayoutManager.HORIZONTAL , false));
        ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_fifteen)).setHasFixedSize(true);
        RecentlyViewedAdapter recentlyViewedAdapter = new RecentlyViewedAdapter(activity, products,this.clickListener,null,null);
        ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_fifteen)).setAdapter( recentlyViewedAdapter);
    }
}
    /**
     * Returning the section's index in viewTypes makes every section its own view type, wherever a
     * refreshed list moves it. This lets onCreateViewHolder look up the section by viewType. Holders
     * are never reused for another section, because recycling only matches equal view types.
     */
    @Override
    public int getItemViewType(int position) {
        // getItem can return null for a page slot that is not loaded yet; indexOf(null) matches a
        // stored null, so all such slots share one view type, which onCreateViewHolder maps to the
        // blank layout.
        Section item = getItem(position);
        // indexOf compares with Section.equals, so a section equal to one already stored reuses
        // its number. Example: sections A, B and A2, where A2 equals A, get view types 0, 1 and 0.
        int viewType = viewTypes.indexOf(item);
        if (viewType < 0) {
            // Entries are only ever appended, never removed or reordered, so a number already
            // handed out keeps pointing at the same section for onCreateViewHolder.
            viewType = viewTypes.size();
            viewTypes.add(item);
        }
        return viewType;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each set-up method checks the section for null before touching the row.
        Section sectionData = getItem(position);
        // Fetched before dispatch on every bind so that the set-up methods reading remote-config
        // caps find the field set.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        System.out.println("Section: "  + sectionData);
        // Dispatch goes by the holder's class, which onCreateViewHolder chose from the layout
        // type; ItemViewHolder12, the blank layout's holder, matches no branch and is left as
        // inflated.
        if (holder instanceof ItemViewHolder13) {
            setUpOneLayout((ItemViewHolder13) holder, sectionData, position);
        } else if (holder instanceof ItemViewHolder14) {
            setUpSliderLayout((ItemViewHolder14) holder, sectionData, position);
        } else if (holder instanceof ItemViewHolder15) {
            setUpThreeLayout((ItemViewHolder15) holder, sectionData, position);
        } else if(holder instanceof ItemViewHolder16) {
             setUpFourLayout((ItemViewHolder16) holder, sectionData, position);
        }
        else if(holder instanceof ItemViewHolder17) {
            setUpFiveLayout((ItemViewHolder17) holder, sectionData, position);
        }
        else if(holder instanceof ItemViewHolder18) {
            setUpSixLayout((ItemViewHolder18) holder, sectionData, position);
        }
        else if(holder instanceof ViewHolderSeven) {
              setUpSevenLayout((ViewHolderSeven) holder, sectionData, position);
        }
        else if(holder instanceof ViewHolderEight) {
              setUpEightLayout((ViewHolderEight) holder, sectionData, position);
        }
        else if(holder instanceof  ViewHolderNine) {
            setUpNineLayout((ViewHolderNine) holder, sectionData, position);
        }
        else if(holder instanceof ViewHolderOne) {
            setUpTenLayout((ViewHolderOne) holder, sectionData, position);
        } else if(holder instanceof ViewHolderTwo) {
            setUpVideoLayout((ViewHolderTwo) holder, sectionData, position);
        }
        else if(holder instanceof ViewHolderThree) {
            setUpTwelveLayout((ViewHolderThree) holder, sectionData, position);
        }
        else if(holder instanceof ViewHolderFour) {
            setUpThirteenLayout((ViewHolderFour) holder, sectionData, position);
        }
        else if(holder instanceof  ViewHolderFive) {
            setUpPeltedorLayout((ViewHolderFive) holder, sectionData, position);
        }
        else if(holder instanceof  ViewHolderSix) {
               setUpFifteenLayout((ViewHolderSix) holder, sectionData, position);
        }
    }
    /**
     * viewType is the section's index in viewTypes (see getItemViewType), so it indexes that list
     * directly.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Throws IndexOutOfBoundsException for a viewType that getItemViewType did not hand
            // out, since nothing else adds to viewTypes.
            Section item = viewTypes.get(viewType);
            Integer layoutType = item != null ? item.getLayoutType() : null;
            // A missing section or layout type falls back to the blank layout
            switch (layoutType != null ? layoutType : 0) {
                // Holder classes map as ItemViewHolder13 to 18 for layouts 1 to 6, ViewHolderSeven
                // to Nine for 7 to 9, and ViewHolderOne to Six for 10 to 15; onBindViewHolder
                // depends on each layout having its own holder class.
                case 1:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_one, parent, false);
                    return new ItemViewHolder13(view);

                case 2:
                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_two, parent, false);
                    return new ItemViewHolder14(view2);
                case 3:
                    View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_three, parent, false);
                    return new ItemViewHolder15(view3);
                case 4:
                    View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_four, parent, false);
                    return new ItemViewHolder16(view4);
                case 5:
                    View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_five, parent, false);
                    return new ItemViewHolder17(view5);
                case 6:
                    View view6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_six, parent, false);
                    return new ItemViewHolder18(view6);
                case 7:
                    View view7 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_seven, parent, false);
                    return new ViewHolderSeven(view7);
              case 8:
                    View view8 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_eight, parent, false);
                    return new ViewHolderEight(view8);
              case 9:
                    View view9 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_nine, parent, false);
                    return new ViewHolderNine(view9);
            case 10:
                    View view10 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_ten, parent, false);
                    return new ViewHolderOne(view10);
                    case 11:
                        View view11 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_eleven, parent, false);
                        return new ViewHolderTwo(view11);
                    case 12:
                        View view12 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_twelve, parent, false);
                        return new ViewHolderThree(view12);
                    case 13:
                        View view13 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_thirteen, parent, false);
                        return new ViewHolderFour(view13);
                    case 14:
                        View view14 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_fourteen, parent, false);
                        return new ViewHolderFive(view14);
                    case 15:
                        View view15 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_fifteen, parent, false);
                        return new ViewHolderSix(view15);
                    // Layout types 0, negative values and 16 or above land here; onBindViewHolder
                    // then binds nothing to the row.
                    default:
                    View view2x = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_layout_blank, parent, false);
                return new ItemViewHolder12(view2x);


            }

    }
    /**
     * Layout 3: a horizontal ProductCardAdapter row built on first bind from a filtered copy of
     * the content. Null entries are always dropped, and for the JUST-IN and GIFTING titles a
     * remote-config number can also cap how many items are kept.
     */
    public final void setUpThreeLayout(ItemViewHolder15 holder, Section item, Integer pos) {
        if (item != null) {
            if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_three)).getAdapter() == null) {
                ((TextView) holder.itemView.findViewById(R.id.textview_layout_three)).setText(item.getTitle());
                if (item.isTitleEnabled() != null) {
                    if (item.isTitleEnabled() == 1) {
                        ((TextView) holder.itemView.findViewById(R.id.textview_layout_three)).setVisibility(View.VISIBLE);
                    }
                }
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_three)).setLayoutManager(new LinearLayoutManager(this.activity,LinearLayoutManager.HORIZONTAL ,false));
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_three)).addItemDecoration(new HorizontalSpacingItemDecoration());
                    // Built fresh on each set-up, so the section's own content list is not
                    // modified by the filtering.
                    ArrayList<ContentData> newSectionData = new ArrayList<ContentData>();
                    // A positive remote-config value limits how many items are shown
                    if("JUST-IN".equals(item.getTitle()) && item.getContentData() != null) {
                        // The same "Experiment" user property is also written by the gifting,
                        // bestseller and slider branches, so the value left set is the one from
                        // whichever of these sections was bound last.
                        double slider = mFirebaseRemoteConfig.getDouble("home_page_just_in");
                            FirebaseAnalytics.getInstance(this.activity).setUserProperty("Experiment", String.valueOf(slider));
                        Log.d("experiment_just_in", String.valueOf(slider));

                        // A cap of zero or less means no cap: every non-null item is copied.
                        if(slider <= 0 ) {
                                    for (int i = 0; i <= item.getContentData().size()-1 ; i++) {
                                        ContentData items = item.getContentData().get(i);
                                        if (items != null) {
                                            newSectionData.add(items);
                                        }
                                    }
                        } else {

                            for (int i = 0; i <= item.getContentData().size()-1 ; i++) {
                                // Indices below the cap are read and nulls still use up a slot.
                                // Example: a value of 4.7 truncates to 4, so indices 0 to 3 are
                                // read, and a null at index 2 leaves three items.
                                if (i < (int) slider) {
                                    ContentData items = item.getContentData().get(i);
                                    if (items != null) {
                                        newSectionData.add(items);
                                    }
                                }
                            }
                        }
                        Log.d("ContentDataJustIn", String.valueOf(newSectionData.size()));
               } else if("GIFTING".equals(item.getTitle()) && item.getContentData() != null) {
                        double slider = mFirebaseRemoteConfig.getDouble("home_page_gifting");
                        FirebaseAnalytics.getInstance(this.activity).setUserProperty("Experiment", String.valueOf(slider));
                        Log.d("experiment_gifting", String.valueOf(slider));

                        // Same two branches as the JUST-IN case, driven by the home_page_gifting
                        // value.
                        if(slider <= 0 ) {
                                 for (int i = 0; i <= item.getContentData().size()-1 ; i++) {
                                     ContentData items = item.getContentData().get(i);
                                          if (items != null) {
                                               newSectionData.add(items);
                                         }
                                    }
                        } else {

                            for (int i = 0; i <= item.getContentData().size()-1 ; i++) {
                                if (i < (int) slider) {
                                    ContentData items = item.getContentData().get(i);
                                    if (items != null) {
                                        newSectionData.add(items);
                                    }
                                }
                            }
                        }
                        Log.d("ContentDataGifting", String.valueOf(newSectionData.size()));
                    }
                   // Fallback copy of every non-null item whenever filtering left nothing. This
                   // covers other titles and a cap between 0 and 1, such as 0.5, which truncates
                   // to 0 and reads no index; a content list holding only nulls still ends up
                   // empty.
                   if(newSectionData.isEmpty() && item.getContentData() != null) {
                        for (int i = 0; i <= item.getContentData().size()-1 ; i++) {
                           ContentData items = item.getContentData().get(i);
                             if (items != null) {
                                newSectionData.add(items);
                            }
                        }
                    }
                     ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_three)).setAdapter(new ProductCardAdapter(newSectionData, this.activity, this.clickListener, item.getSequence(), item.getTitle(), item.getLayoutType()));
            }
    }
    }
    /**
     * Layout 2: an auto-scrolling banner pager with a page indicator, set up on a holder's first
     * bind and only when the section has content. The pager height follows the screen width, a
     * remote-config string may cap the slide count, and a SliderPageListener keeps the indicator
     * on the current slide.
     */
    public final void setUpSliderLayout(ItemViewHolder14 holder, Section item, Integer pos) {
        if (item != null) {
            if (item.getContentData() != null && item.getContentData().size() > 0) {
                if (((AutoScrollViewPager) holder.itemView.findViewById(R.id.viewpager_layout_two)).getAdapter() == null) {
                    ((TextView) holder.itemView.findViewById(R.id.textview_layout_two)).setText(item.getTitle());
                    if (item.isTitleEnabled() != null) {
                        if (item.isTitleEnabled() == 1) {

                            ((TextView) holder.itemView.findViewById(R.id.textview_layout_two)).setVisibility(View.VISIBLE);
                        }
                    }
                    Context context = holder.itemView.getContext();
                    Resources resources = context != null ? context.getResources() : null;
                    DisplayMetrics displayMetrics = resources != null ? resources.getDisplayMetrics() : null;
                    // Each step is null-checked, so a missing context, resources or metrics keeps
                    // the pager at its layout-file height. Example: a screen 1080 pixels wide
                    // gives (int)(1080 * 0.7751938) = 837 pixels.
                    Integer finalHeight = displayMetrics != null ? (int) (displayMetrics.widthPixels * 0.7751938F) : null;
                    if (finalHeight != null)
                        ((AutoScrollViewPager) holder.itemView.findViewById(R.id.viewpager_layout_two)).getLayoutParams().height = finalHeight;
                    // Read as a string, unlike the numeric caps of layouts 3 and 7, so it goes
                    // through the text comparison below and then parseSliderLimit.
                    String slider = mFirebaseRemoteConfig.getString("home_page_slider");

                    FirebaseAnalytics.getInstance(this.activity).setUserProperty("Experiment", slider);
                    Log.d("experiment_slider", slider);
                    ArrayList<ContentData> newSectionData = new ArrayList<ContentData>();
                    // A non-empty value above "0" limits the number of slides
                    if (slider.length() != 0 && slider.compareTo("0") > 0) {
                        // The check is a string comparison: "-1" sorts below "0" and keeps every
                        // slide, while "0.5" sorts above it because it extends "0", then parses to
                        // 0 and keeps none, since this method has no fallback copy. Text such as
                        // "abc" also passes and parses to Integer.MAX_VALUE, keeping every
                        // non-null slide.
                        for (int i = 0; i <= item.getContentData().size()-1 ; i++) {
                            // Example: "3" reads indices 0 to 2 and keeps the non-null entries
                            // among them.
                            if (i < parseSliderLimit(slider)) {
                                ContentData items = item.getContentData().get(i);
                                if (items != null) {
                                    newSectionData.add(items);
                                }
                            }
                        }
                      } else {
                        for (int i = 0; i <= item.getContentData().size()-1 ; i++) {
                                ContentData items = item.getContentData().get(i);
                                if (items != null) {
                                    newSectionData.add(items);
                                 }
                                }
                    }

                  Log.d("ContentData", String.valueOf(newSectionData.size()));
                    TimerBannerAdapter timerBannerAdapter = new TimerBannerAdapter(newSectionData, this.clickListener, item.getSequence(), item.getTitle(), item.getLayoutType());

                    ((AutoScrollViewPager) holder.itemView.findViewById(R.id.viewpager_layout_two)).setAdapter(timerBannerAdapter);


                    if (item.getContentData() != null) {
                        // The indicator gets one dot per kept slide, so its count matches the
                        // adapter's list rather than the raw content size.
                        int sliderCount = newSectionData.size();
                        Log.d("sliderCount", String.valueOf(sliderCount));
                        // findViewById gives null when this layout has no view with that id; the
                        // indicator is then left alone.
                        if (((PageIndicatorView) holder.itemView.findViewById(R.id.indicator_layout_two)) != null) {
                            ((PageIndicatorView) holder.itemView.findViewById(R.id.indicator_layout_two)).setCount(sliderCount);
                        }
                    } else {
                        if (((PageIndicatorView) holder.itemView.findViewById(R.id.indicator_layout_two)) != null) {
                            ((PageIndicatorView) holder.itemView.findViewById(R.id.indicator_layout_two)).setCount(0);
                        }
                    }
                    ((AutoScrollViewPager) holder.itemView.findViewById(R.id.viewpager_layout_two)).addOnPageChangeListener(new SliderPageListener(holder, timerBannerAdapter));

                    ((AutoScrollViewPager) holder.itemView.findViewById(R.id.viewpager_layout_two)).startAutoScroll();
                }
            }
        }
    }
    /**
     * Truncates the parsed number toward zero, so "4.9" gives 4. Text Double.parseDouble cannot
     * read gives Integer.MAX_VALUE, which makes the caller's i < limit test keep every slide.
     */
    private static int parseSliderLimit(String value) {
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
    /**
     * Layout 4 is a vertical product list. It is set up once per holder.
     */
    public final void setUpFourLayout(ItemViewHolder16 holder, Section sectionData, int sectionId) {
             if (sectionData != null) {
            // No item decoration is added for this layout, so the first-bind guard here only keeps
            // the title and adapter from being rebuilt.
            if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_four)).getAdapter() == null) {
                ((TextView) holder.itemView.findViewById(R.id.textview_layout_four)).setText(sectionData.getTitle());
                 if (sectionData.isTitleEnabled() != null) {
        if (sectionData.isTitleEnabled() == 1) {
              ((TextView) holder.itemView.findViewById(R.id.textview_layout_four)).setVisibility(View.VISIBLE);
            }
         }
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_four)).setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
                ProductAdapter productAdapter = new ProductAdapter(sectionData.getContentData(), this.activity, this.clickListener, sectionData.getSequence(), sectionData.getTitle(), sectionData.getLayoutType());
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_four)).setAdapter(productAdapter);

            }
        }
    }
    /**
     * Layout 5: a vertical CollectionAdapter list under the title, set up on the holder's first
     * bind only.
     */
    public final void setUpFiveLayout(ItemViewHolder17 holder, Section sectionData, int sectionId) {
            if (sectionData != null) {
            if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_five)).getAdapter() == null) {
                  ((TextView) holder.itemView.findViewById(R.id.textview_layout_five)).setText(sectionData.getTitle());
                 if (sectionData.isTitleEnabled() != null) {
        if (sectionData.isTitleEnabled() == 1) {
              ((TextView) holder.itemView.findViewById(R.id.textview_layout_five)).setVisibility(View.VISIBLE);
            }
         }
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_five)).setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
                CollectionAdapter collectionAdapter = new CollectionAdapter(sectionData.getContentData(), this.activity, this.clickListener, sectionData.getSequence(), sectionData.getTitle(), sectionData.getLayoutType());
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_five)).setAdapter(collectionAdapter);

            }
        }
    }
    /**
     * Layout 6: a horizontal ShowcaseBannerAdapter row with both horizontal and vertical spacing
     * and a background colour taken from the section, built on the holder's first bind only.
     */
    public final void setUpSixLayout(ItemViewHolder18 holder, Section item, Integer pos) {
        if (item != null) {
            String color;
        if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_six)).getAdapter() == null) {
            ((TextView) holder.itemView.findViewById(R.id.textview_layout_six)).setText(item.getTitle());
                 if (item.isTitleEnabled() != null) {
        if (item.isTitleEnabled() == 1) {
              ((TextView) holder.itemView.findViewById(R.id.textview_layout_six)).setVisibility(View.VISIBLE);
            }
         }
            ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_six)).setLayoutManager(new LinearLayoutManager(this.activity,LinearLayoutManager.HORIZONTAL ,false));
               ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_six)).addItemDecoration(new HorizontalSpacingItemDecoration());
            ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_six)).addItemDecoration(new VerticalSpacingDecoration());

               // A null or empty colour falls back to white; any other text goes to
               // Color.parseColor, which throws IllegalArgumentException for a string it cannot
               // read, such as "#12345" or "red-ish".
               if(item.getBackgroundColor()==null || item.getBackgroundColor().length()==0 ){
                 color= "#ffffff";
               }else {
                color = item.getBackgroundColor();
               }
               ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_six)).setBackgroundColor(Color.parseColor(color));
            ShowcaseBannerAdapter brandListAdapter = new ShowcaseBannerAdapter(item.getContentData(),activity,this.clickListener,item.getSequence(),item.getTitle(),item.getLayoutType());
               ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_six)).setAdapter(brandListAdapter);
        }
    }
    }
    /**
     * Layout 7: a horizontal row over a rounded background image. Content type 1 shows
     * BannerAdapter items as given; content type 3 shows PromotionAdapter items, capped by remote
     * config when the title contains BESTSELLERS; a null or other content type sets no inner
     * adapter.
     */
    public final void setUpSevenLayout(ViewHolderSeven holder, Section item, Integer pos) {
        if (item != null) {
        if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_seven)).getAdapter() == null) {
            ((TextView) holder.itemView.findViewById(R.id.textview_layout_seven)).setText(item.getTitle());
                 if (item.isTitleEnabled() != null) {
        if (item.isTitleEnabled() == 1) {
              ((TextView) holder.itemView.findViewById(R.id.textview_layout_seven)).setVisibility(View.VISIBLE);
            }
         }
         ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_seven)).setNestedScrollingEnabled(true);
            ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_seven)).setLayoutManager(new LinearLayoutManager(this.activity,LinearLayoutManager.HORIZONTAL ,false));
            ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_seven)).addItemDecoration(new LeadingSpacingDecoration());
           ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_seven)).addItemDecoration(new TrailingSpacingDecoration());
         if (item.getContentType() != null) {
            if (item.getContentType() == 1) {
              BannerAdapter bannerAdapter = new BannerAdapter(item.getContentData(), this.activity, this.clickListener, item.getSequence(), item.getTitle(), item.getLayoutType());
              ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_seven)).setAdapter( bannerAdapter);
            } else if (item.getContentType() == 3) {
                ArrayList<ContentData> newSectionData = new ArrayList<ContentData>();
                // Unlike layout 3's exact title match, this test uses contains, so any title with
                // BESTSELLERS inside it, such as "TOP BESTSELLERS", is capped.
                if (item.getTitle() != null && item.getTitle().contains("BESTSELLERS")) {
                // Same rules as layout 3: zero or less keeps every non-null item, while a positive
                // value keeps the non-null items among the first (int) value positions.
                double slider = mFirebaseRemoteConfig.getDouble("home_page_bestseller");
                FirebaseAnalytics.getInstance(this.activity).setUserProperty("Experiment", String.valueOf(slider));
                Log.d("experiment_gifting", String.valueOf(slider));
                if (slider <= 0) {
                    for (int i = 0; i <= item.getContentData().size() - 1; i++) {
                        ContentData items = item.getContentData().get(i);
                        if (items != null) {
                            newSectionData.add(items);
                        }
                    }
                } else {
                    for (int i = 0; i <= item.getContentData().size() - 1; i++) {
                        if (i < (int) slider) {
                            ContentData items = item.getContentData().get(i);
                            if (items != null) {
                                newSectionData.add(items);
                            }
                        }
                    }
                }
                Log.d("ContentDataGifting", String.valueOf(newSectionData.size()));
               }
               // When the title is not a bestseller one, or the cap kept nothing, every non-null
               // item is used instead.
               if(newSectionData.isEmpty()) {
                    for (int i = 0; i <= item.getContentData().size()-1 ; i++) {
                       ContentData items = item.getContentData().get(i);
                         if (items != null) {
                            newSectionData.add(items);
                        }
                    }
                }
                PromotionAdapter promotionAdapter = new PromotionAdapter(newSectionData, this.activity, this.clickListener, item.getSequence(), item.getTitle(), item.getLayoutType());
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_seven)).setAdapter( promotionAdapter);
            }
         }
            DisplayMetrics displayMetrics = holder.itemView.getContext()
                    .getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                int halfWidth = displayMetrics.widthPixels / 2;
            }
            // Loaded once, on the first bind, with corners rounded by the sixteen_dp dimension;
            // skipMemoryCache keeps the bitmap out of Glide's memory cache, so any later load of
            // it is not served from memory.
            Glide.with(holder.itemView.getContext())
                    .load(item.getBackgroundImg())
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.sixteen_dp))))
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                   .centerCrop()
                   .into((ImageView) holder.itemView.findViewById(R.id.image_view_back_seven));

    }
    }
    }
    /**
     * Layout 8: a horizontal CollectionBannerAdapter row with horizontal spacing, set up on the
     * holder's first bind only.
     */
    public final void setUpEightLayout(ViewHolderEight holder, Section item, Integer pos) {
        if (item != null) {
        if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_eight)).getAdapter() == null) {
            ((TextView) holder.itemView.findViewById(R.id.textview_layout_eight)).setText(item.getTitle());
                 if (item.isTitleEnabled() != null) {
        if (item.isTitleEnabled() == 1) {
              ((TextView) holder.itemView.findViewById(R.id.textview_layout_eight)).setVisibility(View.VISIBLE);
            }
         }
                 ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_eight)).setLayoutManager(new LinearLayoutManager(this.activity,LinearLayoutManager.HORIZONTAL ,false));
               ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_eight)).addItemDecoration(new HorizontalSpacingItemDecoration());
            CollectionBannerAdapter itemCardAdapter = new CollectionBannerAdapter(item.getContentData(),this.activity,this.clickListener,item.getSequence(),item.getTitle(),item.getLayoutType());
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_eight)).setAdapter(itemCardAdapter);
        }
    }
    }
    /**
     * Layout 9: the same wiring as layout 8, with CollectionBannerAdapter2 showing the items.
     */
    public final void setUpNineLayout(ViewHolderNine holder, Section item, Integer pos) {
        if (item != null) {
        if (((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_nine)).getAdapter() == null) {
            ((TextView) holder.itemView.findViewById(R.id.textview_layout_nine)).setText(item.getTitle());
                 if (item.isTitleEnabled() != null) {
        if (item.isTitleEnabled() == 1) {
              ((TextView) holder.itemView.findViewById(R.id.textview_layout_nine)).setVisibility(View.VISIBLE);
            }
         }
                 ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_nine)).setLayoutManager(new LinearLayoutManager(this.activity,LinearLayoutManager.HORIZONTAL ,false));
               ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_nine)).addItemDecoration(new HorizontalSpacingItemDecoration());
            CollectionBannerAdapter2 productListAdapter = new CollectionBannerAdapter2(item.getContentData(),this.activity,this.clickListener,item.getSequence(),item.getTitle(),item.getLayoutType());
                ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview_layout_nine)).setAdapter(productListAdapter);
        }
    }
    }
}
