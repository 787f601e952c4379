/*
 * Builds the app's API clients and repositories on first use and hands them out through
 * RepositoryModule. Each service comes from a Retrofit builder whose OkHttpClient carries
 * LoggingInterceptor. tokenService targets the token base URL, while service and dataService share
 * the main base URL and differ only in converters. tokenRepository is built on tokenService,
 * homeRepository on the Context alone, and every other repository on service with Dispatchers.IO.
 * Because every member is lazy, nothing is built until a property is first read.
 */
package com.calmezo.dfw511.shared.di

import android.content.Context
import com.calmezo.dfw511.modules.data.repository.AppsRepository
import com.calmezo.dfw511.modules.data.repository.AppsRepositoryImpl
import com.calmezo.dfw511.modules.data.repository.AssistanceRepository
import com.calmezo.dfw511.modules.data.repository.AssistanceRepositoryImpl
import com.calmezo.dfw511.modules.data.repository.EditProfileRepository
import com.calmezo.dfw511.modules.data.repository.EditProfileRepositoryImpl
import com.calmezo.dfw511.modules.data.repository.EventTypesRepository
import com.calmezo.dfw511.modules.data.repository.EventTypesRepositoryImpl
import com.calmezo.dfw511.modules.data.repository.FeedbackRepository
import com.calmezo.dfw511.modules.data.repository.FeedbackRepositoryImpl
import com.calmezo.dfw511.modules.data.repository.HomeRepository
import com.calmezo.dfw511.modules.data.repository.HomeRepositoryImpl
import com.calmezo.dfw511.modules.data.repository.ProfileRepository
import com.calmezo.dfw511.modules.data.repository.ProfileRepositoryImpl
import com.calmezo.dfw511.modules.data.repository.ReportRepository
import com.calmezo.dfw511.modules.data.repository.ReportRepositoryImpl
import com.calmezo.dfw511.modules.data.repository.TokenRepository
import com.calmezo.dfw511.modules.data.repository.TokenRepositoryImpl
import com.calmezo.dfw511.modules.data.service.APIServiceInterface
import com.calmezo.dfw511.shared.utils.AppConstants
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RepositoryModuleImpl(private val context: Context) : RepositoryModule {
    /**
     * Retrofit tries converter factories in the order they were added. Scalars, added by the
     * builder, handles String and primitive bodies first, and Gson handles every other type.
     */
    override val tokenService: APIServiceInterface by lazy {
        createTokenRetrofitInstance().addConverterFactory(GsonConverterFactory.create()).build()
            .create(APIServiceInterface::class.java)
    }

    override val service: APIServiceInterface by lazy {
        createRetrofitInstance().addConverterFactory(GsonConverterFactory.create()).build()
            .create(APIServiceInterface::class.java)
    }
    override val dataService: APIServiceInterface by lazy {
        // Scalars is added twice here and no Gson is added, so every method called through
        // dataService must use scalar bodies.
        createRetrofitInstance().addConverterFactory(ScalarsConverterFactory.create()).build()
            .create(APIServiceInterface::class.java)
    }

    /**
     * This is the only repository built on tokenService, so token calls go to the token base URL.
     */
    override val tokenRepository: TokenRepository by lazy {
        TokenRepositoryImpl(
            tokenService,
            Dispatchers.IO
        )
    }

    /**
     * Needs no API service, only the Context.
     */
    override val homeRepository: HomeRepository by lazy {
        HomeRepositoryImpl(context)
    }

    /**
     * Unlike the other service-backed repositories, this one also receives the Context.
     */
    override val appsRepository: AppsRepository by lazy {
        AppsRepositoryImpl(
            service,
            Dispatchers.IO,
            context
        )
    }

    override val assistanceRepository: AssistanceRepository by lazy {
        AssistanceRepositoryImpl(
            service,
            Dispatchers.IO
        )
    }

    override val reportRepository: ReportRepository by lazy {
        ReportRepositoryImpl(
            service,
            Dispatchers.IO
        )
    }

    override val feedbackRepository: FeedbackRepository by lazy {
        FeedbackRepositoryImpl(
            service,
            Dispatchers.IO
        )
    }

    override val eventTypesRepository: EventTypesRepository by lazy {
        EventTypesRepositoryImpl(
            service,
            Dispatchers.IO
        )
    }

    override val profileRepository: ProfileRepository by lazy {
        ProfileRepositoryImpl(
            service,
            Dispatchers.IO
        )
    }

    override val editProfileRepository: EditProfileRepository by lazy {
        EditProfileRepositoryImpl(
            service,
            Dispatchers.IO
        )
    }

    /**
     * Each call builds a separate client, so every service gets its own connection pool and
     * dispatcher.
     */
    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(LoggingInterceptor())
            .build()
    }

    /**
     * Returns the unbuilt Builder so callers can append converter factories, which run after the
     * Scalars factory added here. Retrofit rejects a base URL whose path does not end in a slash.
     */
    private fun createRetrofitInstance() =
        Retrofit.Builder()
            .baseUrl(AppConstants.appBaseUrl)
            .client(createOkHttpClient())
            .addConverterFactory(ScalarsConverterFactory.create())

    /**
     * Same setup as createRetrofitInstance, but with the token base URL.
     */
    private fun createTokenRetrofitInstance() =
        Retrofit.Builder()
            .baseUrl(AppConstants.appTokenBaseUrl)
            .client(createOkHttpClient())
            .addConverterFactory(ScalarsConverterFactory.create())

}
