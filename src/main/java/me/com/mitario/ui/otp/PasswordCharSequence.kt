package me.com.mitario.ui.otp

// Shows every character of the wrapped text as '*'
internal class PasswordCharSequence(private var mSource: CharSequence) : CharSequence {
    /**
     * Same length as the source, so cursor and selection positions still line up.
     */
    override val length: Int
        get() = mSource.length

    override fun get(index: Int): Char = '*'

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = mSource.subSequence(startIndex, endIndex)
}
