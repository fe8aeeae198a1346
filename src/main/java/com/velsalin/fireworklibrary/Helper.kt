/*
 * Turns JSON feed nodes into the library's video, product, poster and livestream models.
 * parseVideo is the entry point: when the node has a "trailer" object it reads the video fields
 * from that trailer, builds a Livestream from the outer node, and passes the chosen object to
 * parseVideoFile, parseProducts and parsePosters. The functions keep no shared state and read only
 * their argument. Most missing fields fall back to empty strings, zeros or null. A product image
 * without "url" or a unit without "price" throws JSONException, which aborts the whole parse.
 */
package com.velsalin.fireworklibrary

import android.util.Log
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.data.ProductImage
import com.velsalin.fireworklibrary.data.ProductUnit
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.livestream.data.model.Replay
import com.velsalin.fireworklibrary.models.Creator
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.Poster
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.models.VideoFile
import com.velsalin.fireworklibrary.utils.Util
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun parseVideo(nodeObject: JSONObject): Video {
    val trailer = nodeObject.optJSONObject("trailer")
    // A livestream exists only when a trailer is present, and its fields come from the outer node
    // rather than from the trailer.
    val livestream = trailer?.let { e -> parseLivestream(nodeObject) }
    val videoObject = trailer ?: nodeObject
    val badge = videoObject.optString("badge")
    var caption = videoObject.optString("caption")
    // For a JSON null caption, optString yields the literal text "null", so it is mapped to an
    // empty caption.
    caption = if (caption == "null") "" else caption
    val duration = videoObject.optDouble("duration")
    val engagementUrl = videoObject.optString("engagementUrl")
    val id = videoObject.optString("id")
    val revealType = videoObject.optString("revealType")
    val thumbnailUrl = videoObject.optString("thumbnailUrl")
    val type = videoObject.optString("videoType")
    // A missing viewsCount is reported as 1, not 0.
    val viewsCount = videoObject.optInt("viewsCount", 1)
    val webshareUrl = videoObject.optString("webShareUrl")

    val creatorObject = videoObject.optJSONObject("creator")
    val avatarUrl = creatorObject?.optString("avatarUrl")
    val creatorName = creatorObject?.optString("name")
    val creatorUserName = creatorObject?.optString("username")
    val creatorId = creatorObject?.optString("id")
    val creator = Creator(avatarUrl, creatorName, null, creatorUserName, creatorId)
    val products: ArrayList<com.velsalin.fireworklibrary.data.Product> = parseProducts(videoObject)


    // LinkedHashMap keeps the products in their JSON order. If an id appears twice, the later
    // product replaces the value but keeps the first one's position.
    val productMap = LinkedHashMap<String, com.velsalin.fireworklibrary.data.Product>(products.size)
    for (p in products) {
        productMap.put(p.id,p)
    }

    val videoFile = parseVideoFile(videoObject)
    // Logs only the chosen file URL, which is "null" when no HEVC file was found.
    Log.v("FileLog"," VideoFile : "+videoFile?.fileUrl)
    val posters = parsePosters(videoObject)

    val cta = videoObject.optJSONObject("callToAction")

    val ctaTrackUrl = cta?.optString("trackUrl")
    val ctaType = cta?.optString("type")
    val ctaTypeTranslation = cta?.optString("typeTranslation")
    val ctaUrl = cta?.optString("url")

    // Positional and named arguments are mixed here, so the order of the unnamed values must match
    // Video's constructor parameters exactly.
    return Video(
        "",
        badge,
        videoFile?.fileUrl ?:"",
        null,
        engagementUrl,
        null,
        id,
        type,
        caption,
        "",
        creator,
        webshareUrl,
        videoFile?.width ?:0,
        videoFile?.height ?:0,
        0,
        viewsCount,
        thumbnailUrl,
        0,
        null,
        revealType,
        ctaType = ctaType,
        ctaTypeTranslation = ctaTypeTranslation,
        ctaUrl = ctaUrl,
        ctaTrackUrl = ctaTrackUrl,
        false,
        posters = posters,
        productsMap = productMap,
       livestream = livestream
    )
}

@Throws(JSONException::class)
fun parseVideoFile(videoObject: JSONObject):VideoFile?{
    // Returns the first entry whose format is exactly "hevc" and ignores any entries after it.
    val videoFiles = videoObject.optJSONArray("videoFiles")
    if (videoFiles != null) {
        for (i in 0 until videoFiles.length()) {
            val videoFile = videoFiles.getJSONObject(i)
            if (videoFile.optString("format") == "hevc") {
                return VideoFile(videoFile.optInt("width",0),videoFile.optInt("height",0),videoFile.optString("fileUrl")?:"")
            }
        }
    }
    // The snake_case array is read only when "videoFiles" is absent or holds no HEVC entry.
    val videoFilesFallback = videoObject.optJSONArray("video_files")
    if (videoFilesFallback != null) {
        for (i in 0 until videoFilesFallback.length()) {
            val videoFile = videoFilesFallback.getJSONObject(i)
            if (videoFile.optString("format") == "hevc") {
                // Prefers "fileUrl" and uses "file_url" only when the first key is missing.
                return VideoFile(videoFile.optInt("width",0),videoFile.optInt("height",0),videoFile.optString("fileUrl",videoFile.optString("file_url"))?:"")
            }
        }
    }
    // A null result means neither array had an HEVC entry, and parseVideo then falls back to an
    // empty URL and zero size.
    return null
}


@Throws(JSONException::class)
fun parseProducts(nodeObject: JSONObject): ArrayList<Product> {
    val products: ArrayList<Product> = ArrayList()
    val productsJSONObjects: JSONArray? = nodeObject.optJSONArray("products")
    if (productsJSONObjects != null) {
        for (i in 0 until productsJSONObjects.length()) {
            val productJSONObject = productsJSONObjects.getJSONObject(i)
            var images: ArrayList<ProductImage> = ArrayList()
            var options: ArrayList<String> = ArrayList()
            // Collects, across all units of this product, every value seen for each option name.
            // For example, units with Color=Red and Color=Blue give Color→{Red, Blue}.
            var optionsHashMap: HashMap<String, HashSet<String>> = HashMap()
            // Maps each unit's option-value key to that unit's index in the units array. When two
            // units produce the same key, the later index wins.
            var unitHashesMap: HashMap<String, Int> = HashMap()


            val id = productJSONObject.optString("id")
            val externalId = productJSONObject.optString("externalId")
            val name = productJSONObject.optString("name", "")
            val description = productJSONObject.optString("description", "")
            //read options
            val productOptionsJSONArray: JSONArray? = productJSONObject?.optJSONArray("options")
            if (productOptionsJSONArray != null) {
                val count = productOptionsJSONArray.length()
                for (oi in 0 until count) {
                    // getString throws if an option entry is missing, which fails the whole parse.
                    options.add(productOptionsJSONArray.getString(oi))
                }
            }
            //Read images
            val productImagesJsonArray = productJSONObject.optJSONArray("images")
            if (productImagesJsonArray != null) {
                for (pi in 0 until productImagesJsonArray.length()) {
                    val imageJSONObject = productImagesJsonArray.getJSONObject(pi) ?: continue
                    val id = imageJSONObject.optString("id")
                    val externalId = imageJSONObject.optString("externalId")
                    // Uses getString rather than optString, so an image without "url" throws
                    // JSONException.
                    val imageUrl = imageJSONObject.getString("url")
                    images.add(ProductImage(id, externalId, imageUrl))
                }
            }
            //Read Units
            val units: ArrayList<ProductUnit> = ArrayList()
            val unitsJsonArray = productJSONObject.optJSONArray("units")

            if (unitsJsonArray != null) {
                for (u in 0 until unitsJsonArray.length()) {
                    val unitJSONObject = unitsJsonArray.getJSONObject(u) ?: continue
                    val optionsMap = HashMap<String, String>()
                    val _id = unitJSONObject.optString("id") ?: ""
                    val _externalId = unitJSONObject.optString("externalId") ?: ""
                    // -1 marks a unit that has no position.
                    val position = unitJSONObject.optInt("position", -1)
                    val priceObject =
                        unitJSONObject.getJSONObject("price")
                    val priceAmount = priceObject.optDouble("amount")
                    val currencyCode = priceObject.optString("currencyCode")
                    val unitImageObject = unitJSONObject.optJSONObject("image")
                    val url = unitJSONObject.optString("url")
                    val name = unitJSONObject.optString("name")
                    var unitImage = if (unitImageObject == null) {
                        null
                    } else {
                        val _url = unitImageObject.optString("url")
                        val _id = unitImageObject.optString("id")
                        val _externalId = unitImageObject.optString("externalId")
                        ProductImage(_id, _externalId, _url)
                    }
                    val hashBuilder = StringBuffer()
                    //read unit OptionsMap
                    val unitOptionsArray = unitJSONObject.optJSONArray("options")
                    if (unitOptionsArray != null) {
                        // optJSONObject returns null for any index without an object, so such
                        // entries are skipped by the continue below.
                        for (idx in 0..unitOptionsArray.length()) {
                            val optionJSONObject = unitOptionsArray.optJSONObject(idx) ?: continue
                            val optionName = optionJSONObject.optString("name")
                            val optionValue = optionJSONObject.optString("value")
                            optionsMap[optionName] = optionValue
                            var set = optionsHashMap.get(optionName)
                            if (set == null) set = HashSet()
                            set.add(optionValue)
                            optionsHashMap.put(optionName, set)
                        }
                    }
                    // Builds the unit key by concatenating its option values in the product's
                    // option order. With options [Color, Size] and a unit with Color=Red and
                    // Size=M, the key is "RedM".
                    for (optionName in options) {
                        if (optionsHashMap.containsKey(optionName)) {
                            hashBuilder.append(optionsMap[optionName])
                        }
                    }
                    val hash = hashBuilder.toString()

                    unitHashesMap[hash] = u
                    // The formatted price string is stored alongside the raw amount and currency
                    // code.
                    val price = Util.formatPrice(priceAmount,currencyCode)
                    units.add(ProductUnit(_id, _externalId, name,priceAmount,currencyCode,price, position, url, unitImage, optionsMap))
                }
            }
            products.add(Product(id, externalId, name, description, options, units, images,false,unitHashesMap,optionsHashMap))
        }

    }


    return products
}


@Throws(JSONException::class)
fun parsePosters(nodeObject: JSONObject): ArrayList<Poster> {

    val posters: ArrayList<Poster> = ArrayList<Poster>()
    val posterArray = nodeObject.optJSONArray("videoPosters")
    if (posterArray != null) {
        for (i in 0 until posterArray.length()) {
            val posterObject = posterArray.getJSONObject(i)
            // getJSONObject never returns null, so these safe calls never take their null branch.
            val id = posterObject?.optString("id")
            val format = posterObject?.optString("format")
            val url = posterObject?.optString("url")

            val poster = Poster(null, format, id, url, null)
            posters.add(poster)
        }
    }
    return posters
}

fun parseLivestream(nodeObject: JSONObject): Livestream {
    val cloudID = nodeObject.optString("id")
    val playbackUrl=nodeObject.optString("playbackUrl")
    val replayUrl=nodeObject.optString("replayUrl")
    val websocketUrl=nodeObject.optString("actionUrl")
    val statusStr = nodeObject.optString("status")
    // A missing status reaches fromString as an empty string.
    val status = LiveStreamStatus.fromString(statusStr?:"")

    // The replay reuses the livestream's id and is always created, even when replayUrl is empty.
    var replay : Replay = Replay(livestreamId=cloudID,url=replayUrl)

    return  Livestream(playbackUrl = playbackUrl,
                       status=status,
                       replay = replay,
                       actionUrl = websocketUrl,
                       livestreamId = cloudID)
}
