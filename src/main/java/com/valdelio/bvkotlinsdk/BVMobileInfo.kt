package com.valdelio.bvkotlinsdk

import android.content.Context

/**
 * The app's identity, read from its package info and sent with every Conversations call.
 */
class BVMobileInfo(context: Context) {
    val packageName: String = context.packageName

    val versionName: String?

    val buildNumber: String?

    val bvSdkVersion: String = BVSDK.SDK_VERSION

    init {
        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        versionName = packageInfo.versionName
        buildNumber = packageInfo.longVersionCode.toString()
    }
}
