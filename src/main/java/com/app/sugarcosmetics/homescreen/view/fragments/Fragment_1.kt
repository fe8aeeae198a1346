/*
 * Shows one category's subcategories as a two-column grid and sends taps on a subcategory to the
 * matching screen. The grid is built in onActivityCreated from the Resbody and index handed over
 * by the pager. onClick reads the tapped link from a view tag. Links naming a collection or
 * product open directly, while others go to the server through redirectUrl, whose reply type picks
 * collection or product. redirectToScreen then rebuilds the address from the link's host and the
 * returned handle. Taps, double taps and long presses all share onClick.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import app.adapters.CategoryAdapter2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.category.Resbody
import com.app.sugarcosmetics.entity.category.SubCategory
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO
import com.app.sugarcosmetics.entity.urlredirect.Url
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.offers.adapter2.SpacingDecoration
import listeners.DoubleTapClickListener
import listeners.LongPressListener
import gesture.TapListener
import java.net.URL
import kotlinx.android.synthetic.main.fragment_1.*
import app.navigation.IntentNavigator

class Fragment_1 : Fragment, View.OnClickListener, TapListener, DoubleTapClickListener, LongPressListener {
    val resbody: Resbody?
    val position: Int
    val collection_screen = "collections"
    val product_screen = "products"
    /**
     * Codes compared against the server's redirect type: 1 means collection and 2 means product;
     * any other value leads to no navigation.
     */
    val collection_redirect_type = 1
    val product_redirect_type = 2
    /**
     * Both fields are overwritten by each redirect reply; handle becomes the last path segment of
     * the address that is built.
     */
    var redirectType: Int? = null
    var handle: String?=null

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }

    /**
     * With no arguments resbody is null, so onActivityCreated builds no grid.
     */
    constructor() : this(null, 0)

    constructor( resbody: Resbody?, position: Int){
        this.resbody = resbody
        this.position = position
    }

    /**
     * Create Category Grid Views
     **/
    fun setupCategoryGrid(resbody: ArrayList<SubCategory>) {
        recycle_view_Categories_new.adapter = CategoryAdapter2(this, resbody)
        recycle_view_Categories_new.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        // The decoration gets the last item index, so five subcategories give 4.
        recycle_view_Categories_new.addItemDecoration(SpacingDecoration(resbody.size - 1));
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_1, container, false)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_1->{
                // Both tags must already be set on the tapped view; the casts throw if a tag is
                // missing or has another type.
                val clickedItem = v.getTag(R.string.tag_clicked_subcategory) as String
                val clickedPosition = v.getTag(R.string.tag_position) as Int
                val  urlNew = Url(clickedItem)
                // The test uses "product", so a link containing "products" also matches; only
                // links with neither word need the server lookup.
                if (clickedItem.contains(collection_screen)
                        || clickedItem.contains("product"))
                {
                    val bundle = Bundle()
                    bundle.putString(Constants.source_Screen_Name,"categories screen")
                    IntentNavigator.openExternalLink(activity as AppCompatActivity,
                            clickedItem, bundle
                    )
                }
               else
                {
                   redirectUrl(urlNew)

                }
            }

        }
    }

    /**
     * Opens the address with the source screen recorded as the categories screen.
     */
    private fun openScreen(redirect_url: String, screen: String?) {
        val bundle = Bundle()
        bundle.putString(Constants.source_Screen_Name,"categories screen")
        IntentNavigator.openExternalLink(activity as AppCompatActivity,
                redirect_url, bundle
        )
    }

    /**
     * The reply arrives asynchronously through an observer tied to the view lifecycle, so it is
     * delivered only while this fragment's view is active.
     */
    private fun redirectUrl(url: Url) {
        val sugarHttpHandler = object : SugarHttpHandler(activity as Context) {
            override fun execute() {

                viewModel.redirectUrl(url)?.observe(viewLifecycleOwner, object:
                        SugarBlockingUiNetworkObserver<RedirectDTO, RefreshTokenMainRespone>(this@Fragment_1.activity as AppCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(urlRedirectDTO: RedirectDTO?) {
                        super.responseIsOkWithSuccessFromSugarServer(urlRedirectDTO)
                        println("RedirectUrl : "+urlRedirectDTO)

                        // Type and handle are stored on the fragment before navigating, so these
                        // fields always hold the latest reply.
                        this@Fragment_1.redirectType=urlRedirectDTO?.resbody?.type
                        this@Fragment_1.handle=urlRedirectDTO?.resbody?.handle
                        navigateToTarget(redirectType,url,this@Fragment_1.handle)

                    }

                    override fun responseIsOkWithFailFromSugarServer(failResponse: RedirectDTO?) {
                        super.responseIsOkWithFailFromSugarServer(failResponse)
                    }
                })

            }
        }
        sugarHttpHandler.start()
    }

    /**
     * If the tapped link has no url, the elvis return ends navigation without opening anything.
     */
    private fun navigateToTarget(redirectType: Int?, url: Url, handle: String?) {
        if (redirectType==collection_redirect_type){

            redirectToScreen(url.url ?: return,this.collection_screen,handle)

        }else if(redirectType==product_redirect_type){

            redirectToScreen(url.url ?: return,this.product_screen,handle)


        }

    }

    private fun redirectToScreen(nav_url: String, screen: String, handle: String?) {


        // authority is the host, plus any port, of the tapped link; with type 1 and a handle of
        // lipsticks, the result joins https, that host, collections and lipsticks with slashes.
        val authority =  URL(nav_url).authority
        val domain = authority.split("/")[0]
        if(screen == collection_screen)
        {
                openScreen("https://"+domain+"/"+this.collection_screen+"/"+handle, screen)
        }
        else if(screen == product_screen)
        {
            openScreen("https://"+domain+"/"+this.product_screen+"/"+handle, screen)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val categoryResbody=resbody
        if (categoryResbody != null) {
            // Picks this page's category by position; a null subCategory list returns without
            // building the grid.
            setupCategoryGrid(categoryResbody.category[position].subCategory ?: return)
        }



   }

    /**
     * All three gesture callbacks reuse onClick, so a tap, a double tap or a long press on a
     * subcategory does the same thing.
     */
    override fun onTap(view: View?) {
        onClick(view)
    }

    override fun onDoubleTap(view: View) {
        onClick(view)
    }

    override fun onLongPress(view: View) {
        onClick(view)
    }

}
