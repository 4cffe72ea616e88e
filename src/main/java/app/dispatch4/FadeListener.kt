/*
 * Callbacks for a cancel that carries an ad wrapper, and for pause and resume.
 */
package app.dispatch4

import util.function.AppOpenAdWrapper

interface FadeListener {
    fun onCancel(value: AppOpenAdWrapper?)
    fun onPause()
    fun onResume()
}
