/*
 * Describes a send-to-server request with a fixed endpoint path, empty params and the given
 * configuration.
 */
package com.pollfish.internal.model

internal data class SurveyHiddenParams(override val configuration: SdkConfiguration) : SendToServerParams {

    override val params: String
        get() = ""

    override val endpoint: String
        get() = "/v2/device/set/survey/hidden"
}
