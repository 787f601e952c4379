/*
 * Sets up process-wide state at app start: onCreate clears the disclaimerShown flag, stores this
 * object for shared(), builds the repository module and initializes Firebase. Code that uses
 * shared() or repositoryModule must run after onCreate, or it throws.
 */
package com.calmezo.dfw511

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.calmezo.dfw511.shared.di.RepositoryModule
import com.calmezo.dfw511.shared.di.RepositoryModuleImpl
import com.google.firebase.FirebaseApp

class BaseApplication : Application() {
    companion object {
        private var instance: BaseApplication? = null

        fun shared(): BaseApplication {
            return instance
                ?: throw IllegalStateException("Application not initialized")
        }

        lateinit var repositoryModule: RepositoryModule
    }


    override fun onCreate() {
        super.onCreate()

        // This runs on every process start, so disclaimerShown is false again at each launch.
        val editor = getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
        editor.putBoolean("disclaimerShown", false)
        editor.apply()

        // Initialize the shared instance
        instance = this

        repositoryModule = RepositoryModuleImpl(this)
        FirebaseApp.initializeApp(this)
    }

    fun getSharedPreferences(): SharedPreferences {
        return getSharedPreferences("App", Context.MODE_PRIVATE)
    }
}
