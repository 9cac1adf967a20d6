package com.pollfish.internal.core.logger

/**
 * Data object include environment of SDK
 *
 * @property value development, production or mock
 */
enum class Environment(val value: String) {
    DEVELOPMENT("development"),
    PRODUCTION("production"),
    MOCK("mock"),
    ;

    /**
     * Empty companion so that extensions can be declared on Environment itself.
     */
    companion object
}
