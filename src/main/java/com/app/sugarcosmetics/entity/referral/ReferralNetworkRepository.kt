/*
 * Abstract ApiRequest base that limits the request type to ReferralRequest and its subclasses.
 */
package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarResponse

import app.network2.ApiRequest

abstract class ReferralNetworkRepository<Request:ReferralRequest, Response:SugarResponse> : ApiRequest<Request, Response>()
