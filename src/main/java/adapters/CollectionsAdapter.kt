package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vto.adapters.TryProductAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.VirtualTryOn.VtoMainActivity
import com.app.sugarcosmetics.entity.Vto.vtoCollections

/**
 * The try-on collections of the VTO home: each row shows the collection's title over a horizontal
 * list of its products (TryProductAdapter). A null collection or product list shows an empty row.
 */
class CollectionsAdapter(
    private val activity: VtoMainActivity,
    private val collections: ArrayList<vtoCollections?>
) : RecyclerView.Adapter<CollectionsAdapter.CollectionViewHolder>() {

    class CollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.textview_vto_collection_title)
        val products: RecyclerView = itemView.findViewById(R.id.recyclerview_vto_collection_products)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder =
        CollectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_vto_collection, parent, false))

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val collection = collections[position]
        holder.title.text = collection?.title
        holder.products.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        holder.products.adapter = TryProductAdapter(activity, collection?.products ?: ArrayList())
    }

    override fun getItemCount(): Int = collections.size
}
