/*
 * Lets the user fill every option slot of a kit product and then add the whole kit to the bag. The
 * caller hands over the option list through the companion setter before starting the screen.
 * onCreate takes that list, reads the product and variant extras, fills the RecyclerView and sets
 * the add-to-cart button by stock. A shade click opens SwatchesShadeActivity for a result, and
 * onActivityResult writes the chosen option back at the same index. The add-to-cart click sends a
 * ProductWithKit only when every option has a kit and the variant is in stock. Back and up both go
 * through returnToHome, which clears the pending list and returns the bag quantity.
 */
package com.app.sugarcosmetics.productscreen.activity

import app.adapter.ChooseProductAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarCordinatorBehaviorButton
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar
import decoration.SugarOptionsLastItemDecoration
import decoration.SugarOptionsSpacingDecoration
import app.analytics.AppUpdateChecker
import app.session2.ProductType
import app.navigation.IntentNavigator
import viewmodel.ProductWithSelectionViewModel

class ChooseProductActivity : SugarActivity(), View.OnClickListener, AppUpdateChecker.UpdateListener {
    /**
     * Holds the list given to the adapter in onCreate. onActivityResult replaces entries here in
     * place and then notifies the adapter for that index.
     */
    private var sugarOptions: ArrayList<SugarOptions>? = null
    /**
     * Lazy, so the ViewModelProvider is only resolved on first use, which is the add-to-cart
     * request.
     */
    private val viewModel: ProductWithSelectionViewModel by lazy {
        ViewModelProvider(this).get(
            ProductWithSelectionViewModel::class.java
        )
    }
    private var adapter: ChooseProductAdapter? = null
    /**
     * productId, productName and productPrice have public getters because ProductAddToCartObserver
     * reads them for analytics; only this class assigns them.
     */
    var productId: Long? = null
        private set
    private var variantId: Long? = null
    var productName: String? = null
        private set
    var productPrice: Double? = null
        private set
    private var sugarType: Int? = null
    var selectedShade: String? = null
        private set
    private var bagBadge: TextView? = null
    /**
     * Kept as a Double. It is seeded from the launching intent, raised by showBagCount, and
     * returned to the caller only when positive.
     */
    private var bagQuantity = 0.0
    private var variant: Variants? = null
    private var clickedVariant: Variants? = null
    /**
     * Stock must be strictly above this value. The default 0 means one unit is enough;
     * onUpdateAvailable may overwrite it from remote config.
     */
    private var outOfStockThreshold: Long = 0

    companion object {
        // Options handed over by the caller before this screen is started
        private var pendingOptions: ArrayList<SugarOptions>? = null

        /**
         * Must be called before the activity starts, because onCreate reads pendingOptions once,
         * by reference.
         */
        fun setSugarOptions(list: ArrayList<SugarOptions>?) {
            pendingOptions = list
        }
    }


    /**
     * A null list leaves the RecyclerView without a layout manager or adapter. The last-item
     * decoration gets the final index, for example 2 for three options.
     */
    private fun setupSugarOptions(list: ArrayList<SugarOptions>?) {
        if (list != null) {
            findViewById<RecyclerView>(R.id.recyclerview_sugar_options).layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            adapter = ChooseProductAdapter(this, list)
            findViewById<RecyclerView>(R.id.recyclerview_sugar_options).adapter = adapter

            findViewById<RecyclerView>(R.id.recyclerview_sugar_options).addItemDecoration(
                SugarOptionsSpacingDecoration()
            )

            findViewById<RecyclerView>(R.id.recyclerview_sugar_options).addItemDecoration(
                SugarOptionsLastItemDecoration(list.size - 1)
            )
        }
    }

    /**
     * The view-model call runs inside the handler's execute. If it returns no LiveData, nothing is
     * observed and no result reaches ProductAddToCartObserver.
     */
    private fun addProductWithSelectionToCart(kit: ProductWithKit) {
        object : SugarHttpHandler() {
            override fun execute() {
                viewModel.addProductWithKit(kit)?.observe(
                    this@ChooseProductActivity,
                    ProductAddToCartObserver(this@ChooseProductActivity, this)
                )
            }
        }.start()
    }

    /**
     * With no variant passed in, the product counts as in stock. A variant without
     * inventory_quantity counts as out of stock. Otherwise, with a threshold of 2, a quantity of 3
     * is in stock and 2 is not.
     */
    private val isInStock: Boolean
        get() = if (variant != null) {
            if (variant?.inventory_quantity != null) {
                val in_stock = variant?.inventory_quantity?.toInt()
                if (in_stock!!.toLong() > outOfStockThreshold) {
                    true
                } else false
            } else false
        } else {
            true
        }

    /**
     * A null or non-positive count hides the badge and leaves bagQuantity unchanged. Before the
     * menu exists bagBadge is null, so only the stored quantity changes; onCreateOptionsMenu
     * replays it later.
     */
    fun showBagCount(bagCount: Int?) {
        if (bagCount != null && bagCount > 0) {
            bagQuantity = bagCount.toDouble()
            if (bagBadge != null) {
                bagBadge!!.text = bagCount.toString()
            }
            if (bagBadge != null) {
                bagBadge!!.visibility = View.VISIBLE
            }
        } else {
            if (bagBadge != null) {
                bagBadge!!.visibility = View.GONE
            }
        }
    }

    /**
     * A blank or missing remote value keeps the current threshold. A value that arrives after
     * onCreate's stock check only affects the check made on the add-to-cart click.
     */
    override fun onUpdateAvailable(firebaseRemoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig) {
        val value = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (value.asString() != null && value.asString().trim().isNotEmpty()) {
            outOfStockThreshold = value.asLong()
        }
    }

    /**
     * Only RESULT_OK replies to RequestCode are handled. clickedVariant is stored even when no
     * option comes back, and it is forwarded on the next shade click.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == Constants.RequestCode.RequestCode) {
            val itemSugarOption: SugarOptions? =
                data?.getParcelableExtra(Constants.Intent.SugarOptions)
            clickedVariant = data?.getParcelableExtra(Constants.Intent.Clicked_Variant)
            // An option returned without a product_options_kit is ignored, so its slot stays
            // unfilled and still blocks add to cart.
            if (itemSugarOption != null) {
                if (itemSugarOption.product_options_kit != null) {
                    val index = data?.extras?.getInt(Constants.Intent.SugarOptionsIndex)
                    if (sugarOptions != null && index != null) {
                        // Removing and then inserting at the same index keeps the order of the
                        // other options, which the kit list built on add to cart relies on.
                        sugarOptions?.removeAt(index)
                        sugarOptions?.add(index, itemSugarOption)
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Routed through returnToHome so the caller always receives a result with the bag quantity.
     */
    override fun onBackPressed() {
        returnToHome()
    }

    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            // Collects the titles of options that still lack a kit. For example, options A with a
            // kit and B without give [B], so only the error redraw happens.
            R.id.button_add_to_cart -> if (sugarOptions != null) {
                val sugarOptionsTitle = sugarOptions?.filter { sugarOption ->
                    sugarOption.product_options_kit == null
                }?.map {
                    it.title
                }?.toMutableList()
                // Errors are switched on before either notifyDataSetChanged, so incomplete rows
                // are redrawn in their error state.
                adapter?.setShowErrors(true)
                if (sugarOptionsTitle != null && sugarOptionsTitle.isEmpty()) {
                    adapter?.notifyDataSetChanged()
                    if (intent != null) {
                        var intentSugarType = intent.getIntExtra(Constants.Intent.SugarType, 0)
                        // Reads the type from the intent again rather than from the sugarType
                        // field; any other type does nothing here.
                        if (intentSugarType == ProductType.productWithSelectionType) {
                            if (isInStock) {
                                // The kits are mapped in option order. The cast to
                                // ArrayList<ProductOptionsKit> holds because the filter above
                                // found no null kit.
                                addProductWithSelectionToCart(
                                    ProductWithKit(
                                        productId,
                                        variantId,
                                        null,
                                        null,
                                        sugarOptions?.map { chooseproductadapterHelper ->
                                            chooseproductadapterHelper.product_options_kit
                                        }?.toMutableList() as ArrayList<ProductOptionsKit>,
                                        null,
                                        0
                                    )
                                )
                            } else {
                                Snackbar.make(
                                    findViewById<SugarCordinatorBehaviorButton>(R.id.button_add_to_cart),
                                    resources.getString(R.string.title_out_of_stock_cart_screen),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                } else {
                    adapter?.notifyDataSetChanged()
                }
            }
            // Reached from the bag action view, whose listener is set in onCreateOptionsMenu, and
            // from the snackbar action that ProductAddToCartObserver attaches.
            R.id.navigation_add_to_cart, R.id.snackbar_action -> IntentNavigator.startHomeWithActivityName(
                this@ChooseProductActivity,
                Constants.Activity.ChooseProductActivity
            )
            // The clicked view carries its SugarOptions under tag_sugar. Its position is found
            // with indexOf, which gives -1 if the option is not in the list.
            R.id.text_view_sugar_option_shade -> {
                var intent = Intent(this@ChooseProductActivity, SwatchesShadeActivity::class.java)
                intent.putExtra(
                    Constants.Activity.ActivityName,Constants.Activity.ChooseProductActivity
                )
                val sugarOptions = view?.getTag(R.string.tag_sugar) as SugarOptions
                intent.putExtra(Constants.Intent.SugarOptions,sugarOptions)
                intent.putExtra(
                    Constants.Intent.SugarOptionsIndex,
                   sugarOptions?.let {
                        this@ChooseProductActivity.sugarOptions?.indexOf(
                            it
                        )
                    }
                )
                intent.putExtra(Constants.Intent.Clicked_Variant,clickedVariant)
                 startActivityForResult(intent, Constants.RequestCode.RequestCode)
            }
        }
    }


    /**
     * Order matters here: the layout must be set before any findViewById call, and pendingOptions
     * and variant must be read before setup and the stock check. Missing numeric extras default to
     * 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_product)
        setSupportActionBar(findViewById(R.id.toolbar))
        if (supportActionBar != null) supportActionBar!!.setDisplayShowTitleEnabled(false)
        if (supportActionBar != null) supportActionBar!!.setDisplayShowHomeEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar)!!.title =
            resources.getString(R.string.title_choose_product)
        findViewById<SugarCordinatorBehaviorButton>(R.id.button_add_to_cart).setOnClickListener(
            this
        )
        AppUpdateChecker.Builder(this)
            .setUpdateListener(this)
            .buildAndCheck()
        if (intent != null) {
            sugarOptions=pendingOptions
            productId = intent.getLongExtra(Constants.Intent.ProductID, 0)
            variantId = intent.getLongExtra(Constants.Intent.VariantID, 0)
            bagQuantity = intent.getDoubleExtra(Constants.Intent.Bag_Quantity, 0.0)
            variant = intent.getParcelableExtra(Constants.Intent.Variant)
            productName = intent.getStringExtra(Constants.Intent.ProductName)
            productPrice = intent.getDoubleExtra(Constants.Intent.ProductPrice, 0.0)
            sugarType = intent.getIntExtra(Constants.Intent.SugarType, 0)
        }
        if (sugarOptions != null) {
            // A failure while building the list is only printed, and the screen still opens with
            // the button set below.
            try {
                setupSugarOptions(sugarOptions)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The button is shown in both branches; only its text, background and enabled state depend
        // on stock.
        if (isInStock) {
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_add_to_cart).setText(resources.getString(R.string.title_add_to_cart))
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_add_to_cart).setBackground(
                resources.getDrawable(R.drawable.drawable_rounded_corner_black_background_add_to_cart)
            )
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_add_to_cart).isEnabled = true
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_add_to_cart).visibility = View.VISIBLE
        } else {
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_add_to_cart).setText(resources.getString(R.string.title_out_of_stock))
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_add_to_cart).setBackground(
                resources.getDrawable(R.drawable.drawable_rounded_corner_out_of_stock)
            )
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_add_to_cart).isEnabled = false
            findViewById<SugarCordinatorBehaviorButton>(R.id.button_add_to_cart).visibility = View.VISIBLE
        }
    }

    /**
     * The bag badge only exists from this point on. The listener is set on the custom action view
     * because clicks on such a view do not reach onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_choose_product_screen, menu)
        val itemMenu = menu.findItem(R.id.navigation_add_to_cart)
        val menuItemView = MenuItemCompat.getActionView(itemMenu)
        bagBadge = menuItemView.findViewById<View>(R.id.tv_bag_quantity) as TextView
        bagBadge!!.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)
        menuItemView.setOnClickListener(this)
        // Replays any quantity that was recorded before the menu was built.
        showBagCount(bagQuantity.toInt())
        return true
    }

    /**
     * Handles the up arrow the same way as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                returnToHome()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * If the update check fails, the threshold stays at its current value.
     */
    override fun onFailure() {}

    /**
     * Clearing pendingOptions stops a later launch from reusing this list when the setter has not
     * been called. The result is always RESULT_OK, and it carries the bag quantity only when that
     * is positive.
     */
    private fun returnToHome() {
        pendingOptions = null
        val resultIntent = Intent()
        resultIntent.putExtra(
            Constants.Activity.ActivityName,
            Constants.Activity.ChooseProductActivity
        )
        if (bagQuantity > 0) {
            resultIntent.putExtra(
                Constants.Bundle.Bag_Quantity,
                bagQuantity
            )
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
