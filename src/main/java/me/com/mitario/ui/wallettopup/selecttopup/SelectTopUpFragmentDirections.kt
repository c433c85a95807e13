package me.com.mitario.ui.wallettopup.selecttopup

import android.os.Bundle
import androidx.navigation.NavDirections
import me.com.mitario.R

class SelectTopUpFragmentDirections private constructor() {
    /**
     * Carries the chosen amount to the card screen under "finalSelectedAmount".
     */
    data class ActionToAddCreditCardFragment(val finalSelectedAmount: String) : NavDirections {
        override val actionId: Int = R.id.action_selectTopUpAmountFragment_to_addCreditCardFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("finalSelectedAmount", this.finalSelectedAmount)
                return result
            }
    }

    companion object {
        fun actionToAddCreditCardFragment(finalSelectedAmount: String): NavDirections =
            ActionToAddCreditCardFragment(finalSelectedAmount)
    }
}
