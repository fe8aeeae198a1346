/*
 * Defines the main HTTP surface as a Retrofit interface: fetching video feeds, ad settings and
 * VAST ads, and posting view, scroll, impression, share, click and engagement events. Most methods
 * return a Call that the caller must execute or enqueue, while the last four are suspend functions
 * that return the decoded body directly and throw on failure. Methods taking @Url send the request
 * to that URL in place of the base URL. Every POST body is a pre-built string, so callers
 * serialize the JSON themselves before calling.
 */
package com.velsalin.fireworklibrary.api

import com.velsalin.fireworklibrary.livestream.api.model.ProductDto
import com.velsalin.fireworklibrary.models.VastAds
import com.velsalin.fireworklibrary.models.VideoFeed
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.HashMap

interface FireworkWebService {

    /**
     * The full ad URL is given per call, and the response comes back as raw text, so parsing the
     * ad is left to the caller.
     */
    @GET
    fun getVastAd(@Url url: String): Call<String>

    /**
     * Overloads the suspend getVastFile further down by parameter count; this one fetches an
     * arbitrary URL with extra headers, while that one targets a video's pixels path.
     */
    @GET
    fun getVastFile(
        @Url url: String,
        @HeaderMap headerMap: HashMap<String, String>
    ): Call<String>

    /**
     * The fixed Content-Type header declares the body as JSON, so the string must already be JSON
     * text.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getPlayerUrl(
        @Url url: String,
        @Body body: String
    ): Call<String>

    @GET("api/ad_videos")
    fun getVideoAd(
        @Query("oauth_app_uid") oauth_app_uid: String?,
        @Query("ad_target_platform") ad_target_platform: String?,
        @Query("ad_setting_id") ad_setting_id: String?,
        @Query("placement_id") placement_id: String?,
        @Query("ad_tag_id") ad_tag_id: String?,
        @Query("player_width") player_width: Int,
        @Query("player_height") player_height: Int,
        @HeaderMap headerMap: HashMap<String, String>
    ): Call<VastAds>

    /**
     * Uploads VAST text as XML and receives it back parsed as VastAds, the reverse of getVideoAd,
     * which asks for ads by query parameters.
     */
    @Headers("Content-Type: application/xml; charset=utf-8")
    @POST("api/fwai/ad_videos")
    fun postVastAdToService(@Body body: String?): Call<VastAds>

    /**
     * Same path as the suspend getVastFile below, but returned as a Call and with a non-null query
     * map whose entries become query parameters.
     */
    @GET("api/videos/{id}/pixels")
    fun getVideoPixelFile(
            @Path("id") id: String?,
            @QueryMap queryMap: Map<String, String>,
            @HeaderMap headerMap: HashMap<String, String>
    ): Call<String>

    /**
     * page_size bounds the page requested; null instance or client ids are omitted from the query.
     */
    @GET("embed/videos")
    fun getVideoFeed(@HeaderMap headerMap: HashMap<String, String>,
                     @Query("page_size") page_size: Int,
                     @Query("embed_instance_id") embed_instance_id: String?,
                     @Query("publisher_client_id") publisher_client_id: String?
    ): Call<VideoFeed>

    /**
     * exclude_ids is a single string, so any list of ids must be joined by the caller first;
     * ad_mode is sent as an integer.
     */
    @GET("embed/videos")
    fun getSuggestedVideoFeed(@Query("exclude_ids") exclude_ids: String?,
            @Query("embed_instance_id") embed_instance_id: String?,
                              @Query("publisher_client_id") publisher_client_id: String?,
                              @HeaderMap headerMap: HashMap<String, String>,
                              @Query("ad_mode") ad_mode: Int): Call<VideoFeed>

    /**
     * Feed scoped by the publisher app id in the path, with no paging or exclusion parameters.
     */
    @GET("embed/publishers/{app_id}/videos")
    fun getServerFeed(@Path("app_id") app_id: String?, @HeaderMap headerMap: HashMap<String, String>): Call<VideoFeed>

    /**
     * Looks up ad settings through an arbitrary query map, unlike getAdConfiguration, which keys
     * them by app id in the path.
     */
    @GET("api/ad_setting")
    fun getAdConfigurationV3(
        @QueryMap queryMap: Map<String, String>,
        @HeaderMap headerMap: HashMap<String, String>
    ): Call<String>

    @GET("api/publishers/{app_id}/ad_units")
    fun getAdConfiguration(@Path("app_id") app_id: String?, @HeaderMap headerMap: HashMap<String, String>): Call<String>

    /**
     * Records a view of the given video; data is sent verbatim as the JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/videos/{video}/views")
    fun markVideoViewed(
        @Path("video") video: String?,
        @Body data: String,
        @HeaderMap headerMap: HashMap<String, String>
    ): Call<String>

    /**
     * Scroll and scroll-end posts share the same shape and differ only in their path.
     */
    @Headers("Content-Type: application/json")
    @POST("api/videos/scroll_videos")
    fun scrollVideos(@Body body: String?, @HeaderMap headerMap: HashMap<String, String>): Call<String>

    @Headers("Content-Type: application/json")
    @POST("api/videos/scroll_end_videos")
    fun scrollVideosEnd(@Body body: String?, @HeaderMap headerMap: HashMap<String, String>): Call<String>

    @Headers("Content-Type: application/json")
    @POST("api/embed_instances")
    fun reportEmbedInstanceId(@Body body: String?, @HeaderMap headerMap: HashMap<String, String>): Call<String>

    /**
     * The three impression posts send a JSON string body plus headers and keep the response as raw
     * text.
     */
    @Headers("Content-Type: application/json")
    @POST("api/embed_impressions")
    fun postEmbedImpression(@Body body: String?, @HeaderMap headerMap: HashMap<String, String>): Call<String>

    @Headers("Content-Type: application/json")
    @POST("api/cta_impressions")
    fun postEmbedCtaImpression(@Body body: String?, @HeaderMap headerMap: HashMap<String, String>): Call<String>

    @Headers("Content-Type: application/json")
    @POST("api/thumbnail_impressions")
    fun thumbnailImpression(@Body body: String?, @HeaderMap headerMap: HashMap<String, String>): Call<String>

    /**
     * Share and picked-video posts carry the video id in the path as well as a JSON string body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/videos/{id}/shares")
    fun shareVideo(@Path("id") id: String?, @Body data: String?, @HeaderMap headerMap: HashMap<String, String>): Call<String>

    @Headers("Content-Type: application/json")
    @POST("api/videos/{id}/picked_videos")
    fun postEmbedClick(@Path("id") id: String?, @Body body: String?, @HeaderMap headerMap: HashMap<String, String>): Call<String>

    /**
     * Unlike getSuggestedVideoFeed, category and exclude_ids are non-null here, so both are sent
     * on each call.
     */
    @GET("api/tag_category/{category}/videos")
    fun getVideoFeedForCategory(@Path("category") category: String,
            @HeaderMap headerMap: HashMap<String, String>, @Query("exclude_ids") exclude_ids: String,
            @Query("embed_instance_id") embed_instance_id: String?, @Query("ad_mode") ad_mode: Int): Call<VideoFeed>

    @Headers("Content-Type: application/json")
    @POST("api/videos/{video_id}/engagements")
    fun postEngageVideo(@Path("video_id") video_id: String, @Body data: String?,
            @HeaderMap headerMap: HashMap<String, String>): Call<String>

    /**
     * Posts JSON to a caller-given URL rather than a fixed path.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun actionClicked(@Url url: String?, @Body body: String?, @HeaderMap headerMap: HashMap<String, String>): Call<String>

    /**
     * Declares no JSON Content-Type, unlike actionClicked, so the body's media type is whatever
     * the configured converter assigns to a String.
     */
    @POST
    fun postRewardEarned(@Url url: String?, @Body body: String?): Call<String>

    @Headers("Content-Type: application/json")
    @POST
    fun createSession(
            @Url url: String,
            @Body body: String): Call<String>

    /**
     * As a suspend function, it returns the decoded product list directly and throws HttpException
     * on a non-2xx response instead of returning a Call.
     */
    @GET("api/products")
    suspend fun getProductDetails(@Query("video_id") videoId: String,
                                  @HeaderMap headerMap: HashMap<String, String>
    ): List<ProductDto>

    @GET("api/videos/{id}/pixels")
    suspend fun getVastFile(@Path("id") id: String,
                            @QueryMap queryMap: Map<String, String>?,
                                  @HeaderMap headerMap: HashMap<String, String>
    ): String

    /**
     * Fetches the whole URL given per call and returns the body as a raw string.
     */
    @GET
    suspend fun getPlayParams(
            @Url url: String
    ): String

    /**
     * Returns the video record as an unparsed string, leaving decoding to the caller.
     */
    @GET("api/videos/{video}")
    suspend fun getVideo(@Path("video") video: String,
                                  @HeaderMap headerMap: HashMap<String, String>
    ): String
}
