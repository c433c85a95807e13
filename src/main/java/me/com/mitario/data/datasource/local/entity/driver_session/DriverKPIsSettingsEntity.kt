/*
 * Holds which driver dashboard KPI sections are shown, as boolean flags, plus an optional
 * promotion limit.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

/**
 * Not a data class, so equality is by identity and there is no copy; every flag defaults to false
 * and promotionLimit defaults to null.
 */
class DriverKPIsSettingsEntity(var showAcceptanceRate: Boolean = false,
                                    var showCompletedRides: Boolean = false,
                                    var showEarnings: Boolean = false,
                                    var showLoyalty: Boolean = false,
                                    var showMyDashboard: Boolean = false,
                                    var showOnlineHours: Boolean = false,
                                    var showPartner: Boolean = false,
                                    var showPerformance: Boolean = false,
                                    var showPromotions: Boolean = false,
                                    var showRating: Boolean = false,
                                    var promotionLimit: Int? = null)
