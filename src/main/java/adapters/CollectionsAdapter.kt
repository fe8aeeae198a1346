/*
 * Fills one row per entry of the collections list. Each row holds a nested horizontal RecyclerView
 * whose adapter gets that collection's products, or an empty list.
 */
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
 * The try-on collections of the virtual try-on home: one row per collection, its title above a
 * horizontal strip of its products (TryProductAdapter). A null collection shows an empty row.
 */
class CollectionsAdapter(
    private val activity: VtoMainActivity,
    private val collections: ArrayList<vtoCollections?>
) : RecyclerView.Adapter<CollectionsAdapter.CollectionViewHolder>() {

    class CollectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.vto_collection_title)
        val products: RecyclerView = view.findViewById(R.id.vto_collection_products)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_vto_collection, parent, false)
        return CollectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val collection = collections[position]
        holder.title.text = collection?.title
        // A fresh layout manager and TryProductAdapter are set on every bind, so a recycled row
        // drops the previous collection's products and scroll offset.
        holder.products.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // A null collection or a null product list falls back to a new empty ArrayList, so the
        // nested adapter never receives null.
        holder.products.adapter = TryProductAdapter(activity, collection?.products ?: ArrayList())
    }

    /**
     * Null entries count as rows too, each bound as an empty row.
     */
    override fun getItemCount(): Int = collections.size
}
