/*
 * Shows hot-pick products in a RecyclerView for the search screen. onCreateViewHolder inflates
 * adapter_hot_picks into an OrderItemViewHolder. onBindViewHolder loads each item's image with
 * Glide, sets its title, and stores the item and its position as view tags. Row clicks go to the
 * activity, which is registered as each row's click listener. A null list counts as empty.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.updatesearch.HotPicks;
import com.app.sugarcosmetics.searchscreen.SearchScreenActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.orderdetail.OrderItemViewHolder;

import java.util.ArrayList;

public final class HotPicksAdapter extends RecyclerView.Adapter<OrderItemViewHolder> {
    public final SearchScreenActivity activity;
    public final ArrayList<HotPicks> hotPicks;
public HotPicksAdapter(SearchScreenActivity appCompatActivity,  ArrayList<HotPicks> hotPicks) {
      this.activity = appCompatActivity;
      this.hotPicks = hotPicks;
   }

   @Override
   public void onBindViewHolder(OrderItemViewHolder holder, int position) {
      HotPicks item;
      // With a null list the item is null, and both the image load and the title receive null.
      if (hotPicks != null) {
          item = this.hotPicks.get(position);
      } else {
          item = null;
      }
       // Writes the image URL to standard output on every bind.
       StringBuilder stringBuilder = new StringBuilder();
       stringBuilder.append("Image URL V@ :  ").append((Object)(item!=null?item.getImageURL():null)).toString();

      System.out.println((Object)stringBuilder
      );

      // The corner radius is the eight_dp dimension converted to pixels. The placeholder shows
      // until the image loads.
      Glide.with(this.activity).load(item!=null?item.getImageURL():null)
              .apply(RequestOptions.bitmapTransform(new RoundedCorners(holder.itemView.
                      getResources().getDimensionPixelSize(R.dimen.eight_dp)))).placeholder(R.drawable.ic_placeholder)
              .into((AppCompatImageView)holder.itemView.findViewById(R.id.image_view_product));
      TextView titleView = (TextView)holder.itemView.findViewById(R.id.textview_product_title);
      titleView.setText(item!=null?item.getProduct_text():null);
      // The tag keys are string resource ids. The activity's click handler can read back the bound
      // HotPicks and its position from the clicked view.
      holder.itemView.setTag(R.string.tag_hot_picks,item);
      holder.itemView.setTag(R.string.tag_hot_picks_position,position);
      holder.itemView.setOnClickListener(this.activity);
   }

   @Override
   public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(
              R.layout.adapter_hot_picks, parent, false);
      return new OrderItemViewHolder(view);
   }

   @Override
   public int getItemCount() {
      ArrayList<HotPicks> picks = this.hotPicks;
      if (picks != null) {
          int size = picks.size();
          // Prints the size each time the RecyclerView asks for the count.
          StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append("Size : ").append(size).toString();

          System.out.println((Object)stringBuilder
          );

          return size;
      }
      return 0;
   }

   /**
    * Returning the position gives every row its own view type. onCreateViewHolder ignores
    * viewType, so every row still inflates the same layout.
    */
   @Override
   public int getItemViewType(int position) {
      return position;
   }
}
