package listener

import com.app.sugarcosmetics.entity.new_offer.ForYouDTO
import com.app.sugarcosmetics.entity.new_offer.GeneralOffersDTO

/**
 * Taps on an offer's code ribbon in the offers lists: the offer's position and the offer, whose
 * code the screen copies.
 */
interface OfferClickListener {
    fun onGeneralOfferClick(position: Int, offer: GeneralOffersDTO)

    fun onForYouOfferClick(position: Int, offer: ForYouDTO)
}
