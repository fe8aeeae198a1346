/*
 * Holds the SDK's process-wide state in one object: client and user ids, OAuth tokens and their
 * expiry, the session id, shared request headers, embed instances keyed by feed id, listeners and
 * ad settings. initialize only stores its inputs and registers a process lifecycle observer. The
 * first ON_START then runs initializeWithContext, and later ON_START and ON_STOP events drive
 * expiry checks, session pause and resume, and cancelling token refresh. Token responses go
 * through processTokenResponse into the token fields, the headers map and preferences, and
 * setAuthorization pushes the authorized flag into every EmbedInstance. Network, event and ad work
 * is launched on the object's own main-dispatcher scope, each kind under its own exception handler
 * that logs or reports failures.
 */
package com.velsalin.fireworklibrary

import adloader.AdLoader
import model.AdType
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.preference.PreferenceManager
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.velsalin.fireworklibrary.api.FireworkRepository
import com.velsalin.fireworklibrary.api.FireworkWebService
import com.velsalin.fireworklibrary.api.PixelWebService
import com.velsalin.fireworklibrary.api.VisitorEventWebService
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.NowPlayingDataModel
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.models.VideoContentStatus
import com.velsalin.fireworklibrary.utils.UserLoginStatus
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.views.FeedFactory
import com.velsalin.fireworklibrary.views.OnVideoContentStatusListener
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import mediacache.MediaCache
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Implements CoroutineScope itself, so every bare launch in this object runs on the main
 * dispatcher under parentJob; call sites choose an exception handler per kind of work.
 */
object FwSDK : CoroutineScope {

    /*
    internal variables
     */

    //to keep embedInstances map
    internal val map : HashMap<Int, EmbedInstance> = HashMap()
    // indicator: if sdk is initialized or not
    private var initialized = false
    // used for creating shared preferences
    lateinit var applicationContext : Context
    var DEVICE_TYPE = 0
        private set

    //ids of ads that have already been displayed
    private val displayedAds: HashSet<String> = HashSet()

    /**
     * Set by createImaAdModel to a placeholder Video carrying the IMA ad unit; left unchanged when
     * the ad unit is null.
     */
    var imaVideoAd: Video? = null
    var videoAd: Video? = null
    private var dedupe_direct_ads = false
    /**
     * Cached ad configuration: fetchAdConfig only launches a fetch while this is null, and
     * setAdConfig replaces it.
     */
    private var adConfigApp : AdConfig? = null
    /**
     * Written only through setAccessToken; a non-null value makes getEmbedInstance mark instances
     * as authorized and lets processTokenResponse rebuild the headers.
     */
    private var accessToken : String? = null
    /**
     * Refresh token from the last token response; a response without the field stores an empty
     * string rather than null.
     */
    var refreshToken : String? = null

    //state variables:

    //remaining time before session goes for refresh (stored in seconds)
    var expiresIn = 0

    // remaining time before refresh token goes to expiry (stored in seconds)
    private var refreshTokenExpiredsIn = 0

    //keeping track of the time the app went idle (stored in milliseconds)
    private var idleTime : Long = 0

    //user login status : true -> user is logged in else false
    private var authorized = false

    //user related data:
    var userId : String = ""
        private set
    /**
     * Partner user id from initialize, handed to initializeWithContext on the first foreground,
     * where null becomes an empty string.
     */
    private var partnerUserId : String? = null
    /**
     * Read from preferences through Util.getGuestId in initializeWithContext and sent as device_id
     * by populateCommonFields.
     */
    var guestId : String = ""

    //client related data:
    var clientId = ""
        private set
    private var publisherClientId = ""

    /**
     * Empty until the first authorized foreground. onSessionForeground replaces it with a new UUID
     * when it is empty or the app was idle for over 30 minutes, and it is copied into the headers
     * and the common event fields.
     */
    var sessionId = ""

    // flow related data:
    var redirectUri: String? = null
    /**
     * Read from the manifest meta-data in initializeWithContext; null when that entry is absent.
     */
    var codeVerifier: String? = null
    /**
     * Filled from the id token's oaid claim by parseIdToken.
     */
    private var encodedClientId = ""

    //play related data:
    val headers:HashMap<String,String> = HashMap()
    /**
     * Counts onVideoWatched calls for the life of the process; nothing in this object resets it.
     */
    private var videoWatchedCounter = 0
    /**
     * Built once in initializeWithContext; requestAccessToken sends it as User-Agent only when it
     * is set.
     */
    var fwUserAgent: String? = null
        private set
    private var playerVideoContentStatusListener: OnVideoContentStatusListener? = null
    var rewardListener: RewardListener? = null


    //listeners
    var ctaClickHandler: CtaClickHandler? = null
    var userLoginListener: UserLoginListener? = null
        private set
    /**
     * Manifest flag read in initializeWithContext; while false, onRewardEarned returns without
     * calling the reward listener.
     */
    private var rewardsEnabled: Boolean = false
    /**
     * Manifest checksum flag, false when absent, exposed through isChecksumEnabled.
     */
    private var checksum: Boolean = false
    private var videoEventListener: VideoEventListener? = null
    /**
     * Set by initialize; receives every notifySdkStatus call, including initialization failures
     * raised through initExceptionHandler.
     */
    private var sdkStatusListener: SdkStatusListener? = null




    val nowPlayingDataModel = NowPlayingDataModel
    var CONTEXT ="discover"
        private set
    var countryCode: String? = null
        private set
    /**
     * True until setDisplayStatusBar changes it.
     */
    private var displayStatusBar = true
    /**
     * Sent as base_url by getShareUrl; null until setBaseShareUrl is called.
     */
    private var baseShareUrl: String? = null

    //common fields
    private var advertisingId: String?= null

    /**
     * Created on first access from applicationContext, so a read before initialize sets the
     * context throws UninitializedPropertyAccessException.
     */
    val pref: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
    }

    private val bundleId: String by lazy { applicationContext.packageName }

    /**
     * One shared OkHttpClient with default settings, built on first use.
     */
    val feedClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    /**
     * Global Coroutine Scope for the SDK
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob
    /**
     * A SupervisorJob keeps one failed child from cancelling the scope or its siblings. Nothing in
     * this object cancels it, so launched work lives as long as the process.
     */
    private val parentJob = SupervisorJob()

    /**
     * Logs at verbose level with the epoch time in seconds and the current thread name, to show
     * which thread ran a step.
     */
    fun logDebug(s: String) {
        Log.v("Thread",  "${System.currentTimeMillis()/1000} : ${Thread.currentThread().name} : $s ")
    }

    /**
     *  generating random session id
     */
    fun createRandomId() = UUID.randomUUID().toString()

    /**
     * checks if init is ready
     */
    fun isInitReady(applicationContext: Context) = false

    /**
     * does nothing
     */
    fun onSdkInitPending() {}

    /**
     * does nothing
     */
    fun onAudioFocusChanged(changed: Int) {}
    /**
     * does nothing
     */
    fun onAudioFocusAbandoned(changed: Int) {}

    /**
     * Parent of the token refresh coroutine; refreshAccessToken and onAppBackgrounded cancel it so
     * a refresh stops when superseded or when the app leaves the foreground.
     */
    private var cancellableJob = Job()

    /**
     * Rebuilt together with cancellableJob so refresh work runs on the IO dispatcher under the
     * current job.
     */
    private var refreshTokenContext: CoroutineContext = Dispatchers.IO + cancellableJob
    private var refreshTokenScope = CoroutineScope(refreshTokenContext)

    /**
     * Expects at least two dot-separated parts. The header is only logged, and the payload must
     * hold both user_id and oaid because getString throws when a key is missing.
     */
    fun parseIdToken(JWTEncoded: String) {
        try {
            // The dot is escaped because split takes a regex here, where a bare dot matches any
            // character.
            val split = JWTEncoded.split("\\.".toRegex()).toTypedArray()
            Log.d("JWT_DECODED", "Header: " + decodeBase64(split[0], Base64.URL_SAFE))
            // Decoded with URL_SAFE because token segments use the URL-safe alphabet with - and _.
            val jsonObject = JSONObject(decodeBase64(split[1], Base64.URL_SAFE))
            userId = jsonObject.getString("user_id")
            encodedClientId = jsonObject.getString("oaid")
        } catch (e: UnsupportedEncodingException) {
            Log.v("SdkLog", e.toString())
        }

    }

    /**
     * Decodes with the given flags, Base64.DEFAULT unless told otherwise, and reads the bytes as
     * UTF-8; Base64.decode throws IllegalArgumentException on malformed input.
     */
    fun decodeBase64(strEncoded: String, flags: Int = Base64.DEFAULT): String {
        val data = Base64.decode(strEncoded, flags)
        return String(data, Charset.forName("UTF-8"))
    }

    /**
     * stores the tokens of an oauth token response and returns the refresh token with its expiry
     */
    fun processTokenResponse(jsonObject: JSONObject): Pair<String?, Int> {
        // Keeps a 60-second margin before the real expiry: token_expires_in of 1800, which is also
        // the default when absent, gives 1740.
        expiresIn = jsonObject.optInt("token_expires_in", 1800) - 60
        // Receipt time in milliseconds; onAppForegrounded passes it to getRemainingExpiry to work
        // out how much of expiresIn is left.
        pref.edit().putLong("token_received_time", System.currentTimeMillis()).apply()
        refreshToken = jsonObject.optString("refresh_token", "")
        setAccessToken(jsonObject.optString("access_token", ""))
        // Defaults to 5184000 seconds when the response omits the field.
        refreshTokenExpiredsIn = jsonObject.optInt("refresh_token_expires_in", 5184000)
        // Headers are rebuilt here, before parseIdToken runs, so visitor_id carries the userId
        // known at this point.
        accessToken?.let { updateHeaders(it, userId) }
        val idToken = jsonObject.optString("id_token", "")
        // With an id token, the user and client ids come from its claims; without one, the tokens
        // and refresh expiry are written to preferences instead.
        if (!idToken.isNullOrBlank()) {
            parseIdToken(idToken)
        } else {
            val editor = pref.edit()
            editor.putString("access_token", accessToken)
            editor.putString("refresh_token", refreshToken)
            editor.putInt("refresh_token_expires_in", refreshTokenExpiredsIn)
            editor.putLong("created_at", System.currentTimeMillis())
            editor.apply()
        }
        // Hands the caller the two values it needs to schedule refreshAccessToken: the refresh
        // token and the seconds until refresh.
        return Pair(refreshToken, expiresIn)
    }

    /**
     * Overwrites entries in the shared headers map passed to repository calls. session_id is read
     * at call time, so a later session change reaches the headers only after another call. A null
     * visitorId becomes the text null.
     */
    fun updateHeaders(token: String?, visitorId: String?) {
        headers["Authorization"] = "bearer: $token"
        headers["session_id"] = sessionId
        headers["visitor_id"] = visitorId.toString()
        val context: Context? = applicationContext
        if (context != null) {
            headers["User-Agent"] = Util.getUserAgent(context, context.packageName.toString())
        }
        headers["Accept-Language"] = Util.getAcceptLanguage()
    }


    // Sessions and things.
    /**
     * this function is called when app comes to foreground from background
     */
    fun onSessionForeground() {
        // Session handling runs only while authorized; otherwise foregrounding leaves idleTime and
        // sessionId untouched.
        if(authorized) {
            // Both times are truncated to whole minutes before subtracting, so boundaries crossed
            // are counted: idleTime at 100.9 min and now at 131.0 min truncate to 100 and 131,
            // giving 31 although only 30.1 minutes passed.
            val idleInMinutes = TimeUnit.MINUTES.convert(
                    System.currentTimeMillis(),
                    TimeUnit.MILLISECONDS
            ) - TimeUnit.MINUTES.convert(
                    idleTime,
                    TimeUnit.MILLISECONDS
            )
            // idleTime above zero means onAppBackgrounded ran since the last foreground; over 30
            // idle minutes starts a new session, otherwise the old one is resumed.
            if (idleTime > 0 && idleInMinutes > 30) {
                sessionId = createRandomId()
                reportEvent("session:session_create", null, null)
            } else if (idleTime > 0) {
                resumeSession(headers)
            }
            // Cleared so a later foreground without an intervening background skips both branches
            // above.
            idleTime = 0

            // Covers the first authorized foreground, when no session exists yet.
            if (sessionId.isNullOrEmpty()) {
                sessionId = createRandomId()
                reportEvent("session:session_create", null, null)
            }

            // Runs under pixelExceptionHandler, so a failure in foreground processing is only
            // logged.
            launch(pixelExceptionHandler) {
                processAppForegrounded()
            }
        }
    }

    /**
     * Starts trackSessionResumeInBackground on the main scope; its failures are logged by
     * pixelExceptionHandler.
     */
    fun resumeSession(map: HashMap<String, String>) {
        launch(pixelExceptionHandler) {
            trackSessionResumeInBackground()
        }
    }



    /**
     * Cancels any running refresh before starting a new one, so at most one refresh started here
     * is active. The IntRef and ObjectRef wrappers hand the values to the three-argument
     * refreshAccessToken as mutable cells.
     */
    fun refreshAccessToken(refreshToken: String?, expiresIn: Int) {
        val refreshTokenExpiredsIn = 0
        if (!cancellableJob.isCancelled)
            cancellableJob.cancel()
        // A cancelled Job cannot take new children, so a fresh Job, context and scope are built on
        // every call.
        cancellableJob = Job()
        refreshTokenContext = Dispatchers.IO + cancellableJob
        refreshTokenScope = CoroutineScope(refreshTokenContext)
        refreshTokenScope.launch(refreshTokenExceptionHandler) {
                refreshAccessToken(Ref.IntRef().apply { element = expiresIn }, Ref.ObjectRef<String?>().apply { element = refreshToken }, Ref.IntRef().apply { element = refreshTokenExpiredsIn })
        }
    }
    /**
     * this function is called when app goes to background
     */

    fun onAppBackgrounded() {
        // Stored in milliseconds for the idle check in onSessionForeground. The pause and
        // deactivate events follow, then audio focus is released and any token refresh is
        // cancelled.
        idleTime = System.currentTimeMillis()
        reportEvent("session:session_pause", null, null)
        reportEvent("system:deactivate_app", null, null)
        abandonAudioFocus(applicationContext)
        if (!cancellableJob.isCancelled)
            cancellableJob.cancel()
    }

    /**
     * Runs on the process ON_START event registered by observeAppLifecycle.
     */
    fun onAppForegrounded() {
        //checking for app initialization
        if (!initialized) {
            initialized = true
            initializeWithContext(applicationContext, partnerUserId)
            return
        }

        //token expiry calculation
        if (pref.contains("token_received_time")) {
            expiresIn = getRemainingExpiry(
                pref
                    .getLong("token_received_time", 0), this.expiresIn
            )
            // A negative remainder means the token has lapsed, so every embed instance and the
            // global flag become unauthorized.
            if (expiresIn < 0) {
                setAuthorization(map, false)
            }
        }
        // Launched without an exception handler, so anything thrown here reaches the main thread's
        // uncaught exception handler.
        launch {
                processAppForegrounded()
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
     * after the last one stops, so these events fire for the whole app rather than per screen.
     * addObserver has to be called on the main thread.
     */
    fun observeAppLifecycle() {
        ProcessLifecycleOwner.get()
            .lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun observeLifecycle() {
                // On App Launched
                onAppForegrounded()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                // On App Stopped
                onAppBackgrounded()
            }
        })
    }

    /**
     * Both the pixel and the visitor-event base URLs come from the backend.url system property
     * plus events/, or else from the same built-in default. Call this before pixelWebService is
     * first used, because that lazy property reads the pixel URL only once.
     */
    fun configureEndpoints() {
        Key.setPixelUrl(System.getProperty("backend.url")?.let { it + "events/" } ?: "https://p2.events.example/")
        Key.setVisitorEventUrl(System.getProperty("backend.url")?.let { it + "events/" } ?: "https://p2.events.example/")
    }

    /**
     * Blocking call that posts a form-encoded refresh_token grant to the token endpoint. It
     * returns the status with the trimmed, joined body on 200 or 201, and the status with the HTTP
     * reason phrase otherwise. Run it off the main thread, where network access throws
     * NetworkOnMainThreadException.
     */
    @Throws(IOException::class)
    fun requestAccessToken(refreshToken: String) : Pair<Int, String?> {
        val url = URL(Util.getBaseUrl() + "/oauth/token")
        val con = url.openConnection()
        con.setRequestProperty("Accept", "application/json")
        fwUserAgent?.let{con.setRequestProperty("User-Agent", it)}
        // Setting doOutput and writing a body turns the request into a POST.
        con.doOutput = true
        val jsonInputString =
            "grant_type=refresh_token&client_id=$clientId&redirect_uri=REDIRECT_URI&refresh_token=$refreshToken"
        // Only the grant type and client id are logged; the refresh token is left out of the log
        // line.
        Log.v("NetworkLog", " Refresh Token : grant_type=refresh_token&client_id=$clientId")
        con.getOutputStream().use { os ->
            val input = jsonInputString.toByteArray(charset("utf-8"))
            os.write(input, 0, input.size)
        }
        val response = StringBuilder()
        val connection = con as HttpURLConnection
        // Reading responseCode sends the request and waits for the status line.
        val responseCode = connection.responseCode
        val responseMessage = connection.responseMessage
        if (responseCode == 201 || responseCode == 200) {

            var pair : Pair<Int, String?>
            if (responseCode == 200 || responseCode == 201) {
                BufferedReader(InputStreamReader(connection.inputStream, "utf-8")).use { br ->
                    var responseLine: String? = null
                    // Lines are trimmed and joined with no separator, which keeps a JSON body
                    // intact.
                    while (br.readLine().also { responseLine = it } != null) {
                        response.append(responseLine!!.trim())
                    }
                }
                pair = Pair(responseCode, response.toString())
            } else {
                pair = Pair(responseCode, responseMessage)
            }
            return pair
        } else {
            connection.disconnect()
            return Pair(responseCode, responseMessage)
        }
    }
    /**
     * Sets up the media cache under the name fwmedia with an error logger. It also routes RxJava
     * errors that have no subscriber to ignoreUndeliverableException instead of the default
     * handler, which would otherwise crash the app.
     */
    fun initializeGlobals(applicationContext: Context) {
        MediaCache.apply {
            init(applicationContext, "fwmedia")
            setErrorListener {
                Util.log(it.message, "ErrorLog", "global exception handler $it", false)
            }
        }
        RxJavaPlugins.setErrorHandler { e-> ignoreUndeliverableException(e) }
        if(!this.bound && isInitReady(applicationContext)) {
            onSdkInitPending()
        }
    }

    // errors reaching the global RxJava handler are dropped
    fun ignoreUndeliverableException(e: Throwable) {
        if (e is UndeliverableException) {
            return
        }
    }


    //retrofit services

    val pixelWebService: PixelWebService by lazy { createPixelWebService() }

    fun providePixelWebService() = pixelWebService

    /**
     * Reads Key.getPixelUrl at creation time, uses a 30-second connect timeout and the scalars
     * converter, so calls send and return plain strings.
     */
    private fun createPixelWebService(): PixelWebService = Retrofit.Builder()
        .baseUrl(Key.getPixelUrl())
        .client(OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).build())
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
        .create(PixelWebService::class.java)

    val fireworkWebService: FireworkWebService by lazy { FireworkWebServiceProvider() }

    val visitorEventWebService: VisitorEventWebService by lazy { VisitorEventWebServiceFactory() }

    private var bound: Boolean = false


    /*
    *** ads related data ***
     */

    //get ad Config
    fun getAdConfig() = adConfigApp


    /*
    *** UI Components displaying related functions ***
     */

    fun isDisplayStatusBar(): Boolean {
        return displayStatusBar
    }

    fun setDisplayStatusBar(displayStatusBar: Boolean) {
        this.displayStatusBar = displayStatusBar
    }

    fun getBaseShareUrl() = baseShareUrl

    fun setBaseShareUrl(baseUrl: String) {
        baseShareUrl = baseUrl
    }

    /*
    *** Embed instances ***
     */

    @Synchronized
    fun getEmbedInstance(feedId: Int, parentFeedId: Int? = null): EmbedInstance {
        // Returns the cached instance for feedId, or creates and caches one. Either way, a
        // non-null accessToken marks it authorized, while a null token leaves its flag unchanged.
        // The method is synchronized so concurrent calls for one feed get the same instance.
        val instance: EmbedInstance
        if (map.containsKey(feedId)) {
            if (accessToken != null) {
                map[feedId]!!.authorized.value = true
            }
            instance = map[feedId]!!
        } else {
            // parentFeedId matters only when the instance is first created; later calls get the
            // existing instance whatever parent they pass.
            instance = EmbedInstance(feedId, fireworkWebService, parentFeedId)
            map[feedId] = instance
            if (accessToken != null) {
                map[feedId]!!.authorized.value = true
            }
        }
        return instance
    }

    @Synchronized
    fun findEmbedInstance(feedId: Int): EmbedInstance? {
        return if (map.containsKey(feedId)) map[feedId]!! else null
    }

    /**
     * Pushes the flag into each instance of the given map, normally the shared map, and keeps it
     * for onSessionForeground, which handles sessions only while it is true.
     */
    fun setAuthorization(map: HashMap<Int, EmbedInstance>, authorized: Boolean) {
        for ((_, embedInstance) in map) {
            embedInstance.authorized.value = authorized
        }
        this.authorized = authorized
    }




    /*
    *** Logging related functions ***
    */

    fun reportEvent(
        eventType: String,
        appContextType: String?,
        embedInstance: EmbedInstance?,
        video: Video? = null,
        degree: Int? = 0
    ) {
        val feedContext = embedInstance?.feedCtxType
        val jsonObject = JSONObject()
        // Putting a null value into a JSONObject removes the key, so a missing appContextType or
        // feed context leaves these fields out.
        jsonObject.put("app_context_type", appContextType)
        jsonObject.put("context", feedContext)

        // system:launch_app skips the JSON properties; it is sent as a field map built by
        // VisitorEvents.buildEventFields and passed to prepareVisitorEvents.
        if(eventType == "system:launch_app"){
            val eventFields = mutableMapOf<String,String>()
            eventFields["event_type"] = eventType
            val postBodyHashmap = VisitorEvents.buildEventFields(eventFields)
            launch(pixelExceptionHandler) {
                prepareVisitorEvents(postBodyHashmap.toMutableMap())
            }
            return
        }
        // Event types not listed here add nothing beyond the two context fields.
        when(eventType){
            "session:login" ->{
                jsonObject.put("login_type","guest")
                jsonObject.put("user_type","guest")
                jsonObject.put("session_id", sessionId)
            }

            "engagement:click_cta" ->{
                // CTA clicks carry action fields only when a video is given.
                if(video != null){
                    jsonObject.put("action_type", video.actionType?.lowercase())
                    jsonObject.put("action_url", video.actionUrl)
                    jsonObject.put("oauth_app_uid", clientId)
                    jsonObject.put("_video_id", video.encodedId)
                    jsonObject.put("play_uid", embedInstance?.playUid)
                }
            }

            "feed:create_embed_instance" -> {
                jsonObject.put("presentation", embedInstance?.presentationType)
            }

            "engagement:rotate_reveal_video" -> {
                jsonObject.put("degree", degree)
            }
        }
        // An empty object, such as when appContextType, the instance and every type-specific field
        // are absent, sends the event with no properties.
        if(jsonObject.length()>0)
            reportVisitorEvent(eventType,embedInstance,jsonObject)
        else
            reportVisitorEvent(eventType)
    }

    /**
     * Each send runs on the main scope under pixelExceptionHandler, so a failure is logged and
     * never reaches the caller.
     */
    fun reportVisitorEvent(eventType: String, embedInstance: EmbedInstance? = null, eventProperties: JSONObject? = null) {
        launch(pixelExceptionHandler) {
            sendVisitorEventInBackground(eventType, embedInstance, eventProperties)
        }
    }

    /**
     * Fires the VAST tracking URL through sendVastEvent; failures are only logged.
     */
    fun reportVastEvent(url: String) {
        launch(pixelExceptionHandler) {
            sendVastEvent(url)
        }
    }

    fun reportThumbnailImpression(video: Video?, visibleThumbnails: JSONArray?, mode: String, embedInstance: EmbedInstance?) {
        // A null video sends nothing; otherwise the payload is built and sent with the shared
        // headers through FireworkRepository.
        if (video != null) {
            val feedContext = embedInstance?.feedCtxType
            val jsonObject = JSONObject()
            jsonObject.put("app_context_type", "embed_grid")
            jsonObject.put("context", feedContext)
            jsonObject.put("embed_instance_id", embedInstance?.embedInstanceId)
            jsonObject.put("oauth_app_uid", clientId)
            jsonObject.put("product", Util.product)
            jsonObject.put("product_version", Util.getProductVersionName())
            jsonObject.put("os", Util.getOsName())
            jsonObject.put("locale", Util.getLocale())
            jsonObject.put("country", Util.getCountry())
            jsonObject.put("os_version", Build.VERSION.RELEASE)
            jsonObject.put("platform", Util.getPlatform())
            jsonObject.put("track_version", Util.getTrackVersion())
            jsonObject.put("play_trigger", embedInstance?.playbackTrigger)
            jsonObject.put("viewport_video_ids", visibleThumbnails)
            jsonObject.put("mode", mode)
            if (video.variant != null) {
                jsonObject.put("variant", video.variant)
            }
            // Only the first jpg poster's id is reported; a video without a jpg poster leaves out
            // video_poster_id.
            val jpgPosters = video.posters?.filter { it.format == "jpg" }
            if (!video.posters.isNullOrEmpty() && !jpgPosters.isNullOrEmpty()) {
                jsonObject.put("video_poster_id", jpgPosters[0].id)
            }
            // Channel feeds add channel_id and playlist feeds add channel_id and playlist_id;
            // other contexts add neither.
            if (feedContext == "channel") {
                jsonObject.put("channel_id", embedInstance?.channelId)
            } else if (feedContext == "playlist") {
                jsonObject.put("channel_id", embedInstance?.channelId)
                jsonObject.put("playlist_id", embedInstance?.playlistId)
            }
            FireworkRepository.reportThumbnailImpression(jsonObject.toString(), headers, fireworkWebService)
        }
    }

    fun reportFeedImpression(mode: String, embedInstance: EmbedInstance?) {
    }

    /**
     * Passes the body, the shared headers and fireworkWebService straight to FireworkRepository,
     * as do the two wrappers below.
     */
    fun sendEvent(url: String, jsonString: String) {
        FireworkRepository.reportActionClicked(jsonString, headers, fireworkWebService, url)
    }

    fun sendTrackingEvent(jsonString: String) {
        FireworkRepository.reportEmbedCtaImpression(jsonString, headers, fireworkWebService)
    }

    fun sendVideoEvent(id: String, jsonString: String) {
        FireworkRepository.reportShareVideo(id, jsonString, headers, fireworkWebService)
    }

    /**
     * Milestone events fire only when the count equals 10, 20, 30 or 40: the 11th call sends
     * nothing, and no call after the 40th sends anything.
     */
    fun onVideoWatched(embedInstance: EmbedInstance?) {
        videoWatchedCounter += 1
        when (videoWatchedCounter) {
            10 -> reportEvent("engagement:watch_10_videos_reached", "embed_player", embedInstance)
            20 -> reportEvent("engagement:watch_20_videos_reached", "embed_player", embedInstance)
            30 -> reportEvent("engagement:watch_30_videos_reached", "embed_player", embedInstance)
            40 -> reportEvent("engagement:watch_40_videos_reached", "embed_player", embedInstance)
        }
    }

    fun populateCommonFields(fieldMap: HashMap<String, String>) {
        // Cleared first so the caller's map holds exactly these keys. visitor_id and user_id both
        // carry userId, and a null advertising id becomes an empty string.
        fieldMap.clear()
        fieldMap["device_id"] = guestId
        fieldMap["advertising_id"] = advertisingId?:""
        fieldMap["visitor_id"] = userId
        fieldMap["session_id"] = sessionId
        fieldMap["oauth_app_uid"] = clientId
        fieldMap["user_id"] = userId
        fieldMap["product"] = Util.product
        fieldMap["product_version"] = Util.productVersion
        fieldMap["platform"] = Util.getPlatform()
        fieldMap["os_name"] = Util.getOsName()
        fieldMap["os_version"] = Util.getOsVersion()
    }

    /**
     * Util to get the hashed string sha256 base64
     */
    fun hashSha256(text: String): String {
        // Base64.DEFAULT wraps lines and ends with a newline, so the 32-byte digest comes back as
        // 44 characters plus a trailing newline.
        val instance = MessageDigest.getInstance("SHA-256")
        val digest = instance.digest(text.toByteArray(StandardCharsets.UTF_8))
        return Base64.encodeToString(digest, Base64.DEFAULT)
    }

    /**
     * Builds the share request body, adding channel_id and playlist_id only when given. It posts
     * the body synchronously with execute(), so it blocks and must not run on the main thread. It
     * returns the response body, which is null when there is none.
     */
    @Throws(JSONException::class)
    fun getShareUrl(videoId: String, feedId: Int, feedType: String, channelId: String?, playlistId: String?): String? {
        val bodyObject = JSONObject()
        bodyObject.put("base_url", baseShareUrl)
        bodyObject.put("feed_type", feedType)
        bodyObject.put("video_id", videoId)
        bodyObject.put("feed_id", feedId)
        if (channelId != null) {
            bodyObject.put("channel_id", channelId)
        }
        if (playlistId != null) {
            bodyObject.put("playlist_id", playlistId)
        }
        return fireworkWebService.getPlayerUrl(System.getProperty("backend.url")?.let { it + "video/api/player_urls" } ?: "https://api.example/api/player_urls", bodyObject.toString()).execute().body()
    }

    /**
     * Starts playWork on the main scope; failures in fetching or parsing the video are logged by
     * videoInfoExceptionHandler.
     */
    fun play(encodedParameters: String) {
        launch(videoInfoExceptionHandler) {
            playWork(encodedParameters)
        }
    }

    /**
     * Opens a shared video in the player: the link's parameter is the base64 of the video's address,
     * whose answer is the video; it plays as the first item of a feed of its own.
     */
    private suspend fun playWork(encodedParameters: String) {
        val video = parseVideo(JSONObject(fireworkWebService.getPlayParams(decodeBase64(encodedParameters))))
        val feed = FeedFactory.createDiscoverVideoFeed(View.generateViewId())
        feed.feedItems.add(video)
        // Focus is taken before the player opens and released in onAppBackgrounded.
        requestAudioFocus(applicationContext)
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        applicationContext.startActivity(Intent(applicationContext, PlaybackActivity::class.java)
            .putExtra("feed_id", feed.feedId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /*
    *** audio focus ***
     */

    fun requestAudioFocus(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // From API 26, a media focus request is built without a change listener; older versions
        // use the stream-based call with a listener that forwards to onAudioFocusChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            val attributesBuilder = AudioAttributes.Builder()
            attributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA)
            attributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            builder.setAudioAttributes(attributesBuilder.build())
            audioManager.requestAudioFocus(builder.build())
        } else {
            audioManager.requestAudioFocus(
                AudioManager.OnAudioFocusChangeListener { onAudioFocusChanged(it) },
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    fun abandonAudioFocus(context: Context) {
        val listener = AudioManager.OnAudioFocusChangeListener { onAudioFocusAbandoned(it) }
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(listener)
    }



    /*
    *** ad loaders ***
     */

    fun getRewardedAd(adUnit: String, adListener: FwAdListener?) {
        // A non-null ad reaches the listener as an AdModel of type REWARDED_AD and a null ad as
        // null; with no context the listener gets null right away.
        val context: Context? = applicationContext
        context?.let {
            AdLoader.apply {
                setRewardedAdListener { ad, _ ->
                    adListener?.onAdReceived(ad?.let { AdModel(AdType.REWARDED_AD) })
                }
                loadRewardedAd(it, adUnit)
            }
        } ?: adListener?.onAdReceived(null)
    }

    fun getVastAd(adTag: String, adListener: FwAdListener?, redirectCount: Int) {
        // Stops when no redirects are left, or when the tag yields no VAST URL or an empty one;
        // redirectCount is passed on to GetVastAdCoroutine.
        if (redirectCount <= 0) {
            return
        }
        val baseUrl = Util.getVastUrl(adTag) ?: return
        if (baseUrl.isEmpty())
            return
        launch {
            GetVastAdCoroutine(baseUrl, adListener, redirectCount)()
        }
    }

    fun postVastAd(body: String, adListener: FwAdListener?) {
        launch {
            // Nothing is posted when no listener is given.
            adListener?.let { com.velsalin.fireworklibrary.postVastAd(body, it) }
        }
    }

    fun getNativeDisplayAd(adUnit: String, adListener: FwAdListener?) {
        val context: Context? = applicationContext
        context?.let {
            AdLoader.apply {
                // Same flow as getRewardedAd, except that the model is typed IMAGE_AD.
                setNativeDisplayAdListener { ad, _ ->
                    adListener?.onAdReceived(ad?.let { AdModel(AdType.IMAGE_AD) })
                }
                loadNativeDisplayAd(it, adUnit)
            }
        } ?: adListener?.onAdReceived(null)
    }

    fun fetchVideoAd(adSettingId: String?, placementId: String?, adId: String?, adListener: FwAdListener?) {
        // Launches getVideoAdCoroutine on the main scope without an exception handler.
        launch {
            getVideoAdCoroutine(adSettingId, placementId, adId, adListener)
        }
    }

    fun videoAdReceived(listener: FwAdListener?, model: AdModel?) {
        launch {
            // Forwards only a non-null model, after moving onto the main scope.
            model?.let { com.velsalin.fireworklibrary.videoAdReceived(listener, it) }
        }
    }


    /**
     * Lets suspend callers use createImaAdModel; coroutineScope adds no concurrency here.
     */
    suspend fun getImaAd(adUnit: String?): AdModel? = coroutineScope {
        createImaAdModel(adUnit)
    }

    fun createImaAdModel(adUnit: String?): AdModel? {
        // A null adUnit returns null. Otherwise imaVideoAd becomes a placeholder Video with the ad
        // unit as its third argument, and an IMA_AD model is returned.
        return adUnit?.let {
            imaVideoAd = Video(
                "ima_interstitial", "ima_interstitial", it, null, null, null, "ima_interstitial",
                null, null, null, null, null, 0, 0, 0, 0, "", 0, null, null, null, null, null, null,
                false, null, null, null
            )
            AdModel(AdType.IMA_AD)
        }
    }

    /*
    *** reward data ***
     */

    fun onRewardEarned(encoded_id: String, caption: String?, adType: AdType, reward: Int) {
        // Rewards need the manifest flag and a registered listener; a missing caption is sent as
        // an empty string.
        if(!rewardsEnabled)return
        rewardListener?.let { rewardListener ->
            launch {
                rewardEarned(encoded_id, reward, caption ?: "", adType, rewardListener)
            }
        }
    }

    fun isChecksumEnabled() = checksum



    fun setAccessToken(value: String?) {
        accessToken = value
    }

    fun fetchAdConfig(){
        // Only launches while no config is cached; failures are logged by nabooExceptionHandler.
        if(adConfigApp == null) {
            launch(nabooExceptionHandler) {
                GetAdConfigForAppCoroutine()()
            }
        }
    }

    /**
     * setting ad config for ima ads
     */
    fun setAdConfig(adConfigApp: AdConfig?) {
        this.adConfigApp = adConfigApp
    }

    @JvmStatic
    @Synchronized
    fun initialize(
        applicationContext: Context,
        clientId: String,
        partnerUserId: String?,
        sdkStatusListener: SdkStatusListener
    ) {
        // Stores the inputs and registers the lifecycle observer; the manifest reads and network
        // initialization wait for the first ON_START, which calls initializeWithContext. JvmStatic
        // lets Java callers use it as a static method.
        this.partnerUserId = partnerUserId
        this.clientId = clientId
        this.applicationContext = applicationContext
        this.sdkStatusListener = sdkStatusListener
        observeAppLifecycle()
    }

    /**
     * initialize method to fetch sdk related data when app comes to foreground
     */
    fun initializeWithContext(applicationContext: Context, newPartnerUserId: String?) {
        /**
         * reading reward flag, redirect uri and checksum flag from manifest
         */
        val applicationInfo = applicationContext.packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
        // Each meta-data value is read with a nullable cast, and a missing Boolean flag falls back
        // to false.
        rewardsEnabled = applicationInfo.metaData?.get("Firework:Rewards") as Boolean? ?: false
        redirectUri = applicationInfo.metaData?.get("Firework:RedirectUri") as String?
        checksum = applicationInfo.metaData?.get("Firework:Checksum") as Boolean? ?: false
        guestId = Util.getGuestId(pref)
        fwUserAgent= Util.getUserAgent(applicationContext, applicationContext.packageName.toString())

        // A failure in initializeCoroutine reports InitializationFailed to the status listener and
        // resets embed authorization through initExceptionHandler.
        launch(initExceptionHandler) {
            initializeCoroutine(newPartnerUserId ?: "", applicationContext)
        }
    }

    // Returns the remaining seconds before the access token expires
    fun getRemainingExpiry(tokenReceivedTime: Long, knownExpiryTime: Int): Int {
        // Subtracts whole elapsed seconds from the known expiry. A knownExpiryTime of 1740 with a
        // token received 600,000 ms ago gives 1140, and the result turns negative once the window
        // has passed.
        return (knownExpiryTime - (System.currentTimeMillis() - tokenReceivedTime) / 1000).toInt()
    }

    fun  initAdvertisingId(applicationContext :Context){
        // Looks up the advertising id through AdLoader and hands it to FireworkRepository;
        // populateCommonFields later sends it as advertising_id.
        advertisingId =  AdLoader.getAdvertisingId(applicationContext)
        FireworkRepository.setAdvertisingId(advertisingId)
    }

    fun notifyVideoContentStatus(status: VideoContentStatus, extra: String) {
        playerVideoContentStatusListener?.onVideoContentStatusChanged(status, extra)
    }

    fun notifySdkStatus(status: SdkStatus, extra: String) {
        // Does nothing until initialize has supplied a status listener.
        sdkStatusListener?.onStatusChanged(status, extra)
    }

    /**
     * Interface for fwAd Data fetching
     */
    interface FwAdListener {
        /**
         * Receives null when no ad could be delivered, as the ad loaders above do when the context
         * is missing.
         */
        fun onAdReceived(adModel: AdModel?)
    }


    /**
     * Reward Interface
     */
    interface RewardListener {
        fun onRewardGranted(adId: String, adCaption: String, adType: AdType?, rewardValue: Int)
    }

    fun setVideoEventListener(videoEventListener: VideoEventListener){
        this.videoEventListener = videoEventListener
    }

    fun getVideoEventListener() = videoEventListener


    /**
     * Video Event Listener Interface
     */
    interface VideoEventListener {

        @Throws(JSONException::class)
        fun onVideoEvent(event: String?, videoObj: JSONObject?)

    }

    interface UserLoginListener{
        fun onLoginStatus(status: UserLoginStatus,desc:String?)
    }

    interface CtaClickHandler {
        /**
         * This method will be called when a call-to-action is clicked
         * @param label The short string describing type of action. Example "app_install", "visit_site"
         * @param actionUrl  The URL string for handling the given action type. Example "https://play.google.com/store/apps/details?id=com.fwfwfwf"
         */
        fun onCtaClick(label: String?, actionUrl: String?): Boolean
    }

    interface SdkStatusListener {
        fun onStatusChanged(status: SdkStatus, desc: String)

    }

    /*
    exception handling while initialization
     */

    private val initExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        notifySdkStatus(SdkStatus.InitializationFailed,throwable.message.toString())
        // After reporting and logging, the embed authorization reset runs as a new coroutine on
        // this scope.
        Log.v("ErrorLog", throwable.toString())
        launch {
            resetEmbedAuthorizationCoroutine()
        }


    }
    val nabooExceptionHandler = CoroutineExceptionHandler{ _, throwable ->
        Util.log(throwable.toString(),"ErrorLog"," naboo events " + throwable,false)
    }
    /**
     * Used by refreshAccessToken; a failed refresh is only logged and starts no retry here.
     */
    private val refreshTokenExceptionHandler = CoroutineExceptionHandler{ _,throwable ->
        Util.log("e", "RefreshLog", " Refresh Token Failed "+throwable,false)
    }

    private val pixelExceptionHandler = CoroutineExceptionHandler{_,throwable ->
        Util.log("e", "ErrorLog", "pixel  "+throwable,false)
    }
    private val playSegmentExceptionHandler = CoroutineExceptionHandler{ _ , throwable ->
        Util.log("e","ErrorLog", " play segments  "+ throwable, false)
    }
    private val videoInfoExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Util.log("e","ErrorLog"," naboo getting video info " + throwable, false)
    }

    /**
     * Besides logging, tells the login listener that login failed and passes it the error text.
     */
    private val userLoginExceptionHandler = CoroutineExceptionHandler{_, throwable ->
        Util.log("e", "ErrorLog", " network connection error: "+throwable,false)
        userLoginListener?.onLoginStatus(UserLoginStatus.LoginFailed,throwable.toString())
    }






}
