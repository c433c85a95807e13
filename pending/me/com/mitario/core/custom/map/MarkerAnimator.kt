/*
 * Slides a map marker to a new position over time: an ObjectAnimator drives the marker's position
 * property, and the LatLng for each frame comes from the supplied interpolator.
 */
package me.com.mitario.core.custom.map

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.util.Property

import com.google.android.gms.maps.model.LatLng

import sk.DefaultLatLngInterpolator
import sk.LatLngInterpolator

import vb.d_2

object MarkerAnimator {
    private fun interpolatePosition(latLngInterpolator: LatLngInterpolator, fraction: Float, startValue: LatLng, endValue: LatLng) = latLngInterpolator.interpolate(fraction, startValue, endValue)

    fun animateMarkerTo(marker: d_2, finalPosition: LatLng, latLngInterpolator: LatLngInterpolator = DefaultLatLngInterpolator(), duration: Long = 2000L) {
        val typeEvaluator = TypeEvaluator<LatLng> { fraction, startValue, endValue -> interpolatePosition(latLngInterpolator, fraction, startValue, endValue) }
        val latLngProperty = Property.of(d_2::class.java, LatLng::class.java, "position")
        // With a single value, ofObject starts from the marker's current position; a second call
        // starts another animator without stopping this one.
        with(ObjectAnimator.ofObject(marker, latLngProperty, typeEvaluator, finalPosition)) {
            setDuration(duration)
            start()
        }
    }
}
