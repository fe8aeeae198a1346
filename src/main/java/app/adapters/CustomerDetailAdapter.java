/*
 * Binds a list of CustomerDetails entries to rows inflated from one layout, each showing an
 * optional icon and title. Each bound row stores its icon id and title as view tags and hands its
 * clicks to the account fragment, which receives only the clicked View, so those tags are the
 * entry data it has at click time.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.CustomerDetails;
import com.app.sugarcosmetics.homescreen.view.fragments.MyAccountFragment;

import app.viewholder.ItemViewHolder8;
import binding.ImageBinder;

import java.util.ArrayList;

public final class CustomerDetailAdapter extends RecyclerView.Adapter<ItemViewHolder8> {
    public final MyAccountFragment myAccountFragment;
    /**
     * Held by reference and read by getItemCount on every call, so a change to this list shows
     * only after a notify call on this adapter.
     */
    public final ArrayList<CustomerDetails> customerDetails;

    public CustomerDetailAdapter(MyAccountFragment accountFragment, ArrayList<CustomerDetails> customerDetails) {
        super();
        this.myAccountFragment = accountFragment;
        this.customerDetails = customerDetails;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder8 holderSectionTwo, int position) {

        CustomerDetails data = customerDetails.get(position);
        // A null entry is skipped entirely, so the row keeps whatever an earlier bind left in it.
        if (data != null) {
            Integer img = data.getIc_image();
            if (img != null) {

                ImageView imageView = (ImageView) holderSectionTwo.itemView.findViewById(R.id.image_view_customer_detail);
                ImageBinder.bindImage(imageView, img);
            }

            View itemView = holderSectionTwo.itemView;
            // The image tag is written even when the id is null, which replaces a value left by an
            // earlier bind; the title tag below is written only for a non-null title.
            itemView.setTag(R.string.tag_detail_image, img);

            String title = data.getDetail_title();
            if (title != null) {
                ((TextView) holderSectionTwo.itemView.findViewById(R.id.textview_customer_deatil)).setText(title);
                itemView.setTag(R.string.tag_detail_title, title);
            }

            // Passing the fragment here requires it to implement View.OnClickListener.
            holderSectionTwo.itemView.setOnClickListener(myAccountFragment);
        }

    }

    @NonNull
    @Override
    public ItemViewHolder8 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_customer_detail_section_two, parent, false);
        return new ItemViewHolder8(view);
    }

    @Override
    public int getItemCount() {
        return customerDetails.size();
    }
}
