/*
 * Applies the server's answer to a redirect lookup to the home fragment. On success it stores the
 * reply's type and handle on the fragment, then asks the fragment to open the URL by that type.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO
import com.app.sugarcosmetics.entity.urlredirect.Url
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RedirectUrlResponseObserver(handler: RedirectUrlHandler,val homeFragment:HomeFragment_V2,private val url:Url?, activity:FragmentActivity?) :
    SugarBlockingUiNetworkObserver<RedirectDTO,RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {
    override fun responseIsOkWithFailFromSugarServer(rep: RedirectDTO?) {
        super.responseIsOkWithFailFromSugarServer(rep)
    }

    override fun responseIsOkWithSuccessFromSugarServer(rep: RedirectDTO?) {
        super.responseIsOkWithSuccessFromSugarServer(rep)
        println("RedirectUrl : $rep")
        homeFragment.redirectType = rep?.resbody?.type
        val handle=rep?.resbody?.handle
        homeFragment.redirectHandle= handle
        // Type and handle are stored before the null check on the URL, so a missing URL still
        // leaves them set on the fragment but opens nothing.
        homeFragment.openUrlByType(homeFragment.redirectType,url ?: return,homeFragment.redirectHandle)
    }


}
