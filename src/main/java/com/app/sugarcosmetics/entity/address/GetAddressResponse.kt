/*
 * Plain holder for a GetAddresses under response, with no Parcelable support and no SugarResponse
 * base.
 */
package com.app.sugarcosmetics.entity.address

data class GetAddressResponse(


        var response: GetAddresses?

)
