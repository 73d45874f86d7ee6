package com.valdelio.bvkotlinsdk

/**
 * The app's keys: clientId names the client in the review highlights path, and
 * apiKeyConversations is sent as the passkey of every Conversations call.
 */
data class BVConfig(val clientId: String, val apiKeyConversations: String)
