/*
 * Declares the container the app reads its API clients and repositories from. It exposes three
 * APIServiceInterface instances and nine repositories as read-only properties, so an
 * implementation decides when and how each one is built.
 */
package com.calmezo.dfw511.shared.di

import com.calmezo.dfw511.modules.data.repository.AppsRepository
import com.calmezo.dfw511.modules.data.repository.AssistanceRepository
import com.calmezo.dfw511.modules.data.repository.EditProfileRepository
import com.calmezo.dfw511.modules.data.repository.EventTypesRepository
import com.calmezo.dfw511.modules.data.repository.FeedbackRepository
import com.calmezo.dfw511.modules.data.repository.HomeRepository
import com.calmezo.dfw511.modules.data.repository.ProfileRepository
import com.calmezo.dfw511.modules.data.repository.ReportRepository
import com.calmezo.dfw511.modules.data.repository.TokenRepository
import com.calmezo.dfw511.modules.data.service.APIServiceInterface

interface RepositoryModule {
    val service: APIServiceInterface
    /**
     * In RepositoryModuleImpl this one targets the token base URL, while service and dataService
     * share the main base URL.
     */
    val tokenService: APIServiceInterface
    /**
     * In RepositoryModuleImpl this one has only scalar converters, so its methods can use only
     * String or primitive bodies.
     */
    val dataService: APIServiceInterface
    val tokenRepository: TokenRepository
    val appsRepository: AppsRepository
    val assistanceRepository: AssistanceRepository
    val reportRepository: ReportRepository
    val feedbackRepository: FeedbackRepository
    val eventTypesRepository: EventTypesRepository
    val profileRepository: ProfileRepository
    val editProfileRepository: EditProfileRepository
    val homeRepository: HomeRepository
}
