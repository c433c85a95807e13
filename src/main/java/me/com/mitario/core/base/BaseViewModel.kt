/*
 * Shared base ViewModel with no members beyond androidx ViewModel.
 */
package me.com.mitario.core.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel ()
