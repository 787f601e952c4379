/*
 * Holds the string key names for shared values: token, user email, user id, nickname, first name,
 * and a do-not-show-again flag.
 */
package com.calmezo.dfw511.shared.utils

class SharedDataKeys {
    companion object {
        val TOKEN: String = "Token"
        val USER_EMAIL: String = "userEmail"
        val USER_ID: String = "userId"
        val NICKNAME: String = "nickName"
        val FIRST_NAME: String = "firstName"
        val DO_NOT_SHOW_AGAIN: String = "DO_NOT_SHOW_AGAIN"
    }
}
