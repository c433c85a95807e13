/*
 * Extension functions on activities for fragment transactions, back-stack handling, activity
 * launches, toolbar setup, the content root and the soft keyboard. The container-first
 * replaceFragment and addFragment build their transaction through performFragmentTransaction. They
 * apply optional animations first, then use the fragment's class name as both its tag and its
 * back-stack name, and fadeAnimations supplies a four-entry array in the order they read. The
 * fragment-first replaceFragment overloads and addFragmentWithTag build their transaction
 * directly. The launch helpers start the target activity and then, by default, finish the current
 * one.
 */
package me.com.mitario.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun AppCompatActivity.hasBackStackEntries(): Boolean {
    return supportFragmentManager.s0() > 0
}

fun AppCompatActivity.popBackStack() {
    supportFragmentManager.h1()
}

fun AppCompatActivity.popAllBackStack() {
    supportFragmentManager.j1(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

/**
 * replaceFragment and addFragment name their back-stack entries with the fragment's class name, so
 * that name is what callers pass here to reach such an entry.
 */
fun AppCompatActivity.popBackStackTo(tagName: String) {
    supportFragmentManager.j1(tagName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

fun AppCompatActivity.replaceFragment(
    containerId: Int,
    fragment: Fragment,
    addToBackStack: Boolean = false,
    animations: Array<Int>? = null
) {
    supportFragmentManager.performFragmentTransaction {
        animations?.let {
            // Two entries set only enter and exit. Any other size is read as enter, exit,
            // pop-enter and pop-exit at indices 0 to 3, so such an array must hold at least four.
            when (it.size) {
                2 -> setCustomAnimations(it[0], it[1])
                else -> setCustomAnimations(
                    it[0],
                    it[1],
                    it[2],
                    it[3]
                )
            }
        }
        // With the class name as tag and back-stack name, popBackStackTo can target the entry by
        // class name. Here addToBackStack defaults to false, while addFragment defaults to true.
        v(containerId, fragment, fragment.javaClass.name)
        if (addToBackStack) {
            addToBackStack(fragment.javaClass.name)
        }
    }
}

fun AppCompatActivity.addFragment(
    containerId: Int,
    fragment: Fragment,
    addToBackStack: Boolean = true,
    animations: Array<Int>? = null
) {
    supportFragmentManager.performFragmentTransaction {
        animations?.let {
            when (it.size) {
                2 -> setCustomAnimations(it[0], it[1])
                else -> setCustomAnimations(
                    it[0],
                    it[1],
                    it[2],
                    it[3]
                )
            }
        }
        c(containerId, fragment, fragment.javaClass.name)
        if (addToBackStack) {
            addToBackStack(fragment.javaClass.name)
        }
    }
}

/**
 * add(fragment, tag) attaches the fragment without a container view, and the back-stack name comes
 * from b1() rather than from the tag.
 */
fun AppCompatActivity.addFragmentWithTag(fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction()
        .add(fragment, tag)
        .addToBackStack(fragment.b1())
        .k()
}

/**
 * Being inline, it runs the lambda with the new transaction as receiver and then calls l(). The
 * directly built transactions in this file end with k() instead.
 */
private inline fun FragmentManager.performFragmentTransaction(
    action: FragmentTransaction.() -> Unit
) {
    val fragmentTransaction = beginTransaction()
    fragmentTransaction.action()
    fragmentTransaction.l()
}

fun AppCompatActivity.replaceFragment(fragment: Fragment, frameId: Int) {
    // Fragment-first arguments select the Boolean overload below rather than the container-first
    // one, and the back stack is always used here.
    replaceFragment(fragment, frameId, true)
}

fun AppCompatActivity.replaceFragment(
    fragment: Fragment,
    frameId: Int,
    addToBackStack: Boolean = true
) {
    val transaction = supportFragmentManager.beginTransaction().replace(frameId, fragment)
    if (addToBackStack) transaction.addToBackStack(fragment.b1())
    transaction.k()
}

/**
 * With finish left at true, the current activity closes right after the launch, so Back will not
 * return to it.
 */
fun <T : AppCompatActivity> AppCompatActivity.startActivity(clazz: Class<T>, finish: Boolean = true) {
    startActivity(Intent(this, clazz))
    if (finish) finish()
}

fun <T : AppCompatActivity> AppCompatActivity.startActivityClearTask(clazz: Class<T>, finish: Boolean = true) {
    startActivity(Intent(this, clazz).apply {
        // NEW_TASK together with CLEAR_TASK empties the existing task, so the started activity
        // becomes its only, root activity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
    })
    if (finish) finish()
}

fun <T : AppCompatActivity> AppCompatActivity.startActivityWithExtras(
    clazz: Class<T>,
    finish: Boolean = true,
    extras: (Intent) -> Unit
) {
    val intent = Intent(this, clazz)
    // The caller fills extras into the intent before it is started.
    extras(intent)
    startActivity(intent)
    if (finish) finish()
}

fun AppCompatActivity.setupToolbar(id: Int, action: (ActionBar) -> Unit) {
    val toolbar: Toolbar = findViewById(id)
    setSupportActionBar(toolbar)
    // The action runs only when Q0() returns non-null, and only after the toolbar has been
    // installed as the support action bar.
    Q0()?.apply {
        action.invoke(this)
    }
}

fun Activity.getContentView(): ViewGroup {
    // android.R.id.content is the platform frame that holds the layout set through setContentView.
    return findViewById<View>(android.R.id.content) as ViewGroup
}

// Enter, exit, pop-enter and pop-exit animations for a fade transition
fun AppCompatActivity.fadeAnimations(): Array<Int> {
    val fadeIn = android.R.anim.fade_in
    val fadeOut = android.R.anim.fade_out
    return arrayOf(fadeIn, fadeOut, fadeIn, fadeOut)
}

fun Activity.hideKeyboard() {
    // The keyboard is hidden only when some view has focus, because the window token is taken from
    // that view.
    if (currentFocus != null) {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }
}
