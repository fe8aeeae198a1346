/*
 * Holds a payment screen's observable state and routes each payment action to a repository. String
 * MutableLiveData fields carry UI values such as UPI, VPA, customer id, order id, error, status
 * and token, and the card fields are two-way bound. Fourteen Kotlin lazy delegates each build
 * their repository on first use through a factory singleton, then reuse it for the life of the
 * view model. Every public action method forwards its argument to one repository's request and
 * returns that LiveData unchanged. None of these methods writes the LiveData fields.
 */
package app.payment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PaymentViewModel extends ViewModel {
    /**
     * These String holders are created with no value, so getValue returns null until someone sets
     * them. Nothing in this class writes them; screens set and observe them directly or through
     * the getters.
     */
    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.MutableLiveData<java.lang.String> upiLiveData = new MutableLiveData<>();
    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.MutableLiveData<java.lang.String> vpaLiveData = new MutableLiveData<>();
    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.MutableLiveData<java.lang.String> customerIdLiveData = new MutableLiveData<>();
    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.MutableLiveData<java.lang.String> orderIdLiveData = new MutableLiveData<>();
    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.MutableLiveData<java.lang.String> errorLiveData = new MutableLiveData<>();
    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.MutableLiveData<java.lang.String> paymentStatusLiveData = new MutableLiveData<>();
    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.MutableLiveData<java.lang.String> tokenLiveData = new MutableLiveData<>();
    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.MutableLiveData<java.lang.String> messageLiveData = new MutableLiveData<>();
    /**
     * Loading state travels as a String, so observers and writers must agree on the text values
     * they use.
     */
    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.MutableLiveData<java.lang.String> loadingLiveData = new MutableLiveData<>();
    /**
     * Exposed through getVpaIdLiveData, whereas vpaLiveData is exposed only through
     * getRazorpayLiveData.
     */
    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.MutableLiveData<java.lang.String> vpaIdLiveData = new MutableLiveData<>();
    /** The card form's fields (adapter_preferred_card, dialog CVV), two-way bound by their bindings. */
    public final androidx.lifecycle.MutableLiveData<java.lang.String> cardNumber = new MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<java.lang.String> cardHolderName = new MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<java.lang.String> expiryDate = new MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<java.lang.String> cvv = new MutableLiveData<>();
    /**
     * Kotlin's lazy, in its default synchronized mode, runs the factory once on the first getValue
     * and caches the DraftOrderRequest for every later call.
     */
    @org.jetbrains.annotations.NotNull()
    public final Lazy draftOrderRepositoryDelegate = LazyKt.lazy(DraftOrderRepositoryFactory.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public final Lazy guestVerifyOtpRepositoryDelegate = LazyKt.lazy(GuestVerifyOtpRepositoryFactory.INSTANCE);
    /**
     * Built only when createCheckSum or getCheckSumRepository first runs; afterwards the same
     * CheckSumRepository serves every checksum request.
     */
    @org.jetbrains.annotations.NotNull()
    public final Lazy checkSumRepositoryDelegate = LazyKt.lazy(CheckSumRepositoryFactory.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public final Lazy paytmVerifyRepositoryDelegate = LazyKt.lazy(PaytmVerifyRepositoryFactory.INSTANCE);
    /**
     * The Razorpay draft repository is built on first use, like the others. It is separate from
     * draftOrderRepositoryDelegate even though both take a DraftOrder.
     */
    @org.jetbrains.annotations.NotNull()
    public final Lazy razorpayDraftOrderRepositoryDelegate = LazyKt.lazy(RazorpayDraftOrderRepositoryFactory.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public final Lazy guestJustPayDraftRepositoryDelegate = LazyKt.lazy(GuestJustPayDraftRepositoryFactory.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public final Lazy razorpaySignatureRepositoryDelegate = LazyKt.lazy(RazorpaySignatureRepositoryFactory.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public final Lazy guestRazorpayRepositoryDelegate = LazyKt.lazy(GuestRazorpayRepositoryFactory.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public final Lazy lastPaymentDetailsRepositoryDelegate = LazyKt.lazy(LastPaymentDetailsRepositoryFactory.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public final Lazy lastPaymentRepositoryDelegate = LazyKt.lazy(LastPaymentRepositoryFactory.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public final Lazy justPayVpaRepositoryDelegate = LazyKt.lazy(JustPayVpaRepositoryFactory.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public final Lazy customerJustPayRepositoryDelegate = LazyKt.lazy(CustomerJustPayRepositoryFactory.INSTANCE);
    /**
     * Holds the VpaVerifyRepository. Its request, unlike the others shown here, sends no
     * base-class headers.
     */
    @org.jetbrains.annotations.NotNull()
    public final Lazy vpaVerifyRepositoryDelegate = LazyKt.lazy(VpaVerifyRepositoryFactory.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public final Lazy deleteVpaRepositoryDelegate = LazyKt.lazy(DeleteVpaRepositoryFactory.INSTANCE);
    
    /**
     * Does nothing beyond ViewModel setup. The repositories wait behind lazy delegates, so
     * constructing the view model creates no network objects.
     */
    public PaymentViewModel() {
        super();
    }
    
    /**
     * Getter for the two-way bindings. The field is final, so every call returns the same instance
     * and bindings keep observing one object.
     */
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getCardNumber() {
        return cardNumber;
    }

    public final androidx.lifecycle.MutableLiveData<java.lang.String> getCardHolderName() {
        return cardHolderName;
    }

    public final androidx.lifecycle.MutableLiveData<java.lang.String> getExpiryDate() {
        return expiryDate;
    }

    public final androidx.lifecycle.MutableLiveData<java.lang.String> getCvv() {
        return cvv;
    }

    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getUpiLiveData() {
        return upiLiveData;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getCustomerIdLiveData() {
        return customerIdLiveData;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getOrderIdLiveData() {
        return orderIdLiveData;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getPaymentStatusLiveData() {
        return paymentStatusLiveData;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getErrorLiveData() {
        return errorLiveData;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getTokenLiveData() {
        return tokenLiveData;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getMessageLiveData() {
        return messageLiveData;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getLoadingLiveData() {
        return loadingLiveData;
    }
    
    /**
     * The first call builds the DraftOrderRequest through its delegate. Each call returns whatever
     * LiveData that request yields for the given draft order.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse> createDraftOrder(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.DraftOrder draftOrder) {
        return getDraftOrderRepository().request(draftOrder);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse> verifyGuestOtp(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.guest_checkout.GuestVerifyOtp guestVerifyOtp) {
        return getGuestVerifyOtpRepository().request(guestVerifyOtp);
    }
    
    /**
     * CheckSumRepository makes a new LiveData per request. Callers must observe the object
     * returned here, not one from an earlier call.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.CheckSumResponse> createCheckSum(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.DraftOrder draftOrder) {
        return getCheckSumRepository().request(draftOrder);
    }
    
    /**
     * Takes the same DraftOrder type as createCheckSum but goes to RazorpayDraftOrderRepository.
     * That repository throws on a null body in its success and out-of-range paths and posts a null
     * as-is only on failure.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResponse> createRazorpayDraftOrder(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.DraftOrder draftOrder) {
        return getRazorpayDraftOrderRepository().request(draftOrder);
    }
    
    /**
     * If building or enqueuing the verification call throws, the repository prints the error and
     * this LiveData never receives a value.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse> verifyPaytmResponse(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.placedorder.PaytmResponse paymentResponse) {
        return getPaytmVerifyRepository().request(paymentResponse);
    }
    
    /**
     * Behaves like verifyPaytmResponse: a failure while enqueuing leaves the returned LiveData
     * empty, and a null success body throws instead of being posted.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse> verifyRazorpaySignature(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.placedorder.JustPayVerifySignatureResbody paymentResponse) {
        return getRazorpaySignatureRepository().request(paymentResponse);
    }
    
    /**
     * Guest flow counterpart of createRazorpayDraftOrder. It takes a GuestDraftOrder and yields
     * the same JustpayDraftOrderResponse type.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResponse> fetchGuestJustPayDraftOrder(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.GuestDraftOrder draftOrder) {
        return getGuestJustPayDraftRepository().request(draftOrder);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse> verifyGuestRazorpaySignature(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.placedorder.RazorpayGuestVerifySignatureResbody paymentResponse) {
        return getGuestRazorpayRepository().request(paymentResponse);
    }
    
    /**
     * The String argument is forwarded as-is to GetLastPaymentRequest. Both last-payment methods
     * produce LiveData of LastPaymentModel.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.razorpay.LastPaymentModel> fetchLastPayment(@org.jetbrains.annotations.NotNull()
    java.lang.String reponse) {
        return getLastPaymentRepository().request(reponse);
    }
    
    /**
     * Posts LastPaymentDetails through AddLastPaymentRequest and yields the same LastPaymentModel
     * type as fetchLastPayment.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.razorpay.LastPaymentModel> fetchLastPaymentDetails(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails reponse) {
        return getLastPaymentDetailsRepository().request(reponse);
    }
    
    /**
     * Shares the JustPayResponse result type with deleteVpa, so one observer shape can handle both
     * this customer lookup and a delete.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.JustPayResponse> fetchJustPayResponse(@org.jetbrains.annotations.NotNull()
    java.lang.String customerId) {
        return getCustomerJustPayRepository().request(customerId);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.JustPayResponse> deleteVpa(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.placedorder.DeleteVpa deleteVpa) {
        return getDeleteVpaRepository().request(deleteVpa);
    }
    
    /**
     * Forwards to AddJustPayVpaRequest and yields a generic SugarResponse, the same result type as
     * verifyJustPayVpa.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.sugar_customs.SugarResponse> fetchJustPayVpa(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.placedorder.JustPayVpa justPayVpa) {
        return getJustPayVpaRepository().request(justPayVpa);
    }
    
    /**
     * Each call gets its own LiveData from VpaVerifyRepository, which passes the string to the
     * service unchanged.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.app.sugarcosmetics.sugar_customs.SugarResponse> verifyJustPayVpa(@org.jetbrains.annotations.NotNull()
    java.lang.String vpa_id) {
        return getVpaVerifyRepository().request(vpa_id);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getVpaIdLiveData() {
        return vpaIdLiveData;
    }
    
    /**
     * This is the only getter that exposes vpaLiveData; callers reach that field under this name.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getRazorpayLiveData() {
        return vpaLiveData;
    }
    
    /**
     * The casts are needed because the Lazy fields are raw types. Each cast matches the type its
     * factory builds, and the first call to any of these getters triggers that repository's
     * construction.
     */
    public final DraftOrderRequest getDraftOrderRepository() {
        return (DraftOrderRequest) draftOrderRepositoryDelegate.getValue();
    }
    
    public final app.guestcheckout.GuestOtpVerifyRequest getGuestVerifyOtpRepository() {
        return (app.guestcheckout.GuestOtpVerifyRequest) guestVerifyOtpRepositoryDelegate.getValue();
    }
    
    public final CheckSumRepository getCheckSumRepository() {
        return (CheckSumRepository) checkSumRepositoryDelegate.getValue();
    }
    
    public final PaytmVerifyRepository getPaytmVerifyRepository() {
        return (PaytmVerifyRepository) paytmVerifyRepositoryDelegate.getValue();
    }
    
    public final RazorpayDraftOrderRepository getRazorpayDraftOrderRepository() {
        return (RazorpayDraftOrderRepository) razorpayDraftOrderRepositoryDelegate.getValue();
    }
    
    public final DraftGuestOrderRequest getGuestJustPayDraftRepository() {
        return (DraftGuestOrderRequest) guestJustPayDraftRepositoryDelegate.getValue();
    }
    
    public final RazorpaySignatureRepository getRazorpaySignatureRepository() {
        return (RazorpaySignatureRepository) razorpaySignatureRepositoryDelegate.getValue();
    }
    
    public final GuestVerifySignatureRequest getGuestRazorpayRepository() {
        return (GuestVerifySignatureRequest) guestRazorpayRepositoryDelegate.getValue();
    }
    
    public final AddLastPaymentRequest getLastPaymentDetailsRepository() {
        return (AddLastPaymentRequest) lastPaymentDetailsRepositoryDelegate.getValue();
    }
    
    public final GetLastPaymentRequest getLastPaymentRepository() {
        return (GetLastPaymentRequest) lastPaymentRepositoryDelegate.getValue();
    }
    
    public final AddJustPayVpaRequest getJustPayVpaRepository() {
        return (AddJustPayVpaRequest) justPayVpaRepositoryDelegate.getValue();
    }
    
    public final GetJustPayVpaRequest getCustomerJustPayRepository() {
        return (GetJustPayVpaRequest) customerJustPayRepositoryDelegate.getValue();
    }
    
    public final VpaVerifyRepository getVpaVerifyRepository() {
        return (VpaVerifyRepository) vpaVerifyRepositoryDelegate.getValue();
    }
    
    public final DeleteJustPayVpaRequest getDeleteVpaRepository() {
        return (DeleteJustPayVpaRequest) deleteVpaRepositoryDelegate.getValue();
    }
}
