package com.app.sugarcosmetics.addresscreen.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.address.PincodeResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;

import app.network3.ApiClient;

/**
 * Looks up the city and state of a pincode for the address forms. Failure and success both post
 * the body, so the observer reads the status from it.
 */
public final class PincodeDetailRepository extends ApiRequest<String, PincodeResponse> {
   @Override
   public LiveData<PincodeResponse> request(final String pincode) {
      final SugarNetworkLiveData<PincodeResponse> data = new SugarNetworkLiveData<PincodeResponse>();
      ApiClient.INSTANCE
         .createService(this, SugarCosmeticService.class)
         .getPincodeDetails(getHeaders(), pincode)
         .enqueue(new SugarCallback<PincodeResponse>(PincodeResponse.class) {
            @Override
            public void fail(PincodeResponse body) {
               data.setValue(body);
            }

            @Override
            public void response(PincodeResponse body) {
               data.setValue(body);
            }
         });
      return data;
   }

   @Override
   public String resourcePath() {
      return "users";
   }
}
