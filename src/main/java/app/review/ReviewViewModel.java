/*
 * Backs the review screens in two ways. Four repositories, each created lazily on first use, serve
 * one-shot rating, submit, update and order-rating calls. loadReviews sets up paged loading of
 * approved reviews: it stores the request in a new ReviewPagination, wraps that in a
 * DataSourceFactory and builds pagedRows, whose pages come from the pagination's loadInitial and
 * loadAfter. The first page's status goes to approvedReviews and later pages' status to
 * reviewStatus. refreshReviews needs a prior loadReviews; it resets the pagination's page number
 * and parameters, then invalidates the current data source so paging restarts.
 */
package app.review;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.orders.CustRatingResponse;
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest;
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse;
import com.app.sugarcosmetics.entity.review.ApprovedReviewResbody;
import com.app.sugarcosmetics.entity.review.ApprovedReviewResponse;
import com.app.sugarcosmetics.entity.review.RatingResponse;
import com.app.sugarcosmetics.entity.review.ReviewRequest;
import com.app.sugarcosmetics.entity.review.ReviewResponse;
import com.app.sugarcosmetics.entity.review.Rows;
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest;
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory;
import com.app.sugarcosmetics.sugar_customs.PaginationCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import repositories.CustomerOrderRatingRepository;
import repositories.RatingRepository;
import repositories.ReviewListRepository;
import repositories.ReviewRepository;
import repositories.UpdateReviewRepository;

public final class ReviewViewModel extends ViewModel {

    /**
     * Each Lazy runs its factory's invoke on the first getValue and returns that same repository
     * afterwards; the typed getters below cast the result.
     */
    public final Lazy reviewRepository = LazyKt.lazy(ReviewRepositoryFactory.INSTANCE);
    public final Lazy updateRepository = LazyKt.lazy(UpdateRepositoryFactory.INSTANCE);
    /**
     * Set by loadReviews; while it is null, refreshReviews does nothing.
     */
    public DataSourceFactory<Integer, Rows> dataSourceFactory;
    /**
     * Null until loadReviews runs, and replaced by a new LiveData on every loadReviews call, so
     * observers must subscribe again after each call.
     */
    public LiveData<PagedList<Rows>> pagedRows;
    public final Lazy ratingRepository = LazyKt.lazy(RatingRepositoryFactory.INSTANCE);
    public final Lazy orderRatingRepository = LazyKt.lazy(OrderRatingRepositoryFactory.INSTANCE);
    /**
     * Pagination of the latest loadReviews; refreshReviews resets this one, not any earlier one.
     */
    public ReviewPagination pageCallback;
    public final ReviewRepository getReviewRepository() {
        return (ReviewRepository)this.reviewRepository.getValue();
    }

    public final UpdateReviewRepository getUpdateRepository() {
        return (UpdateReviewRepository)this.updateRepository.getValue();
    }

    public final RatingRepository getRatingRepository() {
        return (RatingRepository)this.ratingRepository.getValue();
    }

    public final CustomerOrderRatingRepository getOrderRatingRepository() {
        return (CustomerOrderRatingRepository)this.orderRatingRepository.getValue();
    }

    public final LiveData<RatingResponse> fetchRating(Map<String, String> request) {
        return this.getRatingRepository().request(request);
    }

    public final SugarNetworkLiveData<ReviewResponse> submitReview(ReviewRequest review) {
        return this.getReviewRepository().request(review);
    }

    public final SugarNetworkLiveData<CustomerOrderRatingResponse> updateReview(UpdateReviewRequest review) {
        return this.getUpdateRepository().request(review);
    }

    /**
     * Receives the first page's LOADING and result status from loadInitial.
     */
    public MutableLiveData<ApprovedReviewResponse> approvedReviews = new MutableLiveData<ApprovedReviewResponse>();
    /**
     * Receives the status of each later page from loadAfter.
     */
    public MutableLiveData<ApprovedReviewResponse> reviewStatus = new MutableLiveData<ApprovedReviewResponse>();
    public final MutableLiveData<ApprovedReviewResponse> getApprovedReviews() {
        return this.approvedReviews;
    }

    public final MutableLiveData<ApprovedReviewResponse> getReviewStatus() {
        return this.reviewStatus;
    }

    public final LiveData<PagedList<Rows>> getPagedRows() {
        return this.pagedRows;
    }

    public final ReviewPagination getPageCallback() {
        return this.pageCallback;
    }

    /**
     * A null request is ignored and any earlier paging stays in place; otherwise everything is
     * rebuilt, so each call starts again from page 1 with a new PagedList.
     */
    public final void loadReviews(Map<String, String> request) {
        if (request != null) {
            this.pageCallback = new ReviewPagination(this.approvedReviews, this.reviewStatus);
            // Must come before the first load, because both loads skip everything without stored
            // parameters. The map must be a HashMap, since postValue casts to one, and it is kept
            // and written to rather than copied.
            this.pageCallback.postValue(request);
            this.dataSourceFactory = new DataSourceFactory<>(this.pageCallback);
            // Pages of 20 match ReviewPagination's limit of 20. With a prefetch distance of 5, the
            // next page is requested once an item near the loaded end is accessed, for example
            // about index 15 of the first 20 rows. There are no placeholders, so the list only
            // grows as pages arrive.
            PagedList.Config config = new PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(20).setPrefetchDistance(5).setEnablePlaceholders(false).build();
            this.pagedRows = new LivePagedListBuilder<>(this.dataSourceFactory, config).build();
        }
    }

    /**
     * A null request, or no factory or data source yet, leaves paging as it is.
     */
    public final void refreshReviews(Map<String, String> request) {
        if (request != null) {
            DataSourceFactory<Integer, Rows> factory = this.dataSourceFactory;
            DataSource dataSource;
            if (factory != null) {
                dataSource = factory.getDataSource();
                if (dataSource != null) {
                    // Restart paging from the first page before the current source is invalidated:
                    // the invalidation starts the next first-page load on another thread at once.
                    new DataSource.InvalidatedCallback() {

                        @Override
                        public void onInvalidated() {
                            // The pagination current at this refresh gets the reset.
                            ReviewPagination callback = ReviewViewModel.this.getPageCallback();
                            if (callback != null) {
                                // loadInitial reads pageNumber, so after this it asks for page 1
                                // and hands 2 on as the next key.
                                callback.setPageNumber(1);
                            }
                            callback = ReviewViewModel.this.getPageCallback();
                            if (callback != null) {
                                // Replaces the stored map; the old 'limit' and 'page' entries are
                                // not carried over, but loadInitial writes both again.
                                callback.postValue(request);
                            }
                        }

                    }.onInvalidated();
                }
            }
            factory = this.dataSourceFactory;
            if (factory != null) {
                dataSource = factory.getDataSource();
                if (dataSource != null) {
                    // Invalidation makes the LivePagedListBuilder LiveData take a new data source
                    // from the factory and run a fresh initial load, driven by the pagination
                    // state set above.
                    dataSource.invalidate();
                }
            }
        }
    }

    public final SugarNetworkLiveData<CustRatingResponse> fetchOrderRating(CustomerOrderRatingRequest request) {
        return this.getOrderRatingRepository().request(request);
    }

    /**
     * Supplies review pages keyed by page number and reports loading, success or failure through
     * the two LiveData passed in. The loads share its state: requestParams holds the query sent
     * each time, and pageNumber holds the page the next loadInitial asks for.
     */
    public static final class ReviewPagination extends PaginationCallback<Integer, Rows> {
        /**
         * Held by reference and written in place, since the loads add 'limit' and 'page' to it;
         * the map given to loadReviews or refreshReviews therefore changes too.
         */
        public HashMap<String, String> requestParams;
        public ReviewListRepository repository;
        /**
         * A fresh, empty response created at the start of each load, used to carry the LOADING
         * status to observers.
         */
        public ApprovedReviewResponse lastResponse;
        public MutableLiveData<ApprovedReviewResponse> approvedReviews;
        public final MutableLiveData<ApprovedReviewResponse> reviewStatus;
        /**
         * Sent as 'limit'; it matches the PagedList page size set in loadReviews.
         */
        public final int pageSize;
        /**
         * Page the next loadInitial requests. It starts at 1, goes up by one after each initial
         * load that returns rows, and is set back to 1 by refreshReviews.
         */
        public int pageNumber;

        public ReviewPagination(MutableLiveData<ApprovedReviewResponse> approvedReviews, MutableLiveData<ApprovedReviewResponse> reviewStatus) {
            this.approvedReviews = approvedReviews;
            this.reviewStatus = reviewStatus;
            this.pageSize = 20;
            this.pageNumber = 1;
        }

        /**
         * Marks the response LOADING and posts it to the first-page LiveData; postValue is used
         * because paged loads run off the main thread, and a null result is posted unchanged.
         */
        public final void postLoading(ApprovedReviewResponse result) {
            if (result != null) {
                result.setStatusForUI(Constants.Status.LOADING);
            }

            MutableLiveData<ApprovedReviewResponse> liveData = this.approvedReviews;
            if (liveData != null) {
                liveData.postValue(result);
            }

        }

        /**
         * Same as postLoading, but for the later-page LiveData.
         */
        public final void postStatusLoading(ApprovedReviewResponse result) {
            if (result != null) {
                result.setStatusForUI(Constants.Status.LOADING);
            }
            MutableLiveData<ApprovedReviewResponse> liveData = this.reviewStatus;
            if (liveData != null) {
                liveData.postValue(result);
            }

        }

        /**
         * Sets the UI status from statusId: the SUCCESS code gives SUCCESS, the FAILED code gives
         * FAILED, and any other or null id leaves it unchanged. The result is posted either way,
         * even when null.
         */
        public final void postResult(ApprovedReviewResponse result) {
            if (result != null) {
                Integer statusId = result.getStatusId();
                if (statusId != null && statusId == Constants.ResponseStatus.INSTANCE.getSUCCESS()) {
                    result.setStatusForUI(Constants.Status.SUCCESS);
                } else if (statusId != null && statusId == Constants.ResponseStatus.INSTANCE.getFAILED()) {
                    result.setStatusForUI(Constants.Status.FAILED);
                }
            }

            MutableLiveData<ApprovedReviewResponse> liveData = this.approvedReviews;
            if (liveData != null) {
                liveData.postValue(result);
            }

        }

        /**
         * Same mapping as postResult, posted to reviewStatus instead.
         */
        public final void postStatusResult(ApprovedReviewResponse result) {
            if (result != null) {
                Integer statusId = result.getStatusId();
                if (statusId != null && statusId == Constants.ResponseStatus.INSTANCE.getSUCCESS()) {
                    result.setStatusForUI(Constants.Status.SUCCESS);
                } else if (statusId != null && statusId == Constants.ResponseStatus.INSTANCE.getFAILED()) {
                    result.setStatusForUI(Constants.Status.FAILED);
                }
            }

            MutableLiveData<ApprovedReviewResponse> liveData = this.reviewStatus;
            if (liveData != null) {
                liveData.postValue(result);
            }

        }

        public final void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        /**
         * Loads page params.key and hands on key + 1. For example, after a first load of page 1
         * the key is 2, so page=2 is requested with the limit of 20 that loadInitial left in the
         * shared map, and 3 is passed on.
         */
        @Override
        public void loadAfter(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Rows> loadCallback) {
            String message = "Params : " + String.valueOf(params.key);
            System.out.println(message);
            this.repository = new ReviewListRepository();
            this.lastResponse = new ApprovedReviewResponse();
            // Observers of reviewStatus see LOADING before the request starts.
            this.postStatusLoading(this.lastResponse);
            HashMap<String, String> params1 = this.requestParams;
            if (params1 != null) {
                params1.put("page", String.valueOf(params.key));

                ReviewListRepository repository = this.repository;
                ArrayList<Rows> rows = null;
                ApprovedReviewResponse response;
                if (repository != null) {
                    response = repository.requestWithOutReactive(this.requestParams);
                } else {
                    response = null;
                }

                // Posted before the rows are handed over, whatever the response.
                this.postStatusResult(response);
                if (response != null) {
                    ApprovedReviewResbody resbody = response.getResbody();
                    if (resbody != null) {
                        rows = resbody.getRows();
                    }
                }

                // Without rows an empty page is returned, which ends paging for this list until
                // it is refreshed.
                if (rows != null) {
                    loadCallback.onResult(rows, params.key + 1);
                } else {
                    loadCallback.onResult(new ArrayList<Rows>(), params.key);
                }
            }
        }

        /**
         * Requests page pageNumber with a limit of 20 and passes pageNumber + 1 as the next key
         * with no previous key; rows stay null when the response or its body is missing.
         */
        @Override
        public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, Rows> loadInitialCallback) {
            this.repository = new ReviewListRepository();
            this.lastResponse = new ApprovedReviewResponse();
            this.postLoading(this.lastResponse);
            HashMap<String, String> params1 = this.requestParams;
            if (params1 != null) {
                params1.put("limit", String.valueOf(this.pageSize));
                params1.put("page", String.valueOf(this.pageNumber));

                ReviewListRepository repository = this.repository;
                ApprovedReviewResponse response;
                if (repository != null) {
                    response = repository.requestWithOutReactive(this.requestParams);
                } else {
                    response = null;
                }

                ApprovedReviewResbody resbody;
                ArrayList<Rows> rows;
                if (response != null && (resbody = response.getResbody()) != null) {
                    rows = resbody.getRows();
                } else {
                    rows = null;
                }

                this.postResult(response);
                if (rows != null) {
                    // Pre-increment: with pageNumber 1 the request was for page 1, the next key
                    // handed over is 2, and pageNumber stays 2 until refreshReviews resets it.
                    loadInitialCallback.onResult(rows, null, ++this.pageNumber);
                }
            }
        }

        @Override
        public <Input> void postValue(Input input) {
            // Keeps the map itself; a non-HashMap input fails this cast with ClassCastException.
            this.requestParams = (HashMap<String, String>) input;
        }

        /**
         * Left empty; paging never asks for it, because loadInitial gives a null previous key.
         */
        @Override
        public void loadBefore(PageKeyedDataSource.LoadParams<Integer> loadParams, PageKeyedDataSource.LoadCallback<Integer, Rows> loadCallback) {
        }
    }
}
