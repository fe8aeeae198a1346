/*
 * Shows the offers screen: logged-in users get personal "for you" offers plus general offers, and
 * guests get general offers only. After the activity is created, the fragment checks the session
 * and starts one of two SugarHttpHandler subclasses. Each handler observes LiveData from
 * PromotionOffersViewModel using an observer bound to the view lifecycle. The observer callbacks
 * switch layout sections between visible and gone, bind the recyclers, send view analytics and
 * re-enable swipe refresh. OffersRefreshState is a flag shared with the observers: it lets a swipe
 * refresh suppress their loading UI, and every finished request clears it. Row clicks copy offer
 * codes, open offer links and send click analytics to both trackers.
 */
package com.app.sugarcosmetics.new_offers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.navigation.IntentNavigator
import app.offers.adapter.ForYouOffersAdapter
import app.offers.adapter.GeneralOffersAdapter
import app.offers.adapter.PromotionOffersViewModel
import app.session.SessionPreferences
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.new_offer.ForYouDTO
import com.app.sugarcosmetics.entity.new_offer.GeneralOffersDTO
import com.app.sugarcosmetics.entity.new_offer.ResponseDTO
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.facebook.shimmer.ShimmerFrameLayout
import com.mohan.ribbonview.RibbonView
import new_offers.OffersRefreshState
import listener.OfferClickListener

/**
 * The fragment is its own click, offer and refresh listener, so it passes itself to the adapters
 * as both the fragment and the listener arguments.
 */
class OffersFragment : Fragment() , View.OnClickListener, OfferClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    companion object

    /**
     * Set true only when a success callback finishes, and false on server failure, null response
     * or the start of a swipe refresh.
     */
    var isDataLoaded: Boolean = false



    /**
     * Scoped to this fragment through ViewModelProvider(this) and created lazily on first use,
     * which is the first handler execute.
     */
    private val offersViewModel: PromotionOffersViewModel by lazy {
        ViewModelProvider(this).get(PromotionOffersViewModel::class.java)
    }
    /**
     * In this class, only CartQuantityHandler reads this view model.
     */
    private val productScreenViewModel: ProductScreenViewModel by lazy {
        ViewModelProvider(this).get(ProductScreenViewModel::class.java)
    }


    /**
     * Set on each offers success path, so it stays null until one has run.
     */
    private var generalOffersCount: Int?=null
    /**
     * Stays null on the guest path, because the guest success callback passes a literal 0 for
     * personal offers to analytics instead.
     */
    private var personalOffersCount: Int?=null
    /**
     * Read from the session once in onActivityCreated. onRefresh reuses this cached value, so a
     * login change is not seen until the fragment runs onActivityCreated again.
     */
    private var isLoggedIn = false
    /**
     * Built in onActivityCreated over the initial empty lists. The recyclers get fresh adapters
     * from setupForYouRecycler and setupGeneralOffersRecycler, not these instances.
     */
    lateinit var generalOffersAdapter: GeneralOffersAdapter
    lateinit var forYouAdapter: ForYouOffersAdapter
    /**
     * applyCartCount reaches this view only through safe calls, so while it is null every badge
     * update does nothing.
     */
    private var cartCountView: TextView? = null


    /**
     * Success callbacks replace these lists by assigning the response lists; they do not add to
     * the existing contents.
     */
    var  forYouOffers:ArrayList<ForYouDTO> = ArrayList()
    var  generalOffers:ArrayList<GeneralOffersDTO> = ArrayList()


    /**
     * Passing false for attachToRoot leaves attaching the view to the fragment manager.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_offers, container, false)

    }




    /**
     * Runs after onCreateView, so the requireView lookups inside the loaders find the inflated
     * layout. Both adapters are built before any load starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        isLoggedIn = SessionPreferences.isUserValid(activity as AppCompatActivity)

        generalOffersAdapter = GeneralOffersAdapter(this,this,generalOffers,this)
        forYouAdapter = ForYouOffersAdapter(this,this,forYouOffers,this)

        if(isLoggedIn.not()){
            loadGuestOffers()
        }
        else {
            loadUserOffers()
        }


    }


    /**
     * Every call creates a new layout manager and adapter over the given list. A refresh therefore
     * rebinds the whole list instead of updating the old adapter.
     */
    fun setupForYouRecycler( resbody: ArrayList<ForYouDTO>) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_offers_for_you)!!.layoutManager =
            LinearLayoutManager(activity as AppCompatActivity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_offers_for_you)!!.adapter =
            ForYouOffersAdapter(this, this, resbody, this)

    }

    /**
     * Same rebinding pattern as setupForYouRecycler, applied to the other-offers recycler.
     */
    fun setupGeneralOffersRecycler( resbody: ArrayList<GeneralOffersDTO>) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_other_offers)!!.layoutManager =
            LinearLayoutManager(activity as AppCompatActivity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_other_offers)!!.adapter =
            GeneralOffersAdapter(this, this, resbody, this)
    }



        override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        // Restarts the shimmer animation on every resume, paired with stopShimmer in onPause.
        // Whether the shimmer container is shown is decided separately by the logged-in observer.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_offer_container).startShimmer()

    }


    /**
     * Dispatches on the clicked view's id. A null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            //copy
            R.id.text_offer_copy_new -> {
                val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The lookup starts at the fragment root, so it copies the text of the first
                // RibbonView with this id in the hierarchy.
                val clip = ClipData.newPlainText("EditText", requireView().findViewById<RibbonView>(R.id.ribbonView)!!.text.toString())
                clipboard.setPrimaryClip(clip)

                Toast.makeText(activity as AppCompatActivity, "copied", Toast.LENGTH_SHORT).show()
            }
            // wishlist
            R.id.new_wishlist-> {
                // The wishlist opens by starting the home activity with the wishlist activity
                // name.
                IntentNavigator.startHomeWithActivityName(activity as AppCompatActivity, Constants.Activity.wishListActivity);
            }
            // offer item, tagged with a general or a for-you offer
            R.id.root_main1 -> {
                // Offer rows carry their DTO as a view tag under string-resource keys. The let
                // block runs only for the tag that is set; a row tagged with both would run both
                // blocks.
                val objGeneral = v?.getTag(R.string.tag_other) as GeneralOffersDTO?
                val objForYou = v?.getTag(R.string.tag_forYou) as ForYouDTO?

                objGeneral?.let {//GENERAL
                    // Whenever the general tag is set, the adapter must also set an Int position
                    // under tag_others_position, because the non-null cast throws on a missing
                    // tag.
                    val position=v?.getTag(R.string.tag_others_position) as Int

                    // The same click event goes to both trackers with identical arguments.
                    AnalyticsTracker2.offerClicked(activity as AppCompatActivity, it.title, it.code, it.offers_img_url, position)
                    AnalyticsTracker.offerClicked(activity as AppCompatActivity, it.title, it.code, it.offers_img_url, position)

                    // A link opens only when offers_alink_url is non-null, and the bundle records
                    // this screen as the source screen.
                    it.offers_alink_url?.let{
                        var bundle = Bundle()
                        bundle.putString(Constants.source_Screen_Name, "offers screen")
                        IntentNavigator.openExternalLink(activity as AppCompatActivity, it, bundle)
                    }

                }
                ////forYou
                objForYou?.let {
                    // Same rule as the general branch, using the for-you position key.
                    val position=v?.getTag(R.string.tag_forYou_position) as Int

                    AnalyticsTracker2.offerClicked(activity as AppCompatActivity, it.title, it.code, it.offers_img_url, position)
                    AnalyticsTracker.offerClicked(activity as AppCompatActivity, it.title, it.code, it.offers_img_url, position)

                    it.offers_alink_url?.let{
                        var bundle = Bundle()
                        bundle.putString(Constants.source_Screen_Name, "offers screen")
                        IntentNavigator.openExternalLink(activity as AppCompatActivity, it, bundle)
                    }
                }

            }



        }
    }







    /**
     * Loads guest offers. The observer is tied to the fragment's view lifecycle.
     */
    inner class OffersWebService2Handler(offersFragment: OffersFragment, activity: FragmentActivity?) :SugarHttpHandler(activity as AppCompatActivity,R.id.new_offer_layout) {
        /**
         * Holds the fragment passed in; the callers always pass the enclosing fragment.
         */
        private var offersFragment: OffersFragment

        init {
            this.offersFragment = offersFragment
        }

        override fun execute() {
        // A null LiveData means no observer is registered, so none of the callbacks below run.
        val liveData : LiveData<ResponseDTO>? = offersViewModel.loadPromotionOffersV2()

            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which
            // keeps the requireView calls in the callbacks tied to a live view.
            liveData?.observe(
                offersFragment.viewLifecycleOwner,
                OffersWebService2Observer(
                    this, offersFragment,
                    offersFragment.view?.findViewById<View>(R.id.new_offer_page_Progress_bar),
                    offersFragment.activity
                )
            )
        }
    }

    /**
     * Handles the guest response, which fills only the general section.
     */
    inner class OffersWebService2Observer(handler: OffersWebService2Handler,offersFragment: OffersFragment, view: View?, activity: FragmentActivity?) : SugarNonBlockingUiNetworkObserver<ResponseDTO, RefreshTokenMainRespone>( view as ProgressBar?,
        activity as AppCompatActivity,handler
    )
    {
        private var offersFragment: OffersFragment

        init {
            this.offersFragment = offersFragment
        }

        /**
         * On a server-side failure, shows the empty state, hides the content, stops and re-enables
         * swipe refresh, and clears the shared refresh flag so the next load shows its loading UI.
         */
        override fun responseIsOkWithFailFromSugarServer(reponse: ResponseDTO?) {
            super.responseIsOkWithFailFromSugarServer(reponse)
            System.out.print("Failed")
            offersFragment.requireView().findViewById<LinearLayout>(R.id.layout_new_empty_state).visibility = View.VISIBLE
            offersFragment.requireView().findViewById<ConstraintLayout>(R.id.new_layout_content).visibility = View.GONE
            offersFragment.isDataLoaded = false
            offersFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setRefreshing(false)
            offersFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setEnabled(true)
            OffersRefreshState.setRefreshing(false)
        }
        /**
         * The guest success path always hides the for-you content and shows only the other-offers
         * section.
         */
        override fun responseIsOkWithSuccessFromSugarServer(reponse: ResponseDTO?) {
            super.responseIsOkWithSuccessFromSugarServer(reponse)
            println("Offers : $reponse")

            // Requires resbody and general_offers to be non-null; the !! throws otherwise.
            offersFragment.generalOffers = reponse?.resbody?.general_offers!!
            offersFragment.generalOffersCount = offersFragment.generalOffers.size
            offersFragment.setupGeneralOffersRecycler(offersFragment.generalOffers)
            offersFragment.requireView().findViewById<LinearLayoutCompat>(R.id.layout_other_offers).visibility = View.VISIBLE
            offersFragment.requireView().findViewById<ConstraintLayout>(R.id.layout_offers_for_you_content).visibility = View.GONE
            offersFragment.requireView().findViewById<LinearLayout>(R.id.layout_new_empty_state).visibility = View.GONE
            offersFragment.requireView().findViewById<ConstraintLayout>(R.id.new_layout_content).visibility = View.VISIBLE

            // Both lists start empty. Only the general list is filled here.
            val GeneralOffer_TitleList= ArrayList<String>()
            val PersonalOffer_TitleList= ArrayList<String>()

            val GeneralOffer_Last =offersFragment.generalOffers.size-1

            // The index is overwritten with 0 on the next line, so the loop always starts at the
            // first offer.
            var GeneralOffer_Index=offersFragment.generalOffers.size-1
            GeneralOffer_Index=0





            // Example: with 3 offers, Last is 2 and the loop adds the titles at 0, 1 and 2. With 0
            // offers, Last is -1 and the block is skipped.
            if(GeneralOffer_Last>=0){
                for(i in GeneralOffer_Index..GeneralOffer_Last) {
                    GeneralOffer_TitleList.add(
                        offersFragment.generalOffers[i].title.toString()
                    )
                    if (i == GeneralOffer_Last)
                        break
                }
            }



            // Guests report 0 personal offers and the general count just set.
            AnalyticsTracker2.offersViewed(offersFragment.activity as AppCompatActivity,0,offersFragment.generalOffersCount)
            AnalyticsTracker.offersViewed(offersFragment.activity as AppCompatActivity,0,offersFragment.generalOffersCount)

            // The refresh controls are reset only after the content is bound and analytics are
            // sent.
            offersFragment.isDataLoaded = true
            offersFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setRefreshing(false)
            offersFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setEnabled(true)
            OffersRefreshState.setRefreshing(false)
        }

        /**
         * During a swipe refresh, the base loading UI is skipped because the swipe spinner already
         * shows progress.
         */
        override fun loadingBeforeResponse() {
            if (OffersRefreshState.isRefreshing().not()) {
                super.loadingBeforeResponse()
            }
        }

        /**
         * Clears the flags and refresh state but leaves section visibility as it was, unlike the
         * server-failure path, which shows the empty state.
         */
        override fun responseIsNull() {
            super.responseIsNull()
            offersFragment.isDataLoaded = false
            offersFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setRefreshing(false)
            offersFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setEnabled(true)
            OffersRefreshState.setRefreshing(false)
        }


    }

    /**
     * Disables swipe for the duration of the request. Each observer outcome except token failure
     * re-enables it.
     */
    fun loadUserOffers() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setEnabled(false);
        // The qualified receiver resolves to the same fragment as a plain call would.
        this@OffersFragment.OffersWebServices1Handler(this, activity).start()

    }

    /**
     * Guest counterpart of loadUserOffers; both start their handler after disabling swipe.
     */
    fun loadGuestOffers() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setEnabled(false);
        OffersWebService2Handler(this,activity).start()
    }


    //Handlers
    inner class OffersWebServices1Handler(offersFragment: OffersFragment, activity: FragmentActivity?) :SugarHttpHandler(activity,R.id.new_offer_layout) {
        private var offersFragment: OffersFragment

        init {
            this.offersFragment = offersFragment
        }

        override fun execute() {
            // This response carries both for_you and general_offers.
            val liveData : LiveData<ResponseDTO>? = offersViewModel.loadPromotionOffers()

            liveData?.observe(
                offersFragment.viewLifecycleOwner,
                OffersWebServices1Observer(
                    this, offersFragment,
                    offersFragment.view?.findViewById<View>(R.id.new_offer_page_Progress_bar),
                    offersFragment.activity
                )
            )
        }
    }

       /**
        * Handles the logged-in response, using the shimmer container as its loading UI instead of
        * the base progress bar.
        */
       inner class OffersWebServices1Observer(handler: OffersWebServices1Handler,offersFragment: OffersFragment, view: View?, activity: FragmentActivity?) : SugarNonBlockingUiNetworkObserver<ResponseDTO, RefreshTokenMainRespone>( view as ProgressBar?,
        activity as AppCompatActivity,handler
    )
        {
            private var offersFragment: OffersFragment

            init {
                this.offersFragment = offersFragment
            }




            /**
             * Same as the guest failure path, plus hiding the shimmer.
             */
            override fun responseIsOkWithFailFromSugarServer(reponse: ResponseDTO?) {
                super.responseIsOkWithFailFromSugarServer(reponse)
               offersFragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_offer_container).visibility =
                    View.GONE
                offersFragment.requireView().findViewById<LinearLayout>(R.id.layout_new_empty_state).visibility = View.VISIBLE
                offersFragment.requireView().findViewById<ConstraintLayout>(R.id.new_layout_content).visibility = View.GONE
                offersFragment.isDataLoaded = false
                offersFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setRefreshing(false)
                offersFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setEnabled(true)
                OffersRefreshState.setRefreshing(false)
            }
            override fun responseIsOkWithSuccessFromSugarServer(reponse: ResponseDTO?) {
                super.responseIsOkWithSuccessFromSugarServer(reponse)
                // The shimmer is hidden before anything else so it never sits over the bound
                // content.
                offersFragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_offer_container).visibility =
                    View.GONE
                println("Offers : $reponse")
                // Both lists must be non-null in the response body; either !! throws otherwise.
                offersFragment.forYouOffers = reponse?.resbody?.for_you!!
                offersFragment.generalOffers = reponse?.resbody?.general_offers!!
                offersFragment.requireView().findViewById<ConstraintLayout>(R.id.new_layout_content).visibility = View.VISIBLE

                // With no personal offers, only the other-offers section is shown. In this branch
                // layout_offers_for_you keeps whatever visibility it already had.
                if(offersFragment.forYouOffers.isEmpty()) {
                    offersFragment.personalOffersCount = 0
                    offersFragment.requireView().findViewById<LinearLayoutCompat>(R.id.layout_other_offers).visibility = View.VISIBLE

                    offersFragment.setupGeneralOffersRecycler(offersFragment.generalOffers)
                    offersFragment.requireView().findViewById<ConstraintLayout>(R.id.layout_offers_for_you_content).visibility = View.GONE
                    offersFragment.requireView().findViewById<LinearLayout>(R.id.layout_new_empty_state).visibility = View.GONE
                }
                else  {

                    // With personal offers, both sections and the for-you wrapper are made visible
                    // before the recyclers are bound.
                    offersFragment.requireView().findViewById<LinearLayoutCompat>(R.id.layout_other_offers).visibility = View.VISIBLE
                    offersFragment.requireView().findViewById<LinearLayoutCompat>(R.id.layout_offers_for_you).visibility = View.VISIBLE
                    offersFragment.requireView().findViewById<ConstraintLayout>(R.id.layout_offers_for_you_content).visibility = View.VISIBLE

                    offersFragment.setupForYouRecycler(offersFragment.forYouOffers)
                    offersFragment.setupGeneralOffersRecycler(offersFragment.generalOffers)
                    offersFragment.requireView().findViewById<LinearLayout>(R.id.layout_new_empty_state).visibility = View.GONE
                }
                // This overwrites the 0 set in the empty branch with the same size. Example: 2
                // personal and 5 general offers give counts of 2 and 5.
                offersFragment.personalOffersCount = offersFragment.forYouOffers.size
                println("personal offers"+offersFragment.personalOffersCount)
                offersFragment.generalOffersCount = offersFragment.generalOffers.size
                println("general offers"+offersFragment.generalOffersCount)


                val PersonalOffer_TitleList= ArrayList<String>()
                val GeneralOffer_TitleList= ArrayList<String>()

                // Same bounds as the guest loop: size-1 as the last index, with the loops skipped
                // when a list is empty.
                val PersonalOffer_Last =offersFragment.forYouOffers.size-1
                val GeneralOffer_Last =offersFragment.generalOffers.size-1

                var PersonalOffer_Index=offersFragment.forYouOffers.size-1
                var GeneralOffer_Index=offersFragment.generalOffers.size-1
                PersonalOffer_Index=0
                GeneralOffer_Index=0




                if(PersonalOffer_Last>=0) {
                    for (i in PersonalOffer_Index..PersonalOffer_Last) {
                        PersonalOffer_TitleList.add(
                            offersFragment.forYouOffers[i].title.toString()
                        )
                        if (i == PersonalOffer_Last)
                            break
                    }
                }
                if(GeneralOffer_Last>=0){
                    for(i in GeneralOffer_Index..GeneralOffer_Last) {
                        GeneralOffer_TitleList.add(
                            offersFragment.generalOffers[i].title.toString()
                        )
                        if (i == GeneralOffer_Last)
                            break
                    }
                }

                // With the example above, both trackers receive offersViewed(activity, 2, 5).
                AnalyticsTracker2.offersViewed(offersFragment.activity as AppCompatActivity,offersFragment.personalOffersCount,offersFragment.generalOffersCount)
                AnalyticsTracker.offersViewed(offersFragment.activity as AppCompatActivity,offersFragment.personalOffersCount,offersFragment.generalOffersCount)


                        // The refresh controls are reset last, after binding and analytics.
                        offersFragment.isDataLoaded = true
                        offersFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setRefreshing(false)
                        offersFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setEnabled(true)
                        OffersRefreshState.setRefreshing(false)
            }
        /**
         * Does not call super, so the base progress bar never shows on this path. The shimmer
         * appears only when this load is not a swipe refresh.
         */
        override fun loadingBeforeResponse() {
            if (OffersRefreshState.isRefreshing().not()) {
                offersFragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_offer_container).visibility =
                    View.VISIBLE
            }
        }

            /**
             * Hides the shimmer, but, as on the guest path, does not show the empty state.
             */
            override fun responseIsNull() {
                super.responseIsNull()
                offersFragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_offer_container).visibility =
                    View.GONE
                offersFragment.isDataLoaded = false
                offersFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setRefreshing(false)
                offersFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setEnabled(true)
                OffersRefreshState.setRefreshing(false)
            }
        }

    override fun onPause() {

        // Stops the shimmer animation before the superclass pause runs.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_offer_container).stopShimmer()
        super.onPause()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Copies the offer's own code field rather than any view text, then shows a toast and reports
     * the copy to both trackers.
     */
    override fun onGeneralOfferClick(i: Int, objGeneral: GeneralOffersDTO) {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "EditText",
            objGeneral.code
        )
        clipboard.setPrimaryClip(clip)

        Toast.makeText(activity as AppCompatActivity, "code copied", Toast.LENGTH_SHORT).show()


        AnalyticsTracker2.offerCodeCopied(
            activity as AppCompatActivity,
            objGeneral.title,
            objGeneral.code
        )

        AnalyticsTracker.offerCodeCopied(
            activity as AppCompatActivity,
            objGeneral.title,
            objGeneral.code
        )


    }

    /**
     * Same flow as onGeneralOfferClick, applied to a for-you offer.
     */
    override fun onForYouOfferClick(i: Int, objForYou: ForYouDTO) {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "EditText",
            objForYou.code
        )
        clipboard.setPrimaryClip(clip)

        Toast.makeText(activity as AppCompatActivity, "code copied", Toast.LENGTH_SHORT).show()


        AnalyticsTracker2.offerCodeCopied(
            activity as AppCompatActivity,
            objForYou.title,
            objForYou.code
        )

        AnalyticsTracker.offerCodeCopied(
            activity as AppCompatActivity,
            objForYou.title,
            objForYou.code
        )
    }

    /**
     * The shared flag is set before the loader starts, so that loader's loadingBeforeResponse
     * skips its loading UI.
     */
    override fun onRefresh() {
        isDataLoaded = false
        OffersRefreshState.setRefreshing(true)
        if (isLoggedIn){
            loadUserOffers()
        }
        else{
            loadGuestOffers();
        }

        // The swipe control is disabled and its spinner kept on until an observer callback resets
        // both.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setEnabled(false);
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_newOffers).setRefreshing(true);


    }


    /**
     * The menu must contain navigation_notification; findItem returns null otherwise and the next
     * line throws.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val item = menu.findItem(R.id.navigation_notification)
        item.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }



    /**
     * Uses the base constructor with no arguments and an empty onPreExecute. The init block fills
     * both lateinit fields at construction, so execute can read them.
     */
    inner class CartQuantityHandler : SugarHttpHandler() {
        override fun onPreExecute() {}

        override fun execute() {
            // Sends the CartQuantity built in init to the product screen view model.
            val liveData =
                offersFragment.productScreenViewModel.updateCartQuantity(cartQuantity)
            if (liveData != null) {
                // Observed with the activity as lifecycle owner, so delivery continues while the
                // activity lives even after this fragment's view is gone.
                liveData.observe(offersFragment.activity as AppCompatActivity, CartQuantityObserver(this, offersFragment, offersFragment.activity))
            }
        }

        lateinit var cartQuantity: CartQuantity
        lateinit var offersFragment: OffersFragment





        /**
         * A blocking-UI observer. Both success and server failure update the badge from the
         * response, while null responses, token failures and the loading hook do nothing.
         */
        inner class CartQuantityObserver(
            handler: CartQuantityHandler,
            private val offersFragment: OffersFragment,
            activity: FragmentActivity?
        ) :

            SugarBlockingUiNetworkObserver<CartCountReponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

            override fun responseIsOkWithSuccessFromSugarServer(reponse: CartCountReponse?) {
                // A null response, body or count becomes null here, and applyCartCount then hides
                // the badge.
                offersFragment.applyCartCount(reponse?.resbody?.cartCount?.toDouble())
            }

            override fun responseIsFailForToken() {}
            override fun responseIsOkWithFailFromSugarServer(reponse: CartCountReponse?) {
                offersFragment.applyCartCount(reponse?.resbody?.cartCount?.toDouble())
            }



            override fun responseIsNull() {}
            override fun loadingBeforeResponse() {}

        }

        /**
         * Runs after the property declarations above, setting a fresh CartQuantity and binding the
         * enclosing fragment.
         */
        init {
            cartQuantity =
                CartQuantity()
            offersFragment = this@OffersFragment
        }
    }

    /**
     * Shows the integer part of a positive count; for example, 3.0 shows "3" and 2.7 shows "2". A
     * count that is null, zero or negative hides the badge.
     */
    private fun applyCartCount(cartCount: Double?) {
        if (cartCount != null && cartCount > 0.0) {
            cartCountView?.setText(cartCount.toInt().toString())
            cartCountView?.visibility = View.VISIBLE
        } else {
            cartCountView?.visibility = View.GONE
        }
    }
}
