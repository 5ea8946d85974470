/*
 * Keeps login session state in one object: each stored value holds an in-memory copy that its
 * getter refills from SPUtil while the copy is empty, and its setter writes through to SPUtil
 * under the matching key. isLoggedIn is derived from sessionId, and the logout methods variously
 * clear the session, post a LOGOUT event and open a new screen through the shared context. context
 * is lateinit and must be assigned before any member that reads it, such as the exit toast, the
 * cache directory and the logout methods.
 */
package com.veldavia.cocok.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import com.veldavia.cocok.R
import com.veldavia.cocok.activity.LoginActivity
import com.veldavia.cocok.core.AppEvent
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 用户会话信息管理工具类，集中管理用户登录相关的所有数据和逻辑。
 *
 */
@SuppressLint("StaticFieldLeak")
object UserSessionManager {

    // ---------------------- SPUtil 存储键名 ----------------------
    const val KEY_SID = "sid"
    const val KEY_UID = "userId"
    const val KEY_LOGIN_PHONE = "loginPhone"
    const val KEY_INVITE_CODE = "invite_code"

    // ---------------------- 全局应用上下文 ----------------------
    @JvmStatic
    lateinit var context: Context

    @JvmStatic
    var isLoggingOut: Boolean = false

    // ---------------------- 缓存参数映射 ----------------------
    @JvmStatic
    var cachedParams: Map<String, String>? = null
        get() {
            if (field == null) {
                // The map is built on first read; assigning null makes the next read build a fresh
                // one.
                field = CommonParams.buildParamMap()
            }
            return field
        }

    // ---------------------- 会话ID ----------------------
    @JvmStatic
    var sessionId: String? = ""
        get() {
            // While the field is null or empty, each read goes back to SPUtil, so after the
            // session is cleared every isLoggedIn check reads storage again.
            if (TextUtils.isEmpty(field)) {
                field = SPUtil.getString(null, KEY_SID, null)
            }
            return field
        }
        set(value) {
            field = value
            // A null value, as set by logout and logoutWithSource, is passed on to SPUtil as well.
            SPUtil.setString(null, KEY_SID, field)
        }

    // ---------------------- 用户ID ----------------------
    @JvmStatic
    var userId: String = ""
        get() {
            if (field == "") {
                field = SPUtil.getString("", KEY_UID, "")
            }
            return field
        }
        set(value) {
            field = value
            SPUtil.setString(null, KEY_UID, field)
        }

    // ---------------------- 邀请码 ----------------------
    @JvmStatic
    var inviteCode: String = ""
        get() {
            if (field == "") {
                field = SPUtil.getString("", KEY_INVITE_CODE, "")
            }
            return field
        }
        set(value) {
            field = value
            SPUtil.setString(null, KEY_INVITE_CODE, field)
        }

    // ---------------------- 登录手机号 ----------------------
    @JvmStatic
    var loginPhone: String? = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                field = SPUtil.getString(null, KEY_LOGIN_PHONE, null)
            }
            return field
        }
        set(value) {
            field = value
            SPUtil.setString(null, KEY_LOGIN_PHONE, field)
        }

    @JvmStatic
    var showExitHint: Boolean = true

    // ---------------------- 公共工具方法 ----------------------
    @JvmStatic
    val isLoggedIn: Boolean
        get() = !TextUtils.isEmpty(sessionId)

    /**
     * True when primary external storage is built in, or when removable storage is currently
     * mounted.
     */
    @JvmStatic
    val isExternalStorageAvailable: Boolean
        get() = !Environment.isExternalStorageRemovable() ||
                Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    @JvmStatic
    val appExitToast: String
        get() = context.resources.getString(R.string.app_name_exit_toast)

    @JvmStatic
    val cacheDirectory: File?
        get() {
            // externalCacheDir can itself be null when shared storage is unavailable, so the
            // internal cacheDir is the fallback in both cases.
            var cacheDir = if (isExternalStorageAvailable) {
                context.externalCacheDir
            } else {
                null
            }
            if (cacheDir == null) {
                cacheDir = context.cacheDir
            }
            return cacheDir
        }

    @JvmStatic
    fun logout() {
        sessionId = null
        EventBus.getDefault().post(AppEvent(null, AppEvent.EventType.LOGOUT))
        val loginIntent = Intent(context, LoginActivity::class.java)
        // NEW_TASK is required because context may not be an Activity, and starting an activity
        // from a non-Activity context without it throws.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(loginIntent)
        SPUtil.setBoolean(null, "hasLogin", false)
    }

    @JvmStatic
    fun logoutAndRedirect(targetClass: Class<*>?) {
        // Unlike logout, sessionId is left as is; with a null targetClass only the event is posted
        // and hasLogin is not changed.
        EventBus.getDefault().post(AppEvent(null, AppEvent.EventType.LOGOUT))
        targetClass?.let {
            val intent = Intent(context, it)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            SPUtil.setBoolean(null, "hasLogin", false)
        }
    }

    @JvmStatic
    fun logoutWithSource(fromActivityName: String) {
        sessionId = null
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // CLEAR_TOP finishes activities above an existing login screen in its task, and
        // fromActivityName goes to that screen as the extra className; no LOGOUT event is posted
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("className", fromActivityName)
        context.startActivity(intent)
        SPUtil.setBoolean(null, "hasLogin", false)
    }

    @JvmStatic
    fun exitApp() {
        // Ends the process at once with status 0, without finishing activities.
        System.exit(0)
    }
}
