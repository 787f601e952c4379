package com.calmezo.dfw511.shared.utils

object AppConstants {
    /**
     * Both hosts point at the backend stand-in (stubs/backend) on this machine; the service paths
     * start with "/", so only the scheme, host and port of these URLs matter.
     */
    const val appBaseUrl: String = "http://localhost:8511/"
    const val appTokenBaseUrl: String = "http://localhost:8511/"

    // OAuth client-credentials fields sent to /oauth/token; they must match the stand-in's clients.json.
    const val clientId: String = "dfw511-mobile"
    const val clientSecret: String = "dfw511-local-secret"
    const val audience: String = "http://localhost:8511/mapi"
    const val grantType: String = "client_credentials"

    /**
     * The app's own package: the home menu looks its icon drawables up by name in it.
     */
    const val packageName: String = "com.calmezo.dfw511"

    // Screen names recorded with each analytics screen_view event.
    const val homeView: String = "Home"
    const val assistanceView: String = "Roadside Assistance"
    const val reportView: String = "Report"
    const val feedbackView: String = "Feedback"
    const val otherView: String = "Other"
    const val profileView: String = "Profile"

    const val mapZoomLevel: Float = 15f
}
