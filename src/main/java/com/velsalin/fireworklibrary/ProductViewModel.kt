/*
 * Exposes the product overlay state for one video as LiveData derived from VideoViewModel and,
 * when one is given, LivestreamViewModel. Count text, count label visibility and card visibility
 * are recomputed from the video type, the product map and the highlighted entity whenever one of
 * those sources changes. The card image URL is rederived from card visibility. Click handlers post
 * Event-wrapped values that the view layer reads to open the product list or a product's detail.
 */
package com.velsalin.fireworklibrary

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel
import com.velsalin.fireworklibrary.models.Event

class ProductViewModel(
    val videoViewModel: VideoViewModel,
    val livestreamViewModel: LivestreamViewModel?
) : ViewModel() {

    val productCount: LiveData<String>
    private val _productCount: LiveData<String>
    val productCountLabelVisibility: LiveData<Boolean>
    private val _productCountLabelVisibility: MediatorLiveData<Boolean>

    val productCardVisibility: LiveData<Boolean>
    private val _productCardVisibility: MediatorLiveData<Boolean>
    val productCardImageUrl: LiveData<String?>

    private val _displayProductList: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val displayProductList: LiveData<Event<Boolean>> = _displayProductList

    private val _displayProductDetail: MutableLiveData<Event<Product>> = MutableLiveData()
    val displayProductDetail: LiveData<Event<Product>> = _displayProductDetail

    init {
        // A null product map counts as zero, so the text is "0" rather than empty.
        _productCount = videoViewModel.products.map { (it?.size ?: 0).toString() }
        productCount = _productCount

        _productCountLabelVisibility = MediatorLiveData<Boolean>().apply {
            // Latest values seen from each source, held inside the apply block so both addSource
            // callbacks update the same pair before recomputing.
            var videoType: String? = null
            var count = 0

            // The count label is shown only for non live stream videos with more than one product
            fun updateCountLabelVisibility() {
                value = if (videoType == "live_stream") false
                else count > 1
            }

            addSource(videoViewModel.videoType) {
                videoType = it
                updateCountLabelVisibility()
            }
            addSource(videoViewModel.products) {
                // Example: a regular video with 1 product gives false and one with 2 gives true; a
                // live stream gives false whatever the count.
                count = it?.size ?: 0
                updateCountLabelVisibility()
            }
        }
        productCountLabelVisibility = _productCountLabelVisibility


        _productCardVisibility = MediatorLiveData<Boolean>().apply {
            var videoType: String? = null
            // Only updated when a LivestreamViewModel was passed; otherwise it stays null, so a
            // live stream card is never shown.
            var highlightEntity: String? = null
            var count = 0

            // Live streams show the card only for a highlighted product, other videos when they have products
            fun updateCardVisibility() {
                value = if (videoType == "live_stream") highlightEntity != null
                else count != 0
            }

            addSource(videoViewModel.videoType) {
                videoType = it
                updateCardVisibility()
            }
            addSource(videoViewModel.products) {
                count = it?.size ?: 0
                updateCardVisibility()
            }
            livestreamViewModel?.let {
                addSource(it.highlightEntity) {
                    highlightEntity = it
                    updateCardVisibility()
                }
            }
        }
        productCardVisibility = _productCardVisibility

        // Recomputed each time card visibility is set, reading the video type, products and
        // highlight as they stand at that moment rather than observing them.
        productCardImageUrl = productCardVisibility.map { isVisible ->
            val videoType = videoViewModel.videoType.value
            val products = videoViewModel.products.value
            val highlightEntity = livestreamViewModel?.highlightEntity?.value

            when (isVisible) {
                true -> if (videoType == "live_stream") {
                    if (highlightEntity != null)
                        // The highlighted entity is used as the map key; a key with no product
                        // gives firstImageUrl(null) and so a null URL.
                        firstImageUrl(products?.get(highlightEntity))
                    else null
                } else {
                    // Takes the first entry of the product map; a visible non-live card implies
                    // count != 0, so the map has an entry here.
                    firstImageUrl(products?.values?.toList()?.get(0))
                }
                false -> null
            }
        }
    }

    fun onProductListClicked(view: View) {
        _displayProductList.value = Event(true)
    }

    /**
     * Live streams open the tapped product's detail, and a null product sets null rather than an
     * event; any other video opens the whole list.
     */
    fun onProductClicked(view: View, product: Product?) {
        if (videoViewModel.videoType.value == "live_stream")
            _displayProductDetail.value = product?.let { Event(it) }
        else
            _displayProductList.value = Event(true)
    }

    fun getHighlightedProduct(): Product? {
        return videoViewModel.products.value?.get(livestreamViewModel?.highlightEntity?.value)
    }

    /**
     * Null when the product is null or has no images or an empty list; otherwise the first image's
     * imageUrl.
     */
    fun firstImageUrl(product: Product?) =
        product?.images?.takeIf { it.isNotEmpty() }?.let { it[0].imageUrl }
}
