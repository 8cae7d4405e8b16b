package com.zentaro.sleep.player

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Connects a media session to the service's commands. Every command reaches the session as a
 * custom action, which goes to the provider that declared it, keyed by the action name.
 */
class CustomMediaSessionConnector(mediaSession: MediaSessionCompat) {

    /** A command of the session: the custom action it declares and what it does when sent. */
    interface CustomActionProvider {
        fun getCustomAction(): PlaybackStateCompat.CustomAction?

        fun onCustomAction(action: String, extras: Bundle?)
    }

    private val customActionProviders = HashMap<String, CustomActionProvider>()

    init {
        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            override fun onCustomAction(action: String, extras: Bundle?) {
                customActionProviders[action]?.onCustomAction(action, extras)
            }
        })
    }

    /** Replaces the providers; one without a custom action is left out. */
    fun setCustomActionProviders(vararg providers: CustomActionProvider) {
        customActionProviders.clear()
        for (provider in providers) {
            val customAction = provider.getCustomAction() ?: continue
            customActionProviders[customAction.action] = provider
        }
    }
}
