/*
 * Holds a parsed VAST ad and answers queries about it: where a click should lead, which URLs
 * record a click, which verification scripts qualify for OMID, and whether skipping is offered.
 * The companion parse turns a JSON object with an "Ad" key into the impressions, linear creative,
 * viewable impressions and ad verifications that the constructor takes. Missing optional sections
 * become empty lists or default objects, so the query methods need no null checks on them.
 */
package app.sdk.vast

import org.json.JSONArray
import org.json.JSONObject
import sdk.shared.common.util.JsonHelpers

/**
 * A wrapper for the VAST ad.
 */
class VastAd(
    val impressions: List<VastImpression>,
    val linear: VastLinear,
    val viewableImpressions: List<VastViewableImpression>,
    val adVerifications: List<VastAdVerification>
) {

    /** Returns the first click through url if there is one. */
    fun getClickThroughUrl(): String? {
        // Scans the clicks in order and returns the first ClickThrough with a non-blank url. A
        // ClickThrough whose url is only spaces is skipped, and null is returned when no click
        // qualifies.
        return linear.videoClicks.firstOrNull {
            it.type == "ClickThrough" && it.url.isNotBlank()
        }?.url
    }

    /** Returns the click tracking urls if there are any. */
    fun getClickTrackingUrls(): List<String> {
        val urlList = arrayListOf<String>()
        // Filtering keeps source order, so the returned list follows the order of the parsed
        // VideoClicks. An ad with no tracking clicks yields an empty list.
        val clickTrackingClickList = linear.videoClicks.filter {
            it.type == "ClickTracking" && it.url.isNotBlank()
        }
        clickTrackingClickList.forEach {
            urlList.add(it.url)
        }
        return urlList
    }

    /** Returns a list of OMID verifications for the ad. */
    fun getOmidVerifications(): List<VastAdVerification> {
        // A verification qualifies if any one of its scripts has a non-empty url, an apiFramework
        // of exactly "omid" (case-sensitive) and browserOptional true. For example, a vendor whose
        // only "omid" script has browserOptional false is dropped.
        return adVerifications.filter { verification ->
            verification.javaScriptResources.any { jsResource ->
                jsResource.url.isNotEmpty() && jsResource.apiFramework == "omid" && jsResource.browserOptional
            }
        }
    }

    /** Returns whether the ad can be skipped. */
    fun isSkippable(): Boolean {
        // A skip offset of 0 means not skippable, and parse yields 0 when skipoffset is absent.
        // For example, duration 30 with skipoffset 5 is skippable, while skipoffset 30 or 45 is
        // not.
        return linear.skipOffset != 0L && linear.skipOffset < linear.duration
    }

    companion object {
        /**
         * Parses the json object and creates a [VastAd] object.
         */
        @JvmStatic
        fun parse(jsonObject: JSONObject): VastAd {
            // getJSONObject throws JSONException when "Ad" is missing or is not an object, so the
            // whole parse fails. The other sections use opt variants and fall back to defaults.
            val adObject = jsonObject.getJSONObject("Ad")

            val impressionsObjects = adObject.optJSONArray("Impressions")
            val impressions = mutableListOf<VastImpression>()
            if (impressionsObjects != null) {
                for (i in 0 until impressionsObjects.length()) {
                    val impression = impressionsObjects.getJSONObject(i)
                    // getString throws if an impression lacks "value", which fails the whole
                    // parse. The optString reads elsewhere default to an empty string instead.
                    impressions.add(VastImpression(impression.getString("value")))
                }
            }

            // opt returns null when "Linear" is absent, which gives a default VastLinear. A value
            // that is present but not an object makes the cast throw ClassCastException.
            val linearObject = adObject.opt("Linear") as JSONObject?
            val linear = if (linearObject != null) {
                // optLong yields 0 for a missing or non-numeric field, so duration and skip offset
                // both default to 0.
                val duration = linearObject.optLong("Duration")
                val skipOffset = linearObject.optLong("skipoffset")

                val mediaFile: VastMediaFile

                // When no MediaFile object is present, the no-argument VastMediaFile is used.
                val mediaFileObject = linearObject.opt("MediaFile") as JSONObject?
                mediaFile = mediaFileObject?.let {
                    val value = it.optString("value")
                    val type = it.optString("type")
                    val width = it.optLong("width")
                    val height = it.optLong("height")
                    VastMediaFile(value, type)
                } ?: VastMediaFile()

                val trackingArray = linearObject.optJSONArray("Trackings")
                val trackings = mutableListOf<VastTracking>()

                if (trackingArray != null) {
                    for (i in 0 until trackingArray.length()) {
                        // getJSONObject(i) throws if an array entry is not an object; fields
                        // inside an entry default to an empty string or 0.
                        val trackingObject = trackingArray.getJSONObject(i)
                        val value = trackingObject.optString("value")
                        val event = trackingObject.optString("event")
                        val offset = trackingObject.optLong("offset")
                        trackings.add(VastTracking(value, event, offset))
                    }
                }

                val videoClicksArray = linearObject.optJSONArray("VideoClicks")
                val videoClicks = mutableListOf<VastVideoClick>()

                if (videoClicksArray != null) {
                    for (i in 0 until videoClicksArray.length()) {
                        val videoClickObject = videoClicksArray.getJSONObject(i)
                        val name = videoClickObject.optString("name")
                        val value = videoClickObject.optString("value")
                        videoClicks.add(VastVideoClick(name, value))
                    }
                }

                VastLinear(duration, skipOffset, mediaFile, trackings, videoClicks)
            } else {
                VastLinear()
            }

            // Viewable impressions keep their name and value strings as given, and missing keys
            // are read as empty strings.
            val viewableImpressionArray = adObject.optJSONArray("ViewableImpression")
            val viewableImpressions = mutableListOf<VastViewableImpression>()

            if (viewableImpressionArray != null) {
                for (i in 0 until viewableImpressionArray.length()) {
                    val viewableImpressionObject = viewableImpressionArray.getJSONObject(i)
                    val name = viewableImpressionObject.optString("name")
                    val value = viewableImpressionObject.optString("value")
                    viewableImpressions.add(VastViewableImpression(name, value))
                }
            }

            val adVerificationArray = adObject.optJSONArray("AdVerifications")
            val adVerifications = mutableListOf<VastAdVerification>()

            if (adVerificationArray != null) {
                for (i in 0 until adVerificationArray.length()) {
                    val adVerificationObject = adVerificationArray.getJSONObject(i)
                    val vendor = adVerificationObject.optString("vendor")

                    val javaScriptResourceArray =
                        adVerificationObject.optJSONArray("JavaScriptResources")
                    val javaScriptResources = mutableListOf<VastJavaScriptResource>()

                    if (javaScriptResourceArray != null) {
                        for (j in 0 until javaScriptResourceArray.length()) {
                            val javaScriptResourceObject =
                                javaScriptResourceArray.getJSONObject(j)
                            // The script URL is read from the "value" key. optBoolean makes a
                            // missing browserOptional false, which excludes the script from
                            // getOmidVerifications.
                            val url = javaScriptResourceObject.optString("value")
                            val api = javaScriptResourceObject.optString("apiFramework")
                            val browserOptional =
                                javaScriptResourceObject.optBoolean("browserOptional")
                            javaScriptResources.add(
                                VastJavaScriptResource(
                                    url,
                                    api,
                                    browserOptional
                                )
                            )
                        }
                    }

                    // Each verification carries its own tracking list, parsed the same way as the
                    // linear trackings above.
                    val trackingArray = adVerificationObject.optJSONArray("Trackings")
                    val trackings = mutableListOf<VastTracking>()

                    if (trackingArray != null) {
                        for (j in 0 until trackingArray.length()) {
                            val trackingObject = trackingArray.getJSONObject(j)
                            val value = trackingObject.optString("value")
                            val event = trackingObject.optString("event")
                            val offset = trackingObject.optLong("offset")
                            trackings.add(VastTracking(value, event, offset))
                        }
                    }

                    val verificationParameterObject =
                        adVerificationObject.optJSONObject("VerificationParameters")
                    // Stays null when the VerificationParameters object is absent; otherwise its
                    // "value" key is read through JsonHelpers.readString.
                    val verificationParameters =
                        verificationParameterObject?.let { JsonHelpers.readString(it, "value") }

                    adVerifications.add(
                        VastAdVerification(
                            vendor,
                            javaScriptResources,
                            trackings,
                            verificationParameters
                        )
                    )
                }
            }

            return VastAd(impressions, linear, viewableImpressions, adVerifications)
        }
    }
}
