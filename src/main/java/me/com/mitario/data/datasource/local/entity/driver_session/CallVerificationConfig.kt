/*
 * Holds per-session call verification settings, with a nullable timer, verification switched off
 * by default, and retry counters starting at zero.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

/**
 * Only verificationPhoneCall is a val, so it is fixed once built; the other fields can be changed
 * in place.
 */
data class CallVerificationConfig (var callVerificationTimer: Int? = null,
                                   var enableCallVerification: Boolean = false,
                                   var verificationPhoneReceived: String? = null,
                                   val verificationPhoneCall: String? = null,
                                   var callVerificationTries: Int = 0,
                                   var resendSmsTries: Int = 0)
