// Stand-in for com.google.firebase.ktx.Firebase (Firebase KTX), which is not served here: the receiver of the
// remoteConfig extension property.
package com.google.firebase.ktx

object Firebase
