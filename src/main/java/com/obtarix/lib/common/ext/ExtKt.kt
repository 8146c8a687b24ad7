/*
 * Shared top-level helpers: an application-wide coroutine scope, and a suspend wrapper that turns
 * the permission callback into a Boolean. It also has null-tolerant string and JSON helpers, and a
 * response check that treats a "code" of "0" as success. The rest are lifecycle validity checks
 * for Activity and Fragment and a factory that builds an AnimatorListener from optional lambdas.
 */
@file:JvmName("ExtKt")

package com.obtarix.lib.common.ext

import android.animation.Animator
import android.app.Activity

import androidx.fragment.app.Fragment

import com.obtarix.lib.base.BaseActivity
import com.obtarix.lib.common.utils.StringUtils
import com.obtarix.lib.permission.PermissionManager
import com.obtarix.lib.permission.PermissionResultCallback

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * SupervisorJob keeps one failing child from cancelling the scope or its siblings. With no
 * dispatcher given, work runs on Dispatchers.Default.
 */
val applicationScope = CoroutineScope(SupervisorJob())

suspend fun BaseActivity.requestLocationPermission(): Boolean {
    // The coroutine stays suspended until onGranted or onDenied is called, then resumes with true
    // or false.
    return suspendCancellableCoroutine{
        PermissionManager.getInstance().requestLocationPermission(this, object : PermissionResultCallback {
            override fun onGranted() {
                it.resume(true)
            }

            override fun onDenied() {
                it.resume(false)
            }

        })
    }
}


/**
 * A null or malformed string yields an empty JSONObject instead of throwing.
 */
fun String?.safeToJson(): JSONObject = if(this == null) JSONObject() else try{
    JSONObject(this)
} catch (e : Exception) {
    JSONObject()
}

fun String?.checkNull() : Boolean = StringUtils.isEmpty(this)

fun String?.checkNotNull() : Boolean = StringUtils.isNotEmpty(this)

fun String.toSafeInt(fail : Int = 0) : Int =StringUtils.toInt(this,fail)

/**
 * A null receiver gives null. A missing key makes optString return an empty string, which then
 * goes through checkNotNull.
 */
fun JSONObject?.checkString(key : String) : String? = this?.let {
    val value = it.optString(key)
    if(value.checkNotNull()) value else null
}
/**
 * ResponseBody.string() reads the whole body and closes it, so the body cannot be read again
 * afterwards.
 */
fun ResponseBody?.isOk(): Pair<Boolean, JSONObject?> = this?.string().netWorkOk()

fun String?.netWorkOk() : Pair<Boolean,JSONObject?> {
    if(checkNull()) {
        return Pair(false,null)
    }
    val result = try {
        JSONObject(this!!)
    } catch (e : Exception) {
        e.printStackTrace()
        null
    }
    // A missing "code" defaults to "-1". Both {"code":0} and {"code":"0"} read as "0" and count as
    // success. Unparseable text gives (false, null).
    val code = result?.optString("code","-1")
    return Pair( code == "0" , result)
}

fun Activity?.isInvalid() :Boolean = this == null || this.isFinishing || this.isDestroyed

/**
 * A null activity counts as invalid through Activity?.isInvalid.
 */
fun Fragment?.isInvalid() :Boolean = this == null || this.isDetached || activity.isInvalid()

/**
 * Callbacks left null are ignored. The parameter order differs from the listener's method order,
 * so named arguments avoid mixing them up.
 */
fun makeAnimationListener(animationRepeat : ((Animator) -> Unit)?=null,
                          animationEnd: ((Animator) -> Unit)?=null,
                          animationCancel : ((Animator) -> Unit)?=null,
                          animationStart: ((Animator) -> Unit)?=null): Animator.AnimatorListener {
    return object : Animator.AnimatorListener{
        override fun onAnimationStart(animation: Animator) {
            animationStart?.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            animationEnd?.invoke(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            animationCancel?.invoke(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {
            animationRepeat?.invoke(animation)
        }

    }
}
